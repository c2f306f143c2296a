package com.app.rojgarresult.catdetail;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

/**
 * A rounded diagonal gradient from a colour to a translucent copy of it.
 */
public class GradientApplyBack {

    /**
     * colour is "#RRGGBB"; hex is the same six digits without the '#'.
     */
    public GradientDrawable applyGradient(String colour, String hex) {
        GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TL_BR,
                new int[]{Color.parseColor(colour), Color.parseColor("#99" + hex)});
        drawable.setCornerRadius(24f);
        return drawable;
    }
}
