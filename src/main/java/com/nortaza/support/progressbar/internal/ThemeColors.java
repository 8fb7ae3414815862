/*
 * Resolves a single theme attribute to a color int, or 0 when the attribute has no color.
 */
package com.nortaza.support.progressbar.internal;

import android.content.Context;
import android.content.res.TypedArray;

public class ThemeColors {

    public static int getThemeColor(int attr, Context context) {
        final TypedArray a = context.obtainStyledAttributes(new int[]{attr});
        try {
            return a.getColor(0, 0);
        } finally {
            // Recycling in finally returns the TypedArray even if getColor throws.
            a.recycle();
        }
    }
}
