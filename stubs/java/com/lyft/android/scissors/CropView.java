/*
 * Stand-in for the crop view library (not served by any registry this build reaches), written from
 * the app's calls: an image view that shows a bitmap under a centred square viewport, lets the user
 * drag and pinch it, and crops the part of the bitmap inside the viewport.
 */
package com.lyft.android.scissors;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class CropView extends ImageView {

    private final Matrix transform = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX;
    private float lastY;

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                transform.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepViewportCovered();
                return true;
            }
        });
    }

    /** The viewport is a square as wide as the view (less padding), never taller than the view. */
    public int getViewportWidth() {
        return Math.max(0, Math.min(getWidth() - getPaddingLeft() - getPaddingRight(), getHeight() - getPaddingTop() - getPaddingBottom()));
    }

    public int getViewportHeight() {
        return getViewportWidth();
    }

    public Bitmap getImageBitmap() {
        return bitmap;
    }

    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    /** Whatever the loader sets (Glide sets drawables) becomes the bitmap that is cropped. */
    @Override
    public void setImageDrawable(Drawable drawable) {
        if (transform == null) {
            // Called by ImageView's constructor (android:src) before this class's fields exist.
            super.setImageDrawable(drawable);
            return;
        }
        bitmap = toBitmap(drawable);
        super.setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
        fitToViewport();
    }

    /** The part of the bitmap under the viewport, at viewport size; null with no bitmap or size. */
    public Bitmap crop() {
        int width = getViewportWidth();
        int height = getViewportHeight();
        if (bitmap == null || width <= 0 || height <= 0) {
            return null;
        }
        Bitmap cropped = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(cropped);
        canvas.translate(-(getWidth() - width) / 2f, -(getHeight() - height) / 2f);
        canvas.concat(transform);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return cropped;
    }

    public Extensions extensions() {
        return new Extensions(this);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitToViewport();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return super.onTouchEvent(event);
        }
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
                    transform.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepViewportCovered();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    /** Scales the bitmap to cover the viewport and centres it. */
    private void fitToViewport() {
        transform.reset();
        int width = getViewportWidth();
        if (bitmap != null && width > 0 && bitmap.getWidth() > 0 && bitmap.getHeight() > 0) {
            float scale = Math.max((float) width / bitmap.getWidth(), (float) getViewportHeight() / bitmap.getHeight());
            transform.postScale(scale, scale);
            transform.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
        }
        setImageMatrix(transform);
    }

    /** After a drag or pinch the image still fills the viewport: no empty edge can be cropped. */
    private void keepViewportCovered() {
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        transform.mapRect(image);
        float left = (getWidth() - getViewportWidth()) / 2f;
        float top = (getHeight() - getViewportHeight()) / 2f;
        float right = left + getViewportWidth();
        float bottom = top + getViewportHeight();
        if (image.width() < right - left || image.height() < bottom - top) {
            float grow = Math.max((right - left) / image.width(), (bottom - top) / image.height());
            transform.postScale(grow, grow, image.centerX(), image.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            transform.mapRect(image);
        }
        float dx = image.left > left ? left - image.left : (image.right < right ? right - image.right : 0);
        float dy = image.top > top ? top - image.top : (image.bottom < bottom ? bottom - image.bottom : 0);
        transform.postTranslate(dx, dy);
        setImageMatrix(transform);
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return result;
    }

    /** Loading through a loader: `extensions().using(loader).load(model)`. */
    public static final class Extensions {
        private final CropView cropView;

        Extensions(CropView cropView) {
            this.cropView = cropView;
        }

        public LoadRequest using(BitmapLoader loader) {
            return new LoadRequest(cropView, loader);
        }
    }

    public static final class LoadRequest {
        private final CropView cropView;
        private final BitmapLoader loader;

        LoadRequest(CropView cropView, BitmapLoader loader) {
            this.cropView = cropView;
            this.loader = loader;
        }

        public void load(Object model) {
            loader.load(model, cropView);
        }
    }
}
