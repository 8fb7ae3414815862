/*
 * Shares a single linear interpolator so animators can reuse one instance.
 */
package com.nortaza.support.progressbar.internal;

import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

public class LinearInterpolators {

    public static final Interpolator LINEAR = new LinearInterpolator();
}
