/*
 * Builds the easing curve for the arc's leading edge. It rises from 0 to 1 during the first half
 * of the time and then holds at 1.
 */
package com.nortaza.support.progressbar.internal;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class TrimEndInterpolators {

    private static final Path trimEndPath = new Path();

    static {
        // With no moveTo the path starts at the origin, as PathInterpolatorCompat requires a curve
        // running from (0,0) to (1,1).
        trimEndPath.cubicTo(0.2f, 0f, 0.1f, 1f, 0.5f, 1f);
        trimEndPath.lineTo(1f, 1f);
    }

    public static final Interpolator TRIM_END_INTERPOLATOR = PathInterpolatorCompat.create(trimEndPath);
}
