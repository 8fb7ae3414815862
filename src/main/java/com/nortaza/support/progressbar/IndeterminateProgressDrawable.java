/*
 * The drawable holds no timer of its own. The two animators write fractions and degrees into the
 * two holder objects, and each draw reads them and draws one arc. While an animator runs, draw
 * calls invalidateSelf, which asks for the next frame. start, stop and isRunning act on both
 * animators together, and a stateful tint is applied again on each state change.
 */
package com.nortaza.support.progressbar;

import android.animation.Animator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import com.nortaza.support.progressbar.internal.RingAnimators;
import com.nortaza.support.progressbar.internal.ThemeColors;

/**
 * A ring whose arc grows, shrinks and turns, driven by the animators of {@link RingAnimators}.
 */
public class IndeterminateProgressDrawable extends Drawable implements Animatable {

    /**
     * A 48 px square gets a 4.8 px stroke.
     */
    private static final float STROKE_RATIO = 0.1f;

    private final RingPathTransform ringPathTransform = new RingPathTransform();
    private final RingRotation ringRotation = new RingRotation();
    private final Animator[] animators;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private ColorStateList tint;

    public IndeterminateProgressDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.SQUARE);
        paint.setColor(ThemeColors.getThemeColor(android.R.attr.colorControlActivated, context));
        animators = new Animator[]{
                RingAnimators.createTrimAnimator(ringPathTransform),
                RingAnimators.createRotationAnimator(ringRotation)
        };
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty()) {
            return;
        }
        // The ring fits the smaller side and is centred, so non-square bounds still give a circle.
        float size = Math.min(bounds.width(), bounds.height());
        float stroke = size * STROKE_RATIO;
        paint.setStrokeWidth(stroke);
        // A stroke straddles its path, so the arc is inset by half of it to stay inside the
        // bounds. Size 48 and stroke 4.8 give an arc square 2.4 in from each side and 43.2 across.
        float inset = stroke / 2;
        arcBounds.set(bounds.centerX() - size / 2 + inset, bounds.centerY() - size / 2 + inset,
                bounds.centerX() + size / 2 - inset, bounds.centerY() + size / 2 - inset);
        int saveCount = canvas.save();
        canvas.rotate(ringRotation.rotation, bounds.exactCenterX(), bounds.exactCenterY());
        // Trim values are turns, so times 360 gives degrees. Minus 90 moves zero from three
        // o'clock, where drawArc starts, to twelve; start 0.25 with offset 0 gives 0 degrees.
        float startAngle = (ringPathTransform.trimPathStart + ringPathTransform.trimPathOffset) * 360 - 90;
        // At least one degree, so an arc whose end meets its start still shows.
        float sweepAngle = Math.max((ringPathTransform.trimPathEnd - ringPathTransform.trimPathStart) * 360, 1f);
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint);
        canvas.restoreToCount(saveCount);
        if (isRunning()) {
            invalidateSelf();
        }
    }

    @Override
    public void setTintList(ColorStateList tint) {
        this.tint = tint;
        updateTintColor();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        return updateTintColor();
    }

    @Override
    public boolean isStateful() {
        // Only a tint that changes with state makes the drawable stateful, and only then does
        // onStateChange get called.
        return tint != null && tint.isStateful();
    }

    private boolean updateTintColor() {
        if (tint == null) {
            return false;
        }
        int color = tint.getColorForState(getState(), tint.getDefaultColor());
        // Returns true only when the colour changed, which tells the caller a redraw is needed.
        if (color == paint.getColor()) {
            return false;
        }
        paint.setColor(color);
        invalidateSelf();
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void start() {
        // Keeps a second start from starting the running animators over.
        if (isRunning()) {
            return;
        }
        for (Animator animator : animators) {
            animator.start();
        }
        invalidateSelf();
    }

    @Override
    public void stop() {
        for (Animator animator : animators) {
            // end moves each animator to its final value, so isRunning turns false and draw stops
            // asking for frames.
            animator.end();
        }
    }

    @Override
    public boolean isRunning() {
        for (Animator animator : animators) {
            if (animator.isRunning()) {
                return true;
            }
        }
        return false;
    }

    /** The trimmed part of the ring, as fractions of a turn; animated by property name. */
    public static class RingPathTransform {
        public float trimPathStart;
        public float trimPathEnd;
        public float trimPathOffset;

        /**
         * The setters let the animators reach the fields by property name; draw reads the fields
         * directly.
         */
        public void setTrimPathStart(float trimPathStart) {
            this.trimPathStart = trimPathStart;
        }

        public void setTrimPathEnd(float trimPathEnd) {
            this.trimPathEnd = trimPathEnd;
        }

        public void setTrimPathOffset(float trimPathOffset) {
            this.trimPathOffset = trimPathOffset;
        }
    }

    /** The ring's rotation in degrees; animated by property name. */
    public static class RingRotation {
        private float rotation;

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }
    }
}
