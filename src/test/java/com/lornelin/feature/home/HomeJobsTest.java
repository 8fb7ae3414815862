/*
 * Robolectric tests for the home screen. Each test signs a user in through AppFlow, starts the app
 * and checks one behaviour: the bottom tabs, start page and title for each kind of user; the
 * hospital and profile redirects; a session the server has dropped; the profile sheet opened from
 * the toolbar avatar, with its badge; and the remote-config soft-update check. The public static
 * helpers wait on AppFlow.idle or AppFlow.waitUntil before they read the view tree, because the
 * user and the tabs reach the activity after it starts. Started screens are read from
 * Robolectric's queue of started intents, and each nextStarted call takes one intent off that
 * queue.
 */
package com.lornelin.feature.home;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornelin.feature.home.chat.list.MessagesFragment;
import com.lornelin.feature.home.directory.DirectoryFragment;
import com.lornelin.feature.home.news.NewsFeedPageFragment;
import com.lornelin.feature.home.notification.NotificationsActivity;
import com.lornelin.feature.home.offer.OfferPagesFragment;
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateActivity;
import com.lornelin.feature.home.profile.yours.ProfileActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity;
import com.lornelin.feature.home.settings.SettingsActivity;
import com.lornelin.feature.home.settings.SettingsFragment;
import com.lornelin.feature.home.shift.list.ShiftPagesFragment;
import com.lornelin.feature.onboarding.LandingActivity;
import com.lornelin.feature.shared.support.SupportActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** The home shell, the profile sheet and the soft-update check. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {

    /**
     * Starts the app signed in as the given user and returns the screen it reached, failing unless
     * that screen is a HomeActivity.
     */
    public static HomeActivity home(String email) {
        Activity started = AppFlow.start(email);
        // The failure message is the simple class name of the screen actually reached, so a failed
        // run shows where the flow went instead.
        assertTrue(started.getClass().getSimpleName(), started instanceof HomeActivity);
        return (HomeActivity) started;
    }

    /**
     * Returns the bottom navigation's titles in item order. The navigation starts with no items,
     * so this waits until at least one has been added.
     */
    public static List<String> tabs(HomeActivity home) {
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        AppFlow.waitUntil("the tabs", () -> nav.getItemsCount() > 0);
        List<String> titles = new ArrayList<>();
        // Item titles are read through the activity as the Context, so titles held as resources
        // come back as their strings.
        for (int i = 0; i < nav.getItemsCount(); i++) titles.add(nav.getItem(i).getTitle(home));
        return titles;
    }

    /**
     * Idles first so that a fragment transaction queued by a tab switch is committed before the
     * container is read. Returns null if the container holds no fragment.
     */
    public static Fragment page(HomeActivity home) {
        AppFlow.idle();
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /** Taps the avatar in the toolbar and returns the profile sheet's view. */
    public static View openSheet(HomeActivity home) {
        // The toolbar's navigation button reports to the activity as a menu item with id
        // android.R.id.home, so a click is sent through that item and no view is touched.
        shadowOf(home).clickMenuItem(android.R.id.home);
        AppFlow.idle();
        // The sheet is found by its fragment tag. The cast fails if a fragment that is not a
        // DialogFragment holds that tag.
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("profileNavigationTag");
        assertNotNull("the profile sheet", sheet);
        // requireDialog throws if the fragment has no dialog yet, which is why the idle above
        // comes first.
        return sheet.requireDialog().getWindow().getDecorView();
    }

    static HomeViewModel viewModel(HomeActivity home) {
        // Because this reads the activity's own ViewModelStore, it returns the HomeViewModel
        // instance the activity already holds. NewInstanceFactory builds a new one only if the
        // store has none.
        return new ViewModelProvider(home.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);
    }

    public static Intent nextStarted(Activity activity) {
        // getNextStartedActivity removes the intent it returns from Robolectric's queue, so
        // successive calls report successive starts in the order they happened.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        return next;
    }

    public static String started(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    @Test
    public void nurseHomeLoadsTheUserAndShowsTheContractorTabsOnTheNewsPage() {
        // A nurse gets the four contractor tabs and lands on index 0, the news page.
        HomeActivity home = home("nurse@example.org");
        assertEquals(List.of("News", "Offers", "Messages", "Directory"), tabs(home));
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        assertEquals(0, nav.getCurrentItem());
        assertTrue(page(home) instanceof NewsFeedPageFragment);
        // The title comes on the user stream, which can reach Home after the tabs.
        AppFlow.waitUntil("the title", () -> viewModel(home).getTitle().getValue() != null);
        assertEquals("Nora Nightingale", viewModel(home).getTitle().getValue());
    }

    @Test
    public void bankAdminHasShiftsAndSettingsTabsAndOpensOnShifts() {
        // The admin's five tabs put Shifts at index 3. The start page comes after the tabs, so the
        // test waits for the page instead of checking the index.
        HomeActivity home = home("admin@example.org");
        assertEquals(List.of("Directory", "News", "Messages", "Shifts", "Settings"), tabs(home));
        AppFlow.waitUntil("the shifts page", () -> page(home) instanceof ShiftPagesFragment);
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        // In the order asserted above, index 4 is Settings and index 2 is Messages.
        nav.setCurrentItem(4);
        assertTrue(page(home) instanceof SettingsFragment);
        nav.setCurrentItem(2);
        assertTrue(page(home) instanceof MessagesFragment);
    }

    @Test
    public void nhspBankAdminHasNoShiftsTabAndOpensOnTheDirectory() {
        // With no Shifts tab the list has four entries, so Settings moves up to index 3.
        HomeActivity home = home("nhsp.admin@example.org");
        assertEquals(List.of("Directory", "News", "Messages", "Settings"), tabs(home));
        AppFlow.waitUntil("the directory", () -> page(home) instanceof DirectoryFragment);
        ((AHBottomNavigation) home.findViewById(R.id.home_bottom_nav)).setCurrentItem(3);
        assertTrue(page(home) instanceof SettingsFragment);
    }

    @Test
    public void basicUserSwitchesBetweenItsTabs() {
        HomeActivity home = home("basic@example.org");
        assertEquals(List.of("News", "Offers", "Messages", "Directory"), tabs(home));
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        nav.setCurrentItem(2);
        assertTrue(page(home) instanceof MessagesFragment);
        nav.setCurrentItem(3);
        assertTrue(page(home) instanceof DirectoryFragment);
        // getCurrentPage follows the bottom navigation's index; 3 is Directory in this user's
        // list.
        assertEquals(3, home.getCurrentPage());
    }

    @Test
    public void userWithoutHospitalsIsSentToTheHospitalUpdate() {
        HomeActivity home = home("incomplete@example.org");
        // The dialog is the framework AlertDialog, not the appcompat one imported above, hence the
        // full name. The isShowing check keeps an older, dismissed dialog from ending the wait.
        AppFlow.waitUntil("the hospital dialog", () -> ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog is not cancelable, so back cannot dismiss it and the user has to take the
        // positive button.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertEquals(HospitalUpdateActivity.class.getName(), started(home));
    }

    @Test
    public void incompleteProfileIsRemindedOnlyADayAfterSignIn() {
        // Gives this user one hospital so the hospital dialog of the test above does not come up,
        // leaving only the profile reminder to show.
        JsonObject user = StandIns.backend().find("users", "u-incomplete");
        JsonArray hospitals = new JsonArray();
        hospitals.add("h-north-general");
        user.add("hospital_ids", hospitals);
        StandIns.signIn(AppFlow.app(), "incomplete@example.org");
        // Moves the last login back two days: 2 × 86,400,000 ms = 172,800,000 ms, which is more
        // than the one day the test name sets.
        AppFlow.app().core().userPreferences().setUserLastLoginTime(System.currentTimeMillis() - 2 * 86_400_000L);
        // Passes no email and relies on the sign-in done above.
        HomeActivity home = (HomeActivity) AppFlow.start(null);
        AppFlow.waitUntil("the reminder", () -> {
            // peekNextStartedActivity leaves the intent in the queue, so the condition can be
            // polled many times without using it up.
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(ProfileWizardReminderActivity.class.getName());
        });
    }

    @Test
    public void sessionTheServerDroppedGoesBackToTheLanding() throws Exception {
        // Keeps the session token, then logs that token out directly on the backend over raw HTTP.
        // The app still holds a session that the server no longer knows.
        String token = StandIns.signIn(AppFlow.app(), "nurse@example.org").getToken();
        HttpURLConnection logout = (HttpURLConnection) new URL(StandIns.apiUrl() + "logout").openConnection();
        logout.setRequestMethod("POST");
        logout.setRequestProperty("Authorization", "Token token=" + token);
        logout.setRequestProperty("Accept", "application/vnd.right_nurse; version=1");
        // Any status below 300 counts as a successful logout.
        assertTrue(logout.getResponseCode() < 300);
        HomeActivity home = (HomeActivity) AppFlow.start(null);
        AppFlow.waitUntil("the landing", () -> {
            Intent next = shadowOf(home).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LandingActivity.class.getName());
        });
    }

    @Test
    public void avatarOpensTheProfileSheetWhoseRowsOpenTheirScreens() {
        HomeActivity home = home("nurse@example.org");
        // Waiting for the tabs first means Home has loaded the user before the sheet is opened.
        tabs(home);
        Views.clickText(openSheet(home), "Settings");
        // started() takes this intent off the queue, so each later check sees only the start
        // caused by the next row.
        assertEquals(SettingsActivity.class.getName(), started(home));
        AppFlow.idle();
        // Tapping a row dismisses the sheet, so each later row is reached through a fresh
        // openSheet call.
        assertNull("the sheet closes", home.getSupportFragmentManager().findFragmentByTag("profileNavigationTag"));

        Views.clickText(openSheet(home), "My profile");
        assertEquals(ProfileActivity.class.getName(), started(home));
        Views.clickText(openSheet(home), "Notifications");
        assertEquals(NotificationsActivity.class.getName(), started(home));
        Views.clickText(openSheet(home), "Support");
        Intent support = nextStarted(home);
        assertEquals(SupportActivity.class.getName(), support.getComponent().getClassName());
        // Support receives the user's first name in the firstName extra.
        assertEquals("Nora", support.getStringExtra("firstName"));
    }

    @Test
    public void surveyRowShowsOnceTheSurveyLinkIsKnownAndOpensIt() {
        HomeActivity home = home("nurse@example.org");
        tabs(home);
        // The survey row is added only once the view model holds a link, so the wait comes before
        // the sheet is opened.
        AppFlow.waitUntil("the survey link", () -> viewModel(home).getSurveyLink() != null);
        Views.clickText(openSheet(home), "Tell us how we are doing");
        Intent survey = nextStarted(home);
        assertEquals(Intent.ACTION_VIEW, survey.getAction());
        // The row opens a VIEW intent on the backend's survey URL, with the user id as the user
        // query parameter.
        assertEquals(StandIns.apiUrl() + "survey?user=u-nurse", survey.getDataString());
    }

    @Test
    public void avatarBadgeShowsUnseenNotificationsUntilTheSheetIsOpened() {
        HomeActivity home = home("nurse@example.org");
        tabs(home);
        AppFlow.waitUntil("the avatar", () -> avatar(home) != null);
        // Layer 1 of the avatar LayerDrawable is the badge. An alpha of 255 shows it and an alpha
        // of 0 hides it, which is what opening the sheet should cause.
        AppFlow.waitUntil("the badge", () -> avatar(home).getDrawable(1).getAlpha() == 255);
        openSheet(home);
        AppFlow.waitUntil("the badge to clear", () -> avatar(home).getDrawable(1).getAlpha() == 0);
    }

    private static LayerDrawable avatar(HomeActivity home) {
        // Takes the first shown Toolbar, since the window's view tree can hold more than one.
        // Returns null until that toolbar's navigation icon is a LayerDrawable.
        Toolbar toolbar = Views.all(home.getWindow().getDecorView(), Toolbar.class).stream().filter(View::isShown).findFirst().orElse(null);
        return toolbar != null && toolbar.getNavigationIcon() instanceof LayerDrawable ? (LayerDrawable) toolbar.getNavigationIcon() : null;
    }

    /** Soft update: the remote-config defaults are in place at once; the release version is stored only from a fetch that succeeds, which needs Firebase's servers. */
    @Test
    public void homeSetsTheRemoteConfigDefaultsAndStoresNoReleaseVersionFromAFailedFetch() {
        HomeActivity home = home("nurse@example.org");
        com.google.firebase.remoteconfig.FirebaseRemoteConfig config = com.google.firebase.remoteconfig.FirebaseRemoteConfig.getInstance();
        // Waits until a fetch has ended with any status, whether it succeeded or failed.
        AppFlow.waitUntil("the fetch to end", () -> config.getInfo().getLastFetchStatus() != com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_NO_FETCH_YET);
        assertEquals(com.google.firebase.remoteconfig.FirebaseRemoteConfig.LAST_FETCH_STATUS_FAILURE, config.getInfo().getLastFetchStatus());
        // The value 2.123.9 comes from the defaults Home set, since no fetch has succeeded.
        assertEquals("2.123.9", config.getString("release_version"));
        // No version has been recorded as notified, so no soft-update prompt state was written.
        assertNull(PreferenceManager.getDefaultSharedPreferences(home).getString("lastNotifiedVersionForSoftUpdate", null));
    }
}
