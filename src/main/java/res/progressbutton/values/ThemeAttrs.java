package res.progressbutton.values;

import com.lornelin.rightnurse.R;

/** The theme attribute whose colour tints the spinner when the button sets none. */
public final class ThemeAttrs {
    public static final int defaultProgressTint = R.attr.colorAccent;

    private ThemeAttrs() {
    }
}
