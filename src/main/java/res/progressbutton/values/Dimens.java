package res.progressbutton.values;

import com.lornelin.rightnurse.R;

/** The dimensions ProgressButton reads, handed on from the app's R. */
public final class Dimens {
    public static final int buttonMargin = R.dimen.progress_button_margin;
    public static final int progressSize = R.dimen.progress_button_progress_size;
    public static final int progressHorizontalMargin = R.dimen.progress_button_progress_horizontal_margin;

    private Dimens() {
    }
}
