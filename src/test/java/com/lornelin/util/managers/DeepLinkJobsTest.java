package com.lornelin.util.managers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.pm.ShortcutInfoCompat;
import androidx.core.content.pm.ShortcutManagerCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.gson.JsonPrimitive;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomePage;
import com.lornelin.feature.home.HomeViewModel;
import com.lornelin.feature.home.chat.detail.ChatDetailActivity;
import com.lornelin.feature.home.offer.OfferPagesFragment;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.profile.others.OtherProfileActivity;
import com.lornelin.feature.home.profile.yours.ProfileActivity;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.rightnurse.R;

import org.json.JSONObject;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Branch deep links (the link data handed to DeepLinkManager as Branch hands it to Home) and the launcher shortcuts. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class DeepLinkJobsTest {

    /**
     * If the start lands on another screen, the assertion fails and names that screen's class.
     */
    static HomeActivity home(String email) {
        Activity started = AppFlow.start(email);
        assertTrue(started.getClass().getSimpleName(), started instanceof HomeActivity);
        return (HomeActivity) started;
    }

    /** What Branch's session hands Home for a clicked link with these parameters. */
    static void click(HomeActivity home, String... params) throws Exception {
        // Every link carries "+clicked_branch_link" set to true, as Branch's data does for a
        // clicked link.
        JSONObject link = new JSONObject().put("+clicked_branch_link", true);
        // Parameters are read as key/value pairs, so ("doctorId", "u-doctor") puts
        // doctorId=u-doctor; an odd count throws on the last key.
        for (int i = 0; i < params.length; i += 2) link.put(params[i], params[i + 1]);
        home.getDeepLinkManager().handleDeepLink(home, link);
        // Runs queued main-looper work so that a screen started without a network call is already
        // recorded when the caller looks.
        AppFlow.idle();
    }

    /** The next activity Home starts (waiting for the network calls a link makes first). */
    static Intent opened(HomeActivity home) {
        // A one-element array lets the lambda store the intent, and the same call that tests for
        // it also takes it off the queue, so each intent is read once.
        Intent[] next = new Intent[1];
        AppFlow.waitUntil("a screen to open", () -> (next[0] = shadowOf(home).getNextStartedActivity()) != null);
        return next[0];
    }

    static String openedName(HomeActivity home) {
        return opened(home).getComponent().getClassName();
    }

    static List<String> shortcutIds() {
        List<String> ids = new ArrayList<>();
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(AppFlow.app())) ids.add(shortcut.getId());
        return ids;
    }

    @Test
    public void linksOpenTheOfferTheProfilesAndTheTimesheetApproval() throws Exception {
        // The head_user flag is set before sign-in; the timesheet-approval link below is checked
        // for a head user.
        StandIns.backend().find("users", "u-nurse").addProperty("head_user", true);
        HomeActivity home = home("nurse@example.org");

        // offerDetail "1" with an offerId opens the offer itself; the admin test sends "0" with a
        // shiftId and gets the shift screen instead.
        click(home, "offerId", "o-open", "offerDetail", "1");
        Intent offer = opened(home);
        assertEquals(OfferDetailActivity.class.getName(), offer.getComponent().getClassName());
        assertEquals("o-open", offer.getStringExtra("offerId"));

        // userIds names the signed-in nurse, so her own profile opens rather than another user's.
        click(home, "UserType", "1", "userIds", "u-nurse");
        assertEquals(ProfileActivity.class.getName(), openedName(home));
        click(home, "doctorId", "u-doctor");
        Intent profile = opened(home);
        assertEquals(OtherProfileActivity.class.getName(), profile.getComponent().getClassName());
        AppFlow.waitUntil("the doctor's profile", () -> Views.findText(AppFlow.open(profile).getWindow().getDecorView(), "Derek Doyle") != null);

        // Timesheet approval: a head user lands on the Offers page's "to approve" tab.
        click(home, "type", "2");
        Intent approval = opened(home);
        // A default of -1 makes a missing extra fail the comparison.
        assertEquals(HomePage.ContractorPage.ContractorOfferPage.INSTANCE.getPageId(), approval.getIntExtra("currentPage", -1));
        // The tab is not carried in the intent; it is read from the stored user preferences.
        assertEquals(HomeActivity.OfferListTab.TO_APPROVE.getValue(), AppFlow.app().core().userPreferences().getLastSelectedOfferTab());

        // A link with none of the known keys opens nothing.
        click(home, "campaign", "spring");
        // Each earlier opened() took its intent, so a null here means this click started nothing
        // by the time the looper went idle.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void bankAdminShiftLinkOpensTheShift() throws Exception {
        HomeActivity home = home("admin@example.org");
        click(home, "offerId", "o-open", "offerDetail", "0", "shiftId", "s-open");
        Intent shift = opened(home);
        assertEquals(ShiftDetailActivity.class.getName(), shift.getComponent().getClassName());
        assertFalse(AppFlow.open(shift).isFinishing());
    }

    @Test
    public void conversationLinkJoinsTheUserAndOpensTheChat() throws Exception {
        // The nurse is removed from the channel before Home starts, so only the link's join can
        // put her back.
        StandIns.backend().find("channels", "ch-team").getAsJsonArray("participant_ids").remove(new JsonPrimitive("u-nurse"));
        HomeActivity home = home("nurse@example.org");
        // get returns the HomeViewModel already held in Home's store, not a new one, whatever the
        // factory.
        HomeViewModel viewModel = new ViewModelProvider(home.getViewModelStore(), new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);
        // The link is clicked only once the chat manager reports a connection.
        AppFlow.waitUntil("the chat connection", () -> viewModel.getChatManager().isConnected());

        click(home, "conversationId", "ch-team");
        AppFlow.waitUntil("joining the conversation", () -> StandIns.read(backend -> backend.find("channels", "ch-team")
                .getAsJsonArray("participant_ids").contains(new JsonPrimitive("u-nurse"))));
        // The chat opens 2 s after the join's answer arrives: the clock moves on while the test waits for it.
        Intent[] opened = new Intent[1];
        AppFlow.waitUntil("the chat to open", () -> {
            // Each poll moves the clock 100 ms, so the 2 s delay passes after about 20 polls.
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            return (opened[0] = shadowOf(home).getNextStartedActivity()) != null;
        });
        Intent chat = opened[0];
        assertEquals(ChatDetailActivity.class.getName(), chat.getComponent().getClassName());
    }

    @Test
    public void shortcutsFollowTheUserTypeAndGoOnLogout() {
        HomeActivity home = home("nurse@example.org");
        // The nurse is a contractor and gets four shortcuts; they are added after Home starts,
        // hence the wait.
        AppFlow.waitUntil("the nurse's shortcuts", () -> shortcutIds().size() == 4);
        // The shortcuts are compared as a set, so their order is not checked.
        assertEquals(java.util.Set.of("CONTRACTOR_MESSAGES", "CONTRACTOR_OPEN_SHIFTS", "CONTRACTOR_UPCOMING_SHIFTS", "CONTRACTOR_CALENDAR"),
                new java.util.HashSet<>(shortcutIds()));

        // The "Upcoming shifts" shortcut opens Home on the Offers page.
        Intent upcoming = null;
        for (ShortcutInfoCompat shortcut : ShortcutManagerCompat.getDynamicShortcuts(AppFlow.app()))
            if (shortcut.getId().equals("CONTRACTOR_UPCOMING_SHIFTS")) upcoming = shortcut.getIntent();
        // Opening the shortcut's intent starts a second HomeActivity; the first one stays open for
        // the logout below.
        HomeActivity shortcutHome = (HomeActivity) AppFlow.open(upcoming);
        AppFlow.waitUntil("the offers page", () -> {
            Fragment page = shortcutHome.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
            return page instanceof OfferPagesFragment;
        });

        // Log out from Settings: no shortcut is left.
        shadowOf(home).clickMenuItem(android.R.id.home);
        AppFlow.idle();
        DialogFragment sheet = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("profileNavigationTag");
        Views.clickText(sheet.requireDialog().getWindow().getDecorView(), "Settings");
        Activity settings = AppFlow.follow(home);
        Views.clickText(settings.getWindow().getDecorView(), "Log out");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.waitUntil("the shortcuts to go", () -> shortcutIds().isEmpty());
    }

    @Test
    public void basicUserGetsTheMessagesShortcutOnly() {
        home("basic@example.org");
        AppFlow.waitUntil("the basic user's shortcuts", () -> !shortcutIds().isEmpty());
        // An exact one-element list: the basic user gets the messages shortcut and nothing else.
        assertEquals(List.of("BASIC_MESSAGES"), shortcutIds());
    }
}
