/*
 * A text span that sets a cached asset font on the paint for both measuring and drawing. The font
 * is looked up through ReplaceFont's shared cache.
 */
package com.app.rojgarresult.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Draws its text with the asset font fonts/<name>.
 */
public class TypefaceSpan extends MetricAffectingSpan {
    private final android.graphics.Typeface typeface;

    public TypefaceSpan(Context context, String typefaceName) {
        // Shares ReplaceFont's cache, so a font already used for views is not loaded again.
        typeface = ReplaceFont.typeface(context.getAssets(), "fonts/" + typefaceName);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Setting the font when measuring as well as when drawing keeps the measured widths
        // matched to the glyphs that are drawn.
        paint.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setTypeface(typeface);
    }
}
