package com.lornelin.feature.home.settings;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ComponentName;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomeJobsTest;
import com.lornelin.feature.home.settings.changepassword.ChangePasswordActivity;
import com.lornelin.feature.onboarding.LandingActivity;
import com.lornelin.feature.shared.WebActivity;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.support.SupportActivity;
import com.lornelin.feature.shared.tutorial.TutorialActivity;
import com.lornelin.rightnurse.R;
import com.nortaza.support.progressbutton.ProgressButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** The settings screen (from the profile sheet and the bank admin's Settings tab) and what its rows open. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Signs in, taps the avatar, then Settings, and returns the settings screen once the user is loaded. */
    static SettingsActivity settings(String email) {
        HomeActivity home = HomeJobsTest.home(email);
        HomeJobsTest.tabs(home);
        Views.clickText(HomeJobsTest.openSheet(home), "Settings");
        // The activity started from home is expected to be the settings screen; the cast fails
        // otherwise.
        SettingsActivity settings = (SettingsActivity) AppFlow.follow(home);
        // Waits for the user in the screen's own SettingsViewModel, so tests see rows filled from
        // the loaded user and not an empty screen.
        AppFlow.waitUntil("the settings user", () -> new androidx.lifecycle.ViewModelProvider(settings).get(SettingsViewModel.class).getUserLiveData().getValue() != null);
        return settings;
    }

    static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    static ShadowActivity.IntentForResult startedForResult(Activity activity, int requestCode) {
        // Taking the next started-for-result intent also removes it, so a later call sees the one
        // after.
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        // The message names the activity that should have started something.
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        assertEquals(requestCode, next.requestCode);
        return next;
    }

    static int status(String token) throws Exception {
        HttpURLConnection call = (HttpURLConnection) new URL(StandIns.apiUrl() + "notifications").openConnection();
        call.setRequestProperty("Authorization", "Token token=" + token);
        call.setRequestProperty("Accept", "application/vnd.right_nurse; version=1");
        // Only the status code matters: the logout test expects 200 while signed in and 401 once
        // the session has ended.
        return call.getResponseCode();
    }

    @Test
    public void settingsScreenShowsItsRowsTheNotificationStateAndTheVersion() {
        SettingsActivity settings = settings("nurse@example.org");
        // Besides the row labels, "v2.123.9" is the version line and "On" is the notification
        // state.
        for (String row : List.of("Tutorial", "Log out", "Help and FAQ", "Notifications", "Change password", "Contact support",
                "Share the app", "Privacy Policy", "Terms of Service", "v2.123.9", "On"))
            assertNotNull(row, Views.findText(root(settings), row));
    }

    @Test
    public void bankAdminSettingsTabHasTheRowsAndItsMenuOpensNotificationsAndProfileEdit() {
        HomeActivity home = HomeJobsTest.home("admin@example.org");
        HomeJobsTest.tabs(home);
        ((com.aurelhubert.ahbottomnavigation.AHBottomNavigation) home.findViewById(R.id.home_bottom_nav)).setCurrentItem(4);
        SettingsFragment tab = (SettingsFragment) HomeJobsTest.page(home);
        // The view model is taken from the fragment itself, which is the one whose user the tab
        // shows.
        AppFlow.waitUntil("the admin", () -> new androidx.lifecycle.ViewModelProvider(tab).get(SettingsViewModel.class).getUserLiveData().getValue() != null);
        assertNotNull(Views.findText(tab.requireView(), "Log out"));
        // Menu actions are invoked directly with RoboMenuItem, without inflating the toolbar menu.
        tab.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.notifications));
        assertEquals(com.lornelin.feature.home.notification.NotificationsActivity.class.getName(), HomeJobsTest.started(home));
        tab.onOptionsItemSelected(new org.robolectric.fakes.RoboMenuItem(R.id.edit));
        assertEquals(com.lornelin.feature.home.profile.edit.EditProfileActivity.class.getName(), HomeJobsTest.started(home));
        Views.clickText(tab.requireView(), "Tutorial");
        assertEquals(TutorialActivity.class.getName(), HomeJobsTest.started(home));
    }

    @Test
    public void logOutAsksFirstThenEndsTheSessionAndOpensTheLanding() throws Exception {
        SettingsActivity settings = settings("nurse@example.org");
        // The token is read before logout, so the same token can be sent to the server after the
        // session ends.
        String token = AppFlow.app().core().userPreferences().getUserAuthenticationToken();
        Views.clickText(root(settings), "Log out");
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button cancels: nothing is started and the token still gets 200.
        ask.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        AppFlow.idle();
        assertNull(shadowOf(settings).getNextStartedActivity());
        assertEquals(200, status(token));

        Views.clickText(root(settings), "Log out");
        ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // A second tap shows a fresh confirmation dialog.
        assertTrue(ask.isShowing());
        ask.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Peeks without consuming, because the landing is started only after the logout round
        // trip; waiting polls until it appears.
        AppFlow.waitUntil("the landing", () -> {
            Intent next = shadowOf(settings).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LandingActivity.class.getName());
        });
        assertTrue(settings.isFinishing());
        // 401 shows the server no longer accepts the old token.
        assertEquals(401, status(token));
    }

    @Test
    public void logOutWithoutNetworkOffersARetryAndCanBeAskedAgain() {
        SettingsActivity settings = settings("nurse@example.org");
        // No active network makes the logout request fail, and the screen offers a retry.
        shadowOf((android.net.ConnectivityManager) settings.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Views.clickText(root(settings), "Log out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        // The retry label comes from the try_again string; tapping it clears the error so Log out
        // can be tapped again.
        Views.clickText(root(settings), settings.getString(R.string.try_again));
        Views.clickText(root(settings), "Log out");
        assertTrue("the logout question again", ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void changePasswordChecksTheFieldsRejectsAWrongCurrentPasswordAndSavesTheNewOne() {
        SettingsActivity settings = settings("nurse@example.org");
        Views.clickText(root(settings), "Change password");
        // Change password is started with request code 5, and the tutorial with 6.
        ChangePasswordActivity change = (ChangePasswordActivity) AppFlow.open(startedForResult(settings, 5).intent);
        // The three input fields are, in order, current, new and confirmation, matching the errors
        // asserted below.
        List<IconInputLayout> fields = Views.all(root(change), IconInputLayout.class);
        ProgressButton save = Views.all(root(change), ProgressButton.class).get(0);

        fields.get(1).getEditText().setText("short");
        fields.get(2).getEditText().setText("Different1!");
        // An empty current password, a 5-character new one and a mismatched confirmation produce
        // all three errors from one tap.
        save.performClick();
        // Errors are set through bindings, so a frame must pass before they can be read.
        frame();
        assertEquals("Please enter your password", error(fields.get(0)));
        assertEquals("The password must have 10 to 50 characters", error(fields.get(1)));
        assertEquals("The passwords do not match", error(fields.get(2)));

        fields.get(0).getEditText().setText("Wrong-pass1!");
        fields.get(1).getEditText().setText("Password2!");
        fields.get(2).getEditText().setText("Password2!");
        save.performClick();
        // The wrong-password error arrives only after the server answers, so each poll lets a
        // frame pass first.
        AppFlow.waitUntil("the wrong password error", () -> {
            frame();
            return "The current password is not correct.".equals(error(fields.get(0)));
        });
        assertFalse(change.isFinishing());
        // The backend still holds the old password and the screen stays open, so a rejected change
        // saves nothing.
        assertEquals("Password1!", StandIns.backend().find("users", "u-nurse").get("password").getAsString());

        // Only the current field changes; new and confirmation still hold Password2!.
        fields.get(0).getEditText().setText("Password1!");
        save.performClick();
        AppFlow.waitUntil("the screen to close", change::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(change).getResultCode());
        assertEquals("Password2!", StandIns.backend().find("users", "u-nurse").get("password").getAsString());
    }

    /** Lets a frame pass, so the bindings show what the view models now hold. */
    static void frame() {
        // Runs the main looper for 50 ms of its clock, which covers pending binding updates.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    private static String error(IconInputLayout field) {
        CharSequence error = field.getTextInputLayout().getError();
        // Returns null when the field shows no error, so assertEquals can compare it directly.
        return error == null ? null : error.toString();
    }

    @Test
    public void rowsOpenTheSystemNotificationSettingsTheWebPagesAndTheShareSheet() {
        SettingsActivity settings = settings("nurse@example.org");
        Views.clickText(root(settings), "Notifications");
        Intent system = HomeJobsTest.nextStarted(settings);
        // The Notifications row opens the system's per-app notification settings for this package.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(settings.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        Views.clickText(root(settings), "Terms of Service");
        Intent terms = HomeJobsTest.nextStarted(settings);
        assertEquals(WebActivity.class.getName(), terms.getComponent().getClassName());
        // WebActivity gets its page address in the "contentLink" extra, taken from a string
        // resource.
        assertEquals(settings.getString(R.string.terms_of_services_url), terms.getStringExtra("contentLink"));
        Views.clickText(root(settings), "Privacy Policy");
        assertEquals(settings.getString(R.string.privacy_policy_url), HomeJobsTest.nextStarted(settings).getStringExtra("contentLink"));

        Views.clickText(root(settings), "Share the app");
        // The share intent appears asynchronously, so the test waits for it before consuming it.
        AppFlow.waitUntil("the share sheet", () -> shadowOf(settings).peekNextStartedActivity() != null);
        Intent chooser = HomeJobsTest.nextStarted(settings);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual ACTION_SEND intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The subject must contain the signed-in user's full name.
        assertTrue(share.getStringExtra(Intent.EXTRA_SUBJECT), share.getStringExtra(Intent.EXTRA_SUBJECT).contains("Nora Nightingale"));
    }

    @Test
    public void faqOpensTheInAppPageWhoseSupportItemOpensTheFormWithTheUser() {
        SettingsActivity settings = settings("nurse@example.org");
        Views.clickText(root(settings), "Help and FAQ");
        Intent faq = HomeJobsTest.nextStarted(settings);
        assertEquals(settings.getString(R.string.faq_url), faq.getStringExtra("contentLink"));
        WebActivity page = (WebActivity) AppFlow.open(faq);
        // The page's WebView must have loaded the same FAQ address passed in the extra.
        assertEquals(settings.getString(R.string.faq_url), shadowOf((android.webkit.WebView) Views.all(root(page), android.webkit.WebView.class).get(0)).getLastLoadedUrl());
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(page);
        // The options menu is created by hand with RoboMenu so the support item's visibility can
        // be checked.
        page.onCreateOptionsMenu(menu);
        assertTrue(menu.findItem(R.id.support).isVisible());
        page.onOptionsItemSelected(menu.findItem(R.id.support));
        Intent support = HomeJobsTest.nextStarted(page);
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        // The support form receives the user's last name as an extra.
        assertEquals("Nightingale", support.getStringExtra("lastName"));
    }

    @Test
    public void tutorialPagesThroughToStartAndReturnsOk() {
        SettingsActivity settings = settings("nurse@example.org");
        Views.clickText(root(settings), "Tutorial");
        TutorialActivity tutorial = (TutorialActivity) AppFlow.open(startedForResult(settings, 6).intent);
        // Three Next taps reach the last page, and the screen must still be open there.
        for (int page = 0; page < 3; page++) Views.clickText(root(tutorial), "Next");
        assertFalse(tutorial.isFinishing());
        Views.clickText(root(tutorial), "Start");
        assertTrue(tutorial.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(tutorial).getResultCode());
    }

    @Test
    public void supportFormChecksItsFieldsAndHandsTheMessageToTheMailApp() {
        SettingsActivity settings = settings("nurse@example.org");
        Views.clickText(root(settings), "Contact support");
        SupportActivity form = (SupportActivity) AppFlow.follow(settings);
        List<EditText> inputs = Views.all(root(form), EditText.class);
        // Inputs 0 and 2 are first name and email, filled from the signed-in user; input 3 is the
        // message.
        assertEquals("Nora", inputs.get(0).getText().toString());
        assertEquals("nurse@example.org", inputs.get(2).getText().toString());

        // An invalid email with an empty message produces both errors, and nothing is started.
        inputs.get(2).setText("not-an-email");
        Views.clickText(root(form), "Send");
        assertEquals("Required", ((TextInputLayout) form.findViewById(R.id.message_layout)).getError().toString());
        assertEquals(form.getString(R.string.invalid_email), ((TextInputLayout) form.findViewById(R.id.email_layout)).getError().toString());
        assertNull(shadowOf(form).getNextStartedActivity());

        inputs.get(2).setText("nurse@example.org");
        inputs.get(3).setText("My shifts do not load");
        Views.clickText(root(form), "Send");
        // When no app handles the mail intent, the form stays open and starts nothing.
        assertFalse("no mail app: the form stays", form.isFinishing());
        assertNull(shadowOf(form).getNextStartedActivity());

        // Registers a mail activity whose filter accepts ACTION_SENDTO with a mailto scheme, so
        // the next Send resolves.
        shadowOf(form.getPackageManager()).addActivityIfNotPresent(new ComponentName("mail.app", "mail.app.Compose"));
        IntentFilter mailto = new IntentFilter(Intent.ACTION_SENDTO);
        mailto.addDataScheme("mailto");
        mailto.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            // This call declares a checked exception; it is rethrown as an AssertionError, so the
            // test fails without a throws clause.
            shadowOf(form.getPackageManager()).addIntentFilterForActivity(new ComponentName("mail.app", "mail.app.Compose"), mailto);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        Views.clickText(root(form), "Send");
        Intent mail = HomeJobsTest.nextStarted(form);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The mail is addressed to the support address and its body contains the typed message.
        assertArrayEquals(new String[]{"support@helpdesk.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT), mail.getStringExtra(Intent.EXTRA_TEXT).contains("My shifts do not load"));
        // After handing the message off, the form finishes with RESULT_OK.
        assertTrue(form.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(form).getResultCode());
    }
}
