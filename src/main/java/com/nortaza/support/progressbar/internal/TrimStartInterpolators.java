/*
 * Builds the easing curve for the arc's trailing edge. It holds at 0 for the first half of the
 * time, then rises to 1 by the end.
 */
package com.nortaza.support.progressbar.internal;

import android.graphics.Path;
import android.view.animation.Interpolator;

import androidx.core.view.animation.PathInterpolatorCompat;

public class TrimStartInterpolators {

    private static final Path trimStartPath = new Path();

    static {
        // The path begins at the origin, and this flat segment keeps the output at 0 until the
        // halfway point.
        trimStartPath.lineTo(0.5f, 0f);
        trimStartPath.cubicTo(0.7f, 0f, 0.6f, 1f, 1f, 1f);
    }

    public static final Interpolator TRIM_START_INTERPOLATOR = PathInterpolatorCompat.create(trimStartPath);
}
