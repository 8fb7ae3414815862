package com.nortaza.support.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * An indeterminate ProgressBar that draws a spinning ring ({@link IndeterminateProgressDrawable}).
 */
public class CircularProgressBar extends ProgressBar {

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        setIndeterminateDrawable(new IndeterminateProgressDrawable(context));
    }

    /**
     * The ring is the indeterminate drawable, so the progress tint is applied to it as well.
     */
    @Override
    public void setProgressTintList(ColorStateList tint) {
        super.setProgressTintList(tint);
        setIndeterminateTintList(tint);
    }
}
