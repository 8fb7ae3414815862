package res.progressbutton.values;

import com.lornelin.rightnurse.R;

/** The ProgressButton styleable and its indices, handed on from the app's R. */
public final class Styleables {
    public static final int[] progressButton = R.styleable.ProgressButton;
    public static final int progressButtonStyle = R.styleable.ProgressButton_progressButtonStyle;
    public static final int progressButtonText = R.styleable.ProgressButton_android_text;
    public static final int progressButtonTextAppearance = R.styleable.ProgressButton_android_textAppearance;
    public static final int progressButtonTextColor = R.styleable.ProgressButton_android_textColor;
    public static final int progressButtonTextSize = R.styleable.ProgressButton_android_textSize;
    public static final int progressButtonGravity = R.styleable.ProgressButton_android_gravity;
    public static final int progressButtonProgressSize = R.styleable.ProgressButton_progressSize;
    public static final int progressButtonProgressTint = R.styleable.ProgressButton_progressTint;

    private Styleables() {
    }
}
