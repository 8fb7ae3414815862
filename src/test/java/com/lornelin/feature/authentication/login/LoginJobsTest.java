/*
 * Drives the login and reset-password screens under Robolectric against the seeded backend, using
 * helpers that other tests share. login() opens the landing screen and follows its primary button
 * to LoginActivity. submit() fills the email and password fields and taps the first
 * ProgressButton. snackbar() idles the main looper before it reads any snackbar text. Network
 * answers arrive asynchronously, so each outcome is awaited with AppFlow.waitUntil and then
 * checked through the next started activity, whether the screen is finishing, the stored token or
 * the backend's user record.
 */
package com.lornelin.feature.authentication.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lornelin.feature.authentication.resetpassword.ResetPasswordActivity;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.onboarding.LandingActivity;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.support.SupportActivity;
import com.lornelin.rightnurse.R;
import com.nortaza.support.progressbutton.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Log in with email and password, and reset a forgotten password, from the landing screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * follow(landing) opens the activity that the primary button's click started; the cast fails
     * if it is not the login screen.
     */
    static LoginActivity login() {
        Activity landing = AppFlow.start(null);
        landing.findViewById(R.id.primary_button).performClick();
        return (LoginActivity) AppFlow.follow(landing);
    }

    /**
     * The id must name an IconInputLayout, or the cast fails; the text goes into its inner
     * editText.
     */
    static void type(Activity screen, int layoutId, String text) {
        ((IconInputLayout) screen.findViewById(layoutId)).editText.setText(text);
    }

    /** The text of the snackbar the screen shows, or null. */
    public static String snackbar(Activity screen) {
        // Idling first lets posted UI work, such as showing the snackbar, run before the view is
        // looked up.
        AppFlow.idle();
        // Snackbars attach under the window's decor view, so the search starts there; null means
        // none is showing.
        TextView text = screen.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static void submit(LoginActivity login, String email, String password) {
        type(login, R.id.email, email);
        type(login, R.id.password, password);
        // The submit button is found by type, as the first ProgressButton under frameLayout.
        Views.all(login.findViewById(R.id.frameLayout), ProgressButton.class).get(0).performClick();
    }

    /** A seeded nurse signs in; the session is stored and Home opens. */
    @Test
    public void signInOpensHome() {
        LoginActivity login = login();
        submit(login, "nurse@example.org", "Password1!");
        // peek leaves the intent queued, so getNextStartedActivity on the next line can still take
        // it.
        AppFlow.waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing shows the login screen closed itself after starting Home.
        assertTrue(login.isFinishing());
        // A non-null token shows the session was stored.
        assertNotNull(AppFlow.app().core().userPreferences().getUserAuthenticationToken());
        assertTrue(AppFlow.open(next) instanceof HomeActivity);
    }

    /** Spaces typed around the address are not sent with it. */
    @Test
    public void signInWithSpacesAroundTheEmail() {
        LoginActivity login = login();
        // The address matches a seeded user only if the surrounding spaces are dropped before it
        // is sent.
        submit(login, " nurse@example.org ", "Password1!");
        AppFlow.waitUntil("home", () -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(HomeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** Bad input is refused before any call; a wrong password, an unknown address and a locked account get their messages. */
    @Test
    public void loginErrors() {
        LoginActivity login = login();
        // An invalid address only sets the field's error, so no snackbar appears.
        submit(login, "not-an-email", "");
        AppFlow.idle();
        assertEquals(login.getString(R.string.invalid_email), String.valueOf(((IconInputLayout) login.findViewById(R.id.email)).getTextInputLayout().getError()));
        assertNull(snackbar(login));

        submit(login, "nurse@example.org", "wrong");
        AppFlow.waitUntil("the bad-login message", () -> snackbar(login) != null);
        assertEquals(login.getString(R.string.login_error), snackbar(login));
        // A refused password leaves no token stored.
        assertNull(AppFlow.app().core().userPreferences().getUserAuthenticationToken());

        submit(login, "nobody@example.org", "Password1!");
        AppFlow.waitUntil("the not-recognised message", () -> login.getString(R.string.login_email_not_recognized).equals(snackbar(login)));
        // For an unknown address, the snackbar's action starts the landing screen; for a locked
        // account, below, it starts support.
        login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(LandingActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        submit(login, "locked@example.org", "Password1!");
        AppFlow.waitUntil("the locked message", () -> login.getString(R.string.login_account_lock_error).equals(snackbar(login)));
        login.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action).performClick();
        assertEquals(SupportActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    /** The reset link sends the typed address to forgot_password; an unknown address gets an error. */
    @Test
    public void resetPassword() {
        LoginActivity login = login();
        type(login, R.id.email, "doctor@example.org");
        login.findViewById(R.id.forgot_password).performClick();
        // The address typed on the login screen is carried over, as the assertion on input.getText
        // shows.
        Intent resetIntent = shadowOf(login).getNextStartedActivity();
        ResetPasswordActivity reset = (ResetPasswordActivity) AppFlow.open(resetIntent);
        View root = reset.getWindow().getDecorView();
        IconInputLayout input = Views.all(root, IconInputLayout.class).get(0);
        View send = Views.all(root, ProgressButton.class).get(0);
        assertEquals("doctor@example.org", input.getText());

        // An invalid address is refused on the screen; an unknown one is answered with an error to retry.
        input.editText.setText("doctor");
        send.performClick();
        AppFlow.idle();
        assertEquals(reset.getString(R.string.invalid_email), String.valueOf(input.getTextInputLayout().getError()));
        input.editText.setText("nobody@example.org");
        send.performClick();
        AppFlow.waitUntil("the error", () -> reset.getString(R.string.something_went_wrong).equals(snackbar(reset)));
        // After the error the screen stays open, so the user can retry.
        assertFalse(reset.isFinishing());

        input.editText.setText("doctor@example.org");
        send.performClick();
        // Finishing with RESULT_OK and a password_reset_requested_at value on the doctor's record
        // show the request reached the backend.
        AppFlow.waitUntil("the reset to finish", reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertNotNull(StandIns.backend().find("users", "u-doctor").get("password_reset_requested_at"));
    }
}
