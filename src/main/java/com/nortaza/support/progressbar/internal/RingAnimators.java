/*
 * Builds the two infinite animators that drive an indeterminate ring: a trim animator that
 * animates the start, end and offset of an arc on a RingPathTransform, and a rotation animator
 * that spins a RingRotation. ObjectAnimator finds each property by its name at runtime, so the
 * target must expose matching float setters such as setTrimPathStart. Every trim animator lasts
 * 1333 ms and the rotation lasts 6665 ms, which is five trim cycles. Over those five cycles the
 * ring turns 720 degrees, or 144 degrees per cycle.
 */
package com.nortaza.support.progressbar.internal;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.Path;

import com.nortaza.support.progressbar.IndeterminateProgressDrawable;

public class RingAnimators {

    private static final Path trimStartPath = new Path();
    private static final Path rotationPath;
    private static final Path trimOffsetPath;
    private static final Path trimEndPath;

    static {
        trimStartPath.moveTo(-522.6f, 0f);
        trimStartPath.rCubicTo(48.89972f, 0f, 166.02657f, 0f, 301.2173f, 0f);
        trimStartPath.rCubicTo(197.58128f, 0f, 420.9827f, 0f, 420.9827f, 0f);
        rotationPath = new Path();
        rotationPath.moveTo(0f, 0.1f);
        rotationPath.lineTo(1f, 0.8268492f);
        rotationPath.lineTo(2f, 0.1f);
        trimOffsetPath = new Path();
        trimOffsetPath.moveTo(-197.6f, 0f);
        trimOffsetPath.rCubicTo(14.28182f, 0f, 85.07782f, 0f, 135.54689f, 0f);
        trimOffsetPath.rCubicTo(54.26191f, 0f, 90.42461f, 0f, 168.24332f, 0f);
        trimOffsetPath.rCubicTo(144.72154f, 0f, 316.40982f, 0f, 316.40982f, 0f);
        trimEndPath = new Path();
        trimEndPath.moveTo(0f, 0.1f);
        trimEndPath.lineTo(1f, 0.5713795f);
        trimEndPath.lineTo(2f, 0.90995026f);
        trimEndPath.lineTo(3f, 0.1f);
    }

    public static Animator createTrimAnimator(IndeterminateProgressDrawable.RingPathTransform transform) {
        // Start and end both travel from 0 to 0.75, but their interpolators differ. The end rises
        // during the first half of a cycle while the start waits, and the start catches up in the
        // second half. At half time the arc runs from 0 to about 0.75, and at the end of the cycle
        // both sit at 0.75, so the arc shrinks to zero length.
        ObjectAnimator trimStartPathAnimator = ObjectAnimator.ofFloat(transform, "trimPathStart", 0f, 0.75f);
        trimStartPathAnimator.setDuration(1333L);
        trimStartPathAnimator.setInterpolator(TrimStartInterpolators.TRIM_START_INTERPOLATOR);
        trimStartPathAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        ObjectAnimator trimEndPathAnimator = ObjectAnimator.ofFloat(transform, "trimPathEnd", 0f, 0.75f);
        trimEndPathAnimator.setDuration(1333L);
        trimEndPathAnimator.setInterpolator(TrimEndInterpolators.TRIM_END_INTERPOLATOR);
        trimEndPathAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        // The offset moves linearly by a quarter turn per cycle, so the collapsed arc restarts
        // from a new position each time.
        ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(transform, "trimPathOffset", 0f, 0.25f);
        offsetAnimator.setDuration(1333L);
        offsetAnimator.setInterpolator(LinearInterpolators.LINEAR);
        offsetAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        final AnimatorSet animatorSet = new AnimatorSet();
        // All three children share the same duration and repeat forever, so they stay in step and
        // the set never ends on its own.
        animatorSet.playTogether(trimStartPathAnimator, trimEndPathAnimator, offsetAnimator);

        return animatorSet;
    }

    public static Animator createRotationAnimator(final IndeterminateProgressDrawable.RingRotation transform) {
        // The rotation is linear, so the ring spins at a constant 720 degrees per 6665 ms on top
        // of the trim motion.
        final ObjectAnimator rotationAnimator = ObjectAnimator.ofFloat(transform, "rotation", 0f, 720f);
        rotationAnimator.setDuration(6665L);
        rotationAnimator.setInterpolator(LinearInterpolators.LINEAR);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        return rotationAnimator;
    }
}
