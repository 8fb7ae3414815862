/*
 * Holds exactly two children: the button at index 0 and the circular progress bar at index 1. The
 * loading state comes only from which child is displayed. Clicks, enabled state and text calls go
 * to the inner button, and clicks are refused while the progress bar shows. The progress bar's
 * horizontal gravity is stored in a field and written into its layout params both when the view is
 * attached and when setGravity is called. In both places it is combined with vertical centring.
 */
package com.nortaza.support.progressbutton;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.lornelin.rightnurse.R;
import com.nortaza.support.progressbar.CircularProgressBar;

/**
 * A button that switches between a {@link Button} and a {@link CircularProgressBar}.
 */
public class ProgressButton extends ViewSwitcher {

    /**
     * True exactly when child 1, the progress bar, is displayed; only setDisplayedChild changes
     * it.
     */
    private boolean isLoading;
    private Button button;
    private CircularProgressBar progressBar;
    /**
     * Horizontal gravity for the progress bar, always combined with CENTER_VERTICAL before use.
     */
    private int gravity;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProgressButton);

        // The button takes its style from the theme overlay named by progressButtonStyle and
        // wrapped around the context, rather than from a default style attribute.
        button = new AppCompatButton(new ContextThemeWrapper(context, typedArray.getResourceId(R.styleable.ProgressButton_progressButtonStyle, 0)), null, 0);
        button.setText(typedArray.getText(R.styleable.ProgressButton_android_text));

        int textAppearance = typedArray.getResourceId(R.styleable.ProgressButton_android_textAppearance, 0);
        // A resource id of 0 means the attribute was not set, so the button keeps its default
        // appearance.
        if (textAppearance != 0) {
            // The single-argument setTextAppearance exists only from API 23, so older devices use
            // the overload that takes a context.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                button.setTextAppearance(textAppearance);
            } else {
                button.setTextAppearance(context, textAppearance);
            }
        }

        int textTintColor = typedArray.getColor(R.styleable.ProgressButton_android_textColor, 0);
        // A color of 0 counts as unset, so fully transparent black cannot be applied through XML.
        if (textTintColor != 0) {
            button.setTextColor(textTintColor);
        }

        int textSize = typedArray.getDimensionPixelSize(R.styleable.ProgressButton_android_textSize, 0);
        if (textSize != 0) {
            // The size is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
            // second time.
            button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        }

        int marginDefault = getResources().getDimensionPixelSize(R.dimen.progress_button_margin);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Only the bottom and side margins are set; the top margin stays 0.
        params.bottomMargin = marginDefault;
        params.leftMargin = marginDefault;
        params.rightMargin = marginDefault;
        button.setLayoutParams(params);
        // Because it is added first, the button is child 0, which setLoading(false) displays.
        addView(button);

        // Gravity is only stored here and gets applied to the progress bar in onAttachedToWindow;
        // it defaults to START.
        gravity = typedArray.getInt(R.styleable.ProgressButton_android_gravity,
                Gravity.START);

        progressBar = new CircularProgressBar(context);
        // The progress bar is square, with a progressSize attribute that falls back to the library
        // dimension.
        int progressSize = typedArray.getDimensionPixelSize(R.styleable.ProgressButton_progressSize,
                getResources().getDimensionPixelSize(R.dimen.progress_button_progress_size));
        progressBar.setLayoutParams(new LayoutParams(progressSize, progressSize));

        if (typedArray.hasValue(R.styleable.ProgressButton_progressTint)) {
            progressBar.setProgressTintList(typedArray.getColorStateList(
                    R.styleable.ProgressButton_progressTint));
        } else {
            // Fall back to a single-state tint taken from the theme
            TypedValue defaultTintTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.colorAccent, defaultTintTypedValue, true);
            // An empty state array matches every state, so the theme color applies whatever state
            // the bar is in.
            progressBar.setProgressTintList(new ColorStateList(new int[][]{new int[]{}},
                    new int[]{defaultTintTypedValue.data}));
        }

        // Being added second makes the progress bar child 1, the index that setLoading(true)
        // selects.
        addView(progressBar);
        typedArray.recycle();
        // Without the in-animation on the first child, the button appears immediately when the
        // view is first shown.
        setAnimateFirstView(false);
    }

    @Override
    public boolean callOnClick() {
        // While loading, the click does not reach the button's listener and reports that nothing
        // handled it.
        if (isLoading) {
            return false;
        } else {
            return button.callOnClick();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The cast holds because the constructor gave the progress bar this switcher's FrameLayout
        // LayoutParams.
        LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        layoutParams.gravity = gravity | Gravity.CENTER_VERTICAL;

        final int progressHorizontalPadding =
                getResources().getDimensionPixelSize(R.dimen.progress_button_progress_horizontal_margin);
        // setMargins also resets the top and bottom margins to 0.
        layoutParams.setMargins(progressHorizontalPadding, 0, progressHorizontalPadding, 0);
        progressBar.setLayoutParams(layoutParams);
    }

    @Override
    public boolean performClick() {
        if (isLoading) {
            return false;
        } else {
            return button.performClick();
        }
    }

    @Override
    public final void setDisplayedChild(int whichChild) {
        super.setDisplayedChild(whichChild);
        // Any index other than 1 counts as not loading.
        isLoading = whichChild == 1;
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Only the inner button is enabled or disabled; the switcher itself and the progress bar
        // keep their state.
        button.setEnabled(enabled);
    }

    public void setGravity(int gravity) {
        // Updating the params right away lets the change show while attached, and storing the
        // field lets onAttachedToWindow reapply it later.
        LayoutParams layoutParams = (LayoutParams) progressBar.getLayoutParams();
        layoutParams.gravity = gravity | Gravity.CENTER_VERTICAL;
        progressBar.setLayoutParams(layoutParams);

        this.gravity = gravity;
    }

    public void setLoading(boolean loading) {
        setDisplayedChild(loading ? 1 : 0);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        button.setOnClickListener(listener);
    }

    public void setProgressTint(int color) {
        // The argument is a color resource id, resolved through ContextCompat, not a color int.
        progressBar.setProgressTintList(ContextCompat.getColorStateList(getContext(), color));
    }

    public void setText(int text) {
        button.setText(text);
    }

    public void setText(String text) {
        button.setText(text);
    }

    public void setTextAppearance(int textAppearance) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            button.setTextAppearance(textAppearance);
        } else {
            button.setTextAppearance(getContext(), textAppearance);
        }
    }

    public void setTextColor(int color) {
        button.setTextColor(color);
    }

    public void setTextColor(ColorStateList color) {
        button.setTextColor(color);
    }

    public void setTextSize(float textSize) {
        // The size is taken as raw pixels, not scaled pixels.
        button.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    @Override
    public final void showNext() {
        // With only two children, next and previous both just flip between the button and the
        // progress bar.
        setLoading(!isLoading);
    }

    @Override
    public final void showPrevious() {
        setLoading(!isLoading);
    }

}
