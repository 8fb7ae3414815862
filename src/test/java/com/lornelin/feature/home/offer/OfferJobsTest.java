package com.lornelin.feature.home.offer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonObject;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.offer.reply.OfferReplyActivity;
import com.lornelin.feature.home.offer.timesheet.TimesheetAdapter;
import com.lornelin.feature.home.offer.timesheet.detail.NhspTimesheetDetailActivity;
import com.lornelin.feature.home.offer.timesheet.query.NhspTimesheetQueryActivity;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;
import com.google.android.material.tabs.TabLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.ViewSwitcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** The Offers tab, its lists, an offer's detail, replying to it, and the app-rating prompt after a booking. */
@RunWith(RobolectricTestRunner.class)
public class OfferJobsTest {


    /** Signs in, taps the Offers tab and returns the home screen. */
    static HomeActivity offersTab(String email) {
        // The result of AppFlow.start is cast to HomeActivity, so the helper relies on the account
        // landing on Home after sign-in.
        return tapOffers((HomeActivity) AppFlow.start(email));
    }

    /** Taps Home's Offers tab and waits for its page. */
    static HomeActivity tapOffers(HomeActivity home) {
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        // The bottom-nav items appear only after the screen sets them up; without this wait the
        // loop below could see zero items and select nothing.
        AppFlow.waitUntil("the tabs", () -> nav.getItemsCount() > 0);
        // The item is matched by title, not position. If several items carry the title, the last
        // one wins; if none does, the wait below fails with its label.
        for (int i = 0; i < nav.getItemsCount(); i++) if (nav.getItem(i).getTitle(home).equals("Offers")) nav.setCurrentItem(i);
        // The wait is on the fragment type in the container rather than on the nav state, because
        // the page swap happens after setCurrentItem returns.
        AppFlow.waitUntil("the offers page", () -> home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof OfferPagesFragment);
        return home;
    }

