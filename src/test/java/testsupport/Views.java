package testsupport;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Test support: finds the views a user sees by their text, and clicks them as a user taps. */
public final class Views {
    private Views() {
    }

    /** The first shown TextView under {@code root} whose text is {@code text}, or null. */
    public static TextView findText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText()) && root.isShown()) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Swipes {@code row}, a row of {@code list}, to the left across nine tenths of the list, as a finger does. */
    public static void swipeLeft(ViewGroup list, View row) {
        float y = row.getTop() + row.getHeight() / 2f, width = list.getWidth();
        long start = SystemClock.uptimeMillis();
        for (int step = 0; step <= 11; step++) {
            int action = step == 0 ? MotionEvent.ACTION_DOWN : step == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent touch = MotionEvent.obtain(start, start + step * 16L, action, width * (0.95f - Math.min(step, 10) * 0.09f), y, 0);
            list.dispatchTouchEvent(touch);
            touch.recycle();
        }
    }

    /** Taps the view showing {@code text}: the text itself if it is clickable, else its nearest clickable parent. */
    public static void clickText(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("no view shows \"" + text + "\"");
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        if (!view.performClick()) throw new AssertionError("\"" + text + "\" did not take the click");
        AppFlow.idle();
    }

    /** Lets the app run until {@code condition} holds (AppFlow.waitUntil); a timeout tells the texts shown under {@code root}. */
    public static void waitUntil(View root, String what, BooleanSupplier condition) {
        try {
            AppFlow.waitUntil(what, condition);
        } catch (AssertionError e) {
            StringBuilder shown = new StringBuilder();
            for (TextView t : all(root, TextView.class)) if (t.isShown()) shown.append(" [").append(t.getText()).append("]");
            throw new AssertionError(e.getMessage() + " in" + shown);
        }
    }

    /** Lets the app run until the activity shows {@code text}. */
    public static void waitForText(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        waitUntil(root, "\"" + text + "\"", () -> findText(root, text) != null);
    }

    /** Every view of this type under {@code root}, in layout order. */
    public static <T extends View> List<T> all(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) found.addAll(all(group.getChildAt(i), type));
        }
        return found;
    }
}
