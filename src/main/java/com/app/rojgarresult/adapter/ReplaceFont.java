/*
 * Loads a font from assets once per path and applies it to every TextView found by walking a view
 * tree. The static cache is also used by TypefaceSpan, so both share one Typeface per file.
 */
package com.app.rojgarresult.adapter;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets an asset font on every TextView below a view group.
 */
public class ReplaceFont {
    /**
     * Keyed by asset path alone and shared by every instance for the life of the process.
     */
    private static final Map<String, Typeface> CACHE = new HashMap<>();
    private final Typeface typeface;

    public ReplaceFont(AssetManager assets, String path) {
        typeface = typeface(assets, path);
    }

    /**
     * Each asset font is read once and then shared.
     */
    static synchronized Typeface typeface(AssetManager assets, String path) {
        // synchronized keeps two callers asking for the same new path from each creating it. The
        // first stored Typeface is returned from then on.
        Typeface typeface = CACHE.get(path);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(assets, path);
            CACHE.put(path, typeface);
        }
        return typeface;
    }

    /**
     * Only the children are changed. The group itself is not checked, even if it is a TextView.
     */
    public void replaceFonts(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Groups are checked first, and recursion reaches TextViews at any depth. Subclasses
            // such as Button also match the TextView branch.
            if (child instanceof ViewGroup) {
                replaceFonts((ViewGroup) child);
            } else if (child instanceof TextView) {
                ((TextView) child).setTypeface(typeface);
            }
        }
    }
}