    /** The shown list's recycler once it holds an offer. */
    static RecyclerView shownList(Activity activity, String id) {
        // A one-element array lets the lambda publish its match, since a captured local must be
        // effectively final.
        RecyclerView[] found = new RecyclerView[1];
        // Each poll scans every shown recycler with an offer adapter. A row counts only when it
        // has a valid adapter position and the offer at that position has the wanted id.
        Views.waitUntil(activity.getWindow().getDecorView(), "offer " + id, () -> {
            for (RecyclerView r : Views.all(activity.getWindow().getDecorView(), RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof BaseOfferListAdapter)
                    for (int i = 0; i < r.getChildCount(); i++) {
                        // getChildAdapterPosition gives a negative value for a child that is not
                        // bound or is being removed; such a row is skipped rather than passed to
                        // getOffer.
                        int position = r.getChildAdapterPosition(r.getChildAt(i));
                        com.lornelin.core.data.model.business.offer.Offer o = position < 0 ? null : ((BaseOfferListAdapter) r.getAdapter()).getOffer(position);
                        // There is no break here, so if two shown lists hold the id, the last one
                        // scanned is returned.
                        if (o != null && o.getId().equals(id)) found[0] = r;
                    }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Waits for any shown offer list that has at least one laid-out row, whatever offer that is,
     * and returns the first such list.
     */
    static RecyclerView shownList(Activity activity) {
        RecyclerView[] found = new RecyclerView[1];
        Views.waitUntil(activity.getWindow().getDecorView(), "an offer in the list", () -> {
            for (RecyclerView r : Views.all(activity.getWindow().getDecorView(), RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof BaseOfferListAdapter && r.getChildCount() > 0) {
                    found[0] = r;
                    return true;
                }
            return false;
        });
        return found[0];
    }

    /**
     * Only children already laid out are checked. An offer that is scrolled off screen is not
     * found, and nothing scrolls to it.
     */
    static void clickOffer(RecyclerView list, String id) {
        BaseOfferListAdapter adapter = (BaseOfferListAdapter) list.getAdapter();
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            int position = list.getChildAdapterPosition(child);
            if (position >= 0 && adapter.getOffer(position) != null && adapter.getOffer(position).getId().equals(id)) {
                // performClick on the row view fires the row's click listener, the same as a tap
                // would.
                child.performClick();
                return;
            }
        }
        throw new AssertionError("offer " + id + " not shown");
    }

    @Test
    public void doctorOpensAnOpenOfferWithoutMessagesAndAcceptsIt() {
        HomeActivity home = offersTab("doctor@example.org");
        RecyclerView list = shownList(home, "o-doctor");
        clickOffer(list, "o-doctor");
        // The detail screen is taken as a started intent rather than followed, so the backend can
        // be changed before the activity is created from it below.
        Intent detailIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        // While the doctor's trust does not hold the shift, the card's details fail to load; a retry
        // that fails too offers the retry again, and one once the trust holds it shows the details.
        JsonObject doctor = StandIns.backend().find("users", "u-doctor");
        StandIns.read(backend -> {
            doctor.addProperty("trust_id", "t-south");
            return null;
        });
        OfferDetailActivity detail = (OfferDetailActivity) AppFlow.open(detailIntent);
        View decor = detail.getWindow().getDecorView();
        // The offer has no messages: its card and reply actions show all the same.
        Views.waitUntil(decor, "the card and Accept", () -> Views.all(decor, com.lornelin.feature.home.offer.detail.CollapsingShiftCardView.class)
                .get(0).isShown() && Views.findText(decor, "Accept") != null);
        View card = Views.all(decor, com.lornelin.feature.home.offer.detail.CollapsingShiftCardView.class).get(0);
        StateLayout details = Views.all(card, StateLayout.class).get(0);
        // Tapping the card's ViewSwitcher starts the details' load; the wait that follows expects
        // that load to end in NETWORK_ERROR.
        Views.all(card, ViewSwitcher.class).get(0).performClick();
        Views.waitUntil(decor, "the details' error", () -> details.getState() == StateLayout.State.NETWORK_ERROR && details.isShown());
        StandIns.read(backend -> {
            // The retry click and the LOADING check run inside one StandIns.read callback, and the
            // second error is awaited only after that callback returns.
            Views.clickText(card, detail.getString(R.string.try_again));
            Views.waitUntil(decor, "the retry", () -> details.getState() == StateLayout.State.LOADING);
            return null;
        });
        Views.waitUntil(decor, "the details' error again", () -> details.getState() == StateLayout.State.NETWORK_ERROR);
        StandIns.read(backend -> {
            doctor.addProperty("trust_id", "t-north");
            return null;
        });
        // After trust_id is switched back, the same retry button leads to NORMAL, which shows the
        // details.
        Views.clickText(card, detail.getString(R.string.try_again));
        Views.waitUntil(decor, "the details", () -> details.getState() == StateLayout.State.NORMAL);
        // Two shifts booked before: this third one asks for a rating.
        com.lornelin.profile.AppRatingObject rating = AppFlow.app().core().userPreferences().getAppRating();
        // The count is set to 2, then written back with setAppRating, so the app reads it when the
        // booking below counts as the third.
        rating.setShiftCount(2);
        AppFlow.app().core().userPreferences().setAppRating(rating);
        Views.clickText(decor, "Accept");
        OfferReplyActivity reply = (OfferReplyActivity) AppFlow.follow(detail);
        Views.waitForText(reply, "Accept");
        // The first ProgressButton on the reply screen is its submit; the click sends the
        // acceptance.
        Views.all(reply.getWindow().getDecorView(), ProgressButton.class).get(0).performClick();
        // The outcome is read from the backend's stored offer, through offer(), rather than from
        // the screen.
        AppFlow.waitUntil("the accepted offer", () -> "os-accepted".equals(offer("o-doctor").get("status").getAsString()));
        AppFlow.waitUntil("the reply to close", reply::isFinishing);
        // The reply screen finishes with RESULT_OK, which is what it hands back to the detail
        // screen.
        assertEquals(Activity.RESULT_OK, shadowOf(reply).getResultCode());

        // Polls Robolectric's most recent dialog until one is showing; that dialog is taken to be
        // the rating prompt.
        AppFlow.waitUntil("the rating prompt", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog prompt = ShadowDialog.getLatestDialog();
        // The first rating bar in the prompt is set to five stars before the positive button is
        // pressed. The assertion that follows expects the detail screen to start the store page
        // for the app's own package.
        Views.all(prompt.getWindow().getDecorView(), me.zhanghai.android.materialratingbar.MaterialRatingBar.class).get(0).setRating(5);
        ((androidx.appcompat.app.AlertDialog) prompt).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        assertEquals("market://details?id=com.lornelin.rightnurse", shadowOf(detail).getNextStartedActivity().getDataString());
        // This version (the one Settings shows) is now rated, so no later booking asks again.
        assertEquals("2.123.9", AppFlow.app().core().userPreferences().getAppRating().getLatestRatedVersion());
    }

    @Test
    public void nurseCancelsAnUpcomingShiftOnlyWithAReason() {
        HomeActivity home = offersTab("nurse@example.org");
        // Waiting for the first page's list makes sure the Offers page is laid out before tab()
        // looks for its shown TabLayout, which tab() does without waiting.
        shownList(home);
        // Index 1 is the second tab, the page expected to hold the upcoming offer.
        tab(home, 1);
        RecyclerView list = shownList(home, "o-upcoming");
        clickOffer(list, "o-upcoming");
        OfferDetailActivity detail = (OfferDetailActivity) AppFlow.follow(home);
        AppFlow.waitUntil("the cancel item", () -> menuItem(detail, R.id.offer_detail_cancel) != null && menuItem(detail, R.id.offer_detail_cancel).isVisible());
        // The toolbar's item is passed straight to onOptionsItemSelected instead of being tapped
        // in a menu popup.
        detail.onOptionsItemSelected(menuItem(detail, R.id.offer_detail_cancel));
        OfferReplyActivity reply = (OfferReplyActivity) AppFlow.follow(detail);
        Spinner reasons = Views.all(reply.getWindow().getDecorView(), Spinner.class).get(0);
        // More than one entry is needed because the reason picked below sits at position 1. The
        // first submit, made with the initial selection, has to leave the offer accepted.
        AppFlow.waitUntil("the reasons", () -> reasons.isShown() && reasons.getCount() > 1 && reasons.getSelectedView() != null);
        ProgressButton submit = Views.all(reply.getWindow().getDecorView(), ProgressButton.class).get(0);
        submit.performClick();
        AppFlow.idle();
        assertEquals("os-accepted", offer("o-upcoming").get("status").getAsString());
        // The user picks the first reason from the spinner's list.
        reasons.getOnItemSelectedListener().onItemSelected(reasons, reasons.getSelectedView(), 1, reasons.getItemIdAtPosition(1));
        submit.performClick();
        AppFlow.waitUntil("the cancelled offer", () -> "os-cancelled".equals(offer("o-upcoming").get("status").getAsString()));
    }

    @Test
    public void nhspNurseAcceptsTheDeclarationThenReleasesAndQueriesATimesheet() {
        // The seeded timesheet is set to awaiting before sign-in, so it loads in a state the user
        // can release.
        timesheet("tm-1").addProperty("status_id", "ts-awaiting");
        HomeActivity home = offersTab("nhsp.nurse@example.org");
        // Index 2, the third tab, shows the declaration first; the timesheet list appears only
        // after Accept.
        tab(home, 2);
        View decor = home.getWindow().getDecorView();
        AppFlow.waitUntil("the declaration", () -> home.findViewById(R.id.accept_button) != null && home.findViewById(R.id.accept_button).isShown());
        home.findViewById(R.id.accept_button).performClick();
        RecyclerView[] list = new RecyclerView[1];
        AppFlow.waitUntil("the timesheets", () -> {
            for (RecyclerView r : Views.all(decor, RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof TimesheetAdapter && r.getChildCount() > 0) list[0] = r;
            return list[0] != null;
        });
        // The first row is taken to be tm-1, the timesheet whose status the waits below check.
        list[0].getChildAt(0).performClick();
        NhspTimesheetDetailActivity detail = (NhspTimesheetDetailActivity) AppFlow.follow(home);
        Views.waitForText(detail, "RS-104");
        Views.clickText(detail.getWindow().getDecorView(), "Release timesheet");
        AppFlow.waitUntil("the release", () -> "ts-released".equals(timesheet("tm-1").get("status_id").getAsString()));

        AppFlow.waitUntil("the query item", () -> menuItem(detail, R.id.query) != null);
        detail.onOptionsItemSelected(menuItem(detail, R.id.query));
        NhspTimesheetQueryActivity query = (NhspTimesheetQueryActivity) AppFlow.follow(detail);
        EditText text = Views.all(query.getWindow().getDecorView(), EditText.class).get(0);
        // AppFlow.idle lets the screen react to the typed text before Send is tapped.
        text.setText("The break was 15 minutes");
        AppFlow.idle();
        Views.clickText(query.getWindow().getDecorView(), "Send");
        AppFlow.waitUntil("the query", () -> "ts-queried".equals(timesheet("tm-1").get("status_id").getAsString()));
        // The typed text has to come back as the first entry of the provider's query_history
        // array.
        assertEquals("The break was 15 minutes", timesheet("tm-1").getAsJsonObject("provider").getAsJsonArray("query_history")
                .get(0).getAsJsonObject().get("text").getAsString());
    }

    /**
     * Scans the offers array of every shift and returns the first offer with the id. It throws
     * instead of returning null, so a mistyped id fails at this point.
     */
    static JsonObject offer(String id) {
        for (JsonObject shift : StandIns.backend().col("shifts"))
            for (com.google.gson.JsonElement offer : shift.getAsJsonArray("offers"))
                if (id.equals(offer.getAsJsonObject().get("id").getAsString())) return offer.getAsJsonObject();
        throw new AssertionError("no offer " + id);
    }

    /** The item of the screen's toolbar menu, as the user sees it. */
    static android.view.MenuItem menuItem(Activity activity, int id) {
        // Only toolbars inside the decor view are searched. The null returned when none holds the
        // id is what callers' waits treat as "not ready yet".
        for (androidx.appcompat.widget.Toolbar toolbar : Views.all(activity.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class)) {
            android.view.MenuItem item = toolbar.getMenu().findItem(id);
            if (item != null) return item;
        }
        return null;
    }

    static JsonObject timesheet(String id) {
        return StandIns.backend().find("timesheets", id);
    }

    /** Selects the Offers tab's page at {@code index} as a user taps its tab. */
    static void tab(Activity home, int index) {
        // Takes the first shown TabLayout right away; orElseThrow fails at once if none is shown,
        // because there is no wait before it.
        TabLayout tabs = Views.all(home.getWindow().getDecorView(), TabLayout.class).stream().filter(View::isShown).findFirst().orElseThrow();
        // Waits until the tab at the index exists, since the tabs can be added after the layout
        // appears.
        AppFlow.waitUntil("the tab", () -> tabs.getTabCount() > index);
        tabs.getTabAt(index).select();
        // Idling lets the page switch finish before the caller looks for that page's list.
        AppFlow.idle();
    }
}
