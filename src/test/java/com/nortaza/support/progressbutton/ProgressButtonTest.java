/*
 * Robolectric tests of ProgressButton, built from an attribute set that carries its text and a
 * progressTint under the app theme. They check that child 0 is the Button showing that text and
 * child 1 is the CircularProgressBar, and that setLoading, showNext and showPrevious switch which
 * child is displayed. They also check that clicks are ignored while the spinner shows.
 */
package com.nortaza.support.progressbutton;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.ColorStateList;
import android.widget.Button;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.lornelin.rightnurse.R;
import com.nortaza.support.progressbar.CircularProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressButtonTest {

    private ProgressButton newButton(String text) {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        return new ProgressButton(context, Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.text, text)
                .addAttribute(R.attr.progressTint, "#ff0000")
                .build());
    }

    @Test
    public void loadingShowsTheSpinnerAndSwallowsClicks() {
        ProgressButton button = newButton("Log in");
        // A one-element array lets the lambda count clicks, since a lambda may only capture
        // effectively final locals.
        int[] clicks = {0};
        button.setOnClickListener(v -> clicks[0]++);
        Button inner = (Button) button.getChildAt(0);
        assertEquals("Log in", inner.getText().toString());
        assertTrue(button.getChildAt(1) instanceof CircularProgressBar);

        // Before loading, performClick reports a handled click and the listener runs once.
        assertTrue(button.performClick());
        assertEquals(1, clicks[0]);

        button.setLoading(true);
        assertEquals(1, button.getDisplayedChild());
        // While loading, performClick and callOnClick both return false and the count stays at 1,
        // so the listener is never reached.
        assertFalse(button.performClick());
        assertFalse(button.callOnClick());
        assertEquals(1, clicks[0]);

        button.setLoading(false);
        assertEquals(0, button.getDisplayedChild());
        // Leaving the loading state restores clicks, and the count goes from 1 to 2.
        assertTrue(button.callOnClick());
        assertEquals(2, clicks[0]);
    }

    @Test
    public void showNextAndPreviousToggleLoading() {
        ProgressButton button = newButton("Send");
        button.showNext();
        assertEquals(1, button.getDisplayedChild());
        button.showPrevious();
        assertEquals(0, button.getDisplayedChild());
    }

    @Test
    public void progressTintFromTheAttributeReachesTheSpinner() {
        ProgressButton button = newButton("Send");
        ColorStateList tint = ((CircularProgressBar) button.getChildAt(1)).getIndeterminateTintList();
        // The six-digit attribute colour #ff0000 gets full alpha when parsed, so the spinner's
        // default tint is 0xffff0000.
        assertEquals(0xffff0000, tint.getDefaultColor());
    }
}
