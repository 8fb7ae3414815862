package com.lornelin.feature.home.offer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.LineBackgroundSpan;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.offer.daily.OfferDailyActivity;
import com.lornelin.feature.home.offer.filter.OfferFilterBottomSheet;
import com.lornelin.feature.home.offer.filter.WardSelectorBottomSheet;
import com.lornelin.feature.home.offer.nhsp.NhspLoginFragment;
import com.lornelin.feature.home.offer.timesheet.TimesheetAdapter;
import com.lornelin.feature.shared.CheckableImageView;
import com.lornelin.rightnurse.R;
import com.nortaza.support.progressbutton.ProgressButton;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** The month calendar, a day's offers and timesheets, the offers filter, the NHSP login and the partner links. */
@RunWith(RobolectricTestRunner.class)
public class OfferCalendarJobsTest {

    @Test
    public void nurseSeesHerOffersOnTheMonthCalendarAndOpensADay() {
        HomeActivity home = OfferJobsTest.offersTab("nurse@example.org");
        MaterialCalendarView calendar = calendar(home);
        long open = start("s-open"), booked = start("s-filled");
        AppFlow.waitUntil("the open offer's mark", () -> marks(day(calendar, open)).contains("ShiftIconSpan"));
        // The booked mark is checked only when both shifts fall in the same month, because day()
        // can move the calendar forward only one month from what it shows.
        if (month(open) == month(booked)) assertTrue(marks(day(calendar, booked)).contains("BookedDaySpan"));

        // A click on the open offer's cell opens the daily view for that date.
        day(calendar, open).performClick();
        OfferDailyActivity daily = (OfferDailyActivity) AppFlow.follow(home);
        OfferJobsTest.shownList(daily, "o-open");
        assertTrue(daily.getTitle().toString().startsWith("Offers, "));
        // The next two days: the accepted shift is on the day's Upcoming tab.
        Views.clickText(daily.getWindow().getDecorView(), "Next");
        Views.clickText(daily.getWindow().getDecorView(), "Next");
        OfferJobsTest.tab(daily, 1);
        OfferJobsTest.shownList(daily, "o-upcoming");
    }

    @Test
    public void nurseOpensTodayWhoseEmptyUpcomingTabPointsToAvailableShiftsAndGoesBackADay() {
        HomeActivity home = OfferJobsTest.offersTab("nurse@example.org");
        // Divides by 1000 because day() takes epoch seconds and multiplies them back into
        // milliseconds.
        day(calendar(home), System.currentTimeMillis() / 1000).performClick();
        OfferDailyActivity daily = (OfferDailyActivity) AppFlow.follow(home);
        OfferJobsTest.tab(daily, 1);
        ViewPager pager = daily.findViewById(R.id.view_pager);
        // instantiateItem is used here to get the page-1 fragment the pager already holds, so the
        // search stays inside the Upcoming page's view.
        View upcoming = ((Fragment) pager.getAdapter().instantiateItem(pager, 1)).requireView();
        Views.waitUntil(upcoming, "the empty upcoming list", () -> Views.findText(upcoming, "See available shifts") != null);
        // No assertion follows, so this checks only that paging back a day runs without error.
        Views.clickText(daily.getWindow().getDecorView(), "Previous");
    }

    @Test
    public void nhspNurseSeesAPastDaysTimesheetInTheDailyView() {
        HomeActivity home = OfferJobsTest.offersTab("nhsp.nurse@example.org");
        MaterialCalendarView calendar = calendar(home);
        day(calendar, System.currentTimeMillis() / 1000).performClick();
        OfferDailyActivity daily = (OfferDailyActivity) AppFlow.follow(home);
        View decor = daily.getWindow().getDecorView();
        // Two taps move the daily view two days back from today.
        Views.clickText(decor, "Previous");
        Views.clickText(decor, "Previous");
        // A new week first asks for the declaration.
        Views.waitUntil(decor, "the day's timesheet", () -> {
            View accept = daily.findViewById(R.id.accept_button);
            // The accept button is tapped on any poll where it is shown, so the wait goes on
            // whether or not the declaration appears.
            if (accept != null && accept.isShown()) accept.performClick();
            // The answer comes from the first shown timesheet list with exactly one row, so other
            // lists of that shape are not checked.
            for (RecyclerView r : Views.all(decor, RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof TimesheetAdapter && r.getChildCount() == 1)
                    return "tm-1".equals(((TimesheetAdapter) r.getAdapter()).getItem(0).getId());
            return false;
        });
        // The past day's title starts with "Completed" rather than "Offers, ".
        assertTrue(daily.getTitle().toString().startsWith("Completed"));
    }

    @Test
    public void nurseFiltersOpenOffersByShiftTypeAndWard() {
        HomeActivity home = OfferJobsTest.offersTab("nurse@example.org");
        OfferJobsTest.shownList(home, "o-open");
        // Not a trust the partner links are for.
        assertFalse(OfferJobsTest.menuItem(home, R.id.allocate_me_app).isVisible());
        // The open offer is an early shift in A&E: a late-shift filter hides it.
        OfferFilterBottomSheet sheet = filter(home);
        View root = sheet.getDialog().getWindow().getDecorView();
        List<CheckableImageView> shiftTypes = Views.all(root, CheckableImageView.class);
        // Index 1 of the sheet's CheckableImageViews is taken as the late shift type; the saved
        // start time below bears this out.
        shiftTypes.get(1).performClick();
        // Idle lets the click settle before Apply reads the selection.
        AppFlow.idle();
        Views.clickText(root, "Apply");
        AppFlow.waitUntil("the filtered list", () -> !shows(home, "o-open"));
        // The applied filter is saved to user preferences, and the late type saves a 15:00 start
        // time.
        assertEquals("15:00", prefs().getShiftFilterPreference().getStartTime());

        // The filter opens as saved; early instead of late, and the A&E ward, show it again.
        sheet = filter(home);
        View again = sheet.getDialog().getWindow().getDecorView();
        shiftTypes = Views.all(again, CheckableImageView.class);
        // The reopened sheet shows the saved choice, so the late type is still checked.
        assertTrue(shiftTypes.get(1).isChecked());
        shiftTypes.get(1).performClick();
        shiftTypes.get(0).performClick();
        AppFlow.idle();
        // This entry opens the ward selector as a child of the filter sheet, which is why it is
        // looked up in the sheet's child fragment manager.
        again.findViewById(R.id.filter_profile_entry).performClick();
        AppFlow.idle();
        WardSelectorBottomSheet wards = (WardSelectorBottomSheet) only(sheet.getChildFragmentManager(), WardSelectorBottomSheet.class);
        View wardRoot = wards.getDialog().getWindow().getDecorView();
        // The ward names appear only after loading, so the test waits before clicking one.
        Views.waitUntil(wardRoot, "the wards", () -> Views.findText(wardRoot, "Accident & Emergency") != null);
        Views.clickText(wardRoot, "Accident & Emergency");
        Views.clickText(wardRoot, "Save");
        AppFlow.idle();
        Views.clickText(again, "Apply");
        OfferJobsTest.shownList(home, "o-open");
        // The first saved ward's id shows that the chosen ward was stored.
        assertEquals("w-a-and-e", prefs().getShiftFilterPreference().getWards().get(0).getId());

        // Newly added only: the open offer's shift was created over a day ago.
        sheet = filter(home);
        View third = sheet.getDialog().getWindow().getDecorView();
        // Turning on the newly added switch stores a createdSince bound, which the open offer's
        // shift no longer meets.
        third.findViewById(R.id.filter_new_switch).performClick();
        AppFlow.idle();
        Views.clickText(third, "Apply");
        AppFlow.waitUntil("the newly added offers", () -> !shows(home, "o-open"));
        assertNotNull(prefs().getShiftFilterPreference().getCreatedSince());
    }

    @Test
    public void nhspNurseLinksHerNhspAccountWhenOffersNeedIt() {
        JsonObject user = StandIns.backend().find("users", "u-nhsp-nurse");
        user.remove("nhsp_staff_id");
        HomeActivity home = (HomeActivity) AppFlow.start("nhsp.nurse@example.org");
        com.aurelhubert.ahbottomnavigation.AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        AppFlow.waitUntil("the tabs", () -> nav.getItemsCount() > 0);
        // Finds the Offers tab by its title; when several match, the last one is selected.
        for (int i = 0; i < nav.getItemsCount(); i++) if (nav.getItem(i).getTitle(home).equals("Offers")) nav.setCurrentItem(i);
        AppFlow.waitUntil("the NHSP login", () -> home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof NhspLoginFragment);
        AppFlow.idle();
        View root = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container).requireView();
        // The first ProgressButton in the login fragment is used as its submit button.
        ProgressButton submit = Views.all(root, ProgressButton.class).get(0);
        submit.performClick();
        AppFlow.idle();
        assertNotNull(Views.findText(root, "Please enter your username"));
        List<EditText> inputs = Views.all(root, EditText.class);
        // Leaving the empty username for the password field flags the username and clears the password's error.
        inputs.get(1).requestFocus();
        AppFlow.idle();
        assertNotNull(Views.findText(root, "Please enter your username"));
        assertNull(Views.findText(root, "Please enter your password"));
        // With a username but no password, submitting shows the password error and saves nothing.
        inputs.get(0).setText("hattie.h");
        submit.performClick();
        AppFlow.idle();
        assertNotNull(Views.findText(root, "Please enter your password"));
        assertFalse(user.has("nhsp_username"));

        // A wrong password shows the error message and still leaves nhsp_username unset; the next
        // submit with the right password saves it.
        inputs.get(1).setText("Wrong1!");
        submit.performClick();
        Views.waitForText(home, "Your NHSP username or password is incorrect");
        assertFalse(user.has("nhsp_username"));
        inputs.get(1).setText("Password1!");
        submit.performClick();
        AppFlow.waitUntil("the linked account", () -> "hattie.h".equals(user.has("nhsp_username") ? user.get("nhsp_username").getAsString() : null));
        AppFlow.waitUntil("the page after the login", () -> !(home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof NhspLoginFragment));
        // The Offers tab (reached again from another tab) now opens with its lists, the NHSP timesheets among them.
        nav.setCurrentItem(nav.getCurrentItem() == 0 ? 1 : 0);
        AppFlow.idle();
        OfferJobsTest.tapOffers(home);
        // Tab index 2 holds the NHSP timesheets; the same declaration handling as the daily test
        // runs while waiting for any shown timesheet list with rows.
        OfferJobsTest.tab(home, 2);
        View decor = home.getWindow().getDecorView();
        Views.waitUntil(decor, "the NHSP timesheets", () -> {
            View accept = home.findViewById(R.id.accept_button);
            if (accept != null && accept.isShown()) accept.performClick();
            for (RecyclerView r : Views.all(decor, RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof TimesheetAdapter && r.getChildCount() > 0) return true;
            return false;
        });
    }

    @Test
    public void nhspTrustNurseOpensThePartnerLinks() {
        HomeActivity home = OfferJobsTest.offersTab("nhsp.nurse@example.org");
        // The partner items become visible only after the account's trust is known, so the test
        // waits for them.
        AppFlow.waitUntil("the partner items", () -> OfferJobsTest.menuItem(home, R.id.allocate_me_app) != null && OfferJobsTest.menuItem(home, R.id.allocate_me_app).isVisible());
        assertTrue(OfferJobsTest.menuItem(home, R.id.nhs_professionals).isVisible());
        tapMenu(home, R.id.allocate_me_app);
        Intent store = shadowOf(home).getNextStartedActivity();
        // The first item opens a store listing through a market URI.
        assertEquals("market://details?id=com.example.allocateme", store.getDataString());
        tapMenu(home, R.id.nhs_professionals);
        // The second item passes its link as the contentLink extra.
        assertEquals("https://bookings.nhsprofessionals.nhs.uk/", shadowOf(home).getNextStartedActivity().getStringExtra("contentLink"));
        tapMenu(home, R.id.help);
        assertEquals(com.lornelin.feature.shared.support.SupportActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------------------------------

    static com.lornelin.locale.UserPreferences prefs() {
        // User preferences, where the filter sheet stores its chosen shift types, wards and
        // createdSince bound.
        return AppFlow.app().core().userPreferences();
    }

    /** Taps the item of the screen's toolbar menu as a user does. */
    static void tapMenu(Activity activity, int id) {
        // Searches every Toolbar in the window and acts on the first whose menu has the id; idle
        // lets the resulting screen or sheet appear before the caller looks for it.
        for (Toolbar toolbar : Views.all(activity.getWindow().getDecorView(), Toolbar.class))
            if (toolbar.getMenu().findItem(id) != null) {
                toolbar.getMenu().performIdentifierAction(id, 0);
                AppFlow.idle();
                return;
            }
        throw new AssertionError("no menu item " + id);
    }

    /** Switches the Offers tab to its calendar and returns the month view once shown. */
    static MaterialCalendarView calendar(HomeActivity home) {
        // The calendar item exists only once the tab's menu is set up, so the wait comes before
        // the tap.
        AppFlow.waitUntil("the calendar item", () -> OfferJobsTest.menuItem(home, R.id.calendar_menu_item) != null);
        tapMenu(home, R.id.calendar_menu_item);
        // A one-element array lets the lambda store the view it finds; a plain local could not be
        // assigned inside it.
        MaterialCalendarView[] found = new MaterialCalendarView[1];
        AppFlow.waitUntil("the calendar", () -> {
            // When more than one calendar is shown, the last one found is kept.
            for (MaterialCalendarView c : Views.all(home.getWindow().getDecorView(), MaterialCalendarView.class)) if (c.isShown()) found[0] = c;
            return found[0] != null;
        });
        return found[0];
    }

    static OfferFilterBottomSheet filter(HomeActivity home) {
        tapMenu(home, R.id.filter_menu_item);
        // The filter sheet lives in the child fragment manager of the page fragment held in the
        // home container.
        Fragment pages = home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
        OfferFilterBottomSheet sheet = (OfferFilterBottomSheet) only(pages.getChildFragmentManager(), OfferFilterBottomSheet.class);
        // The sheet is returned only once its dialog is showing, so callers can read its decor
        // view at once.
        AppFlow.waitUntil("the filter", () -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet;
    }

    static Fragment only(FragmentManager fm, Class<?> type) {
        // Returns the first added fragment of the type and fails the test when there is none.
        for (Fragment f : fm.getFragments()) if (type.isInstance(f) && f.isAdded()) return f;
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean shows(Activity activity, String offerId) {
        // Only attached row views are checked, so an offer scrolled out of view counts as not
        // shown.
        for (RecyclerView r : Views.all(activity.getWindow().getDecorView(), RecyclerView.class))
            if (r.isShown() && r.getAdapter() instanceof com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter)
                for (int i = 0; i < r.getChildCount(); i++) {
                    // A child not yet bound has position -1 and is skipped rather than passed to
                    // getOffer.
                    int position = r.getChildAdapterPosition(r.getChildAt(i));
                    com.lornelin.core.data.model.business.offer.Offer o = position < 0 ? null
                            : ((com.lornelin.feature.home.offer.adapter.BaseOfferListAdapter) r.getAdapter()).getOffer(position);
                    if (o != null && o.getId().equals(offerId)) return true;
                }
        return false;
    }

    static long start(String shiftId) {
        return StandIns.backend().find("shifts", shiftId).get("start_date").getAsLong();
    }

    static int month(long epochSecond) {
        // Uses the default time zone and returns the zero-based month of the year without the
        // year, so the same month in two years compares equal.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(epochSecond * 1000);
        return c.get(Calendar.MONTH);
    }

    /** The calendar's cell for the day of this time (the next month is shown first if it lies there). */
    static CheckedTextView day(MaterialCalendarView calendar, long epochSecond) {
        Calendar when = Calendar.getInstance();
        when.setTimeInMillis(epochSecond * 1000);
        CalendarDay target = CalendarDay.from(when);
        // Months are compared without the year, and the calendar moves forward at most once; for
        // example, with month 4 shown and a target in month 5 it moves once, but a target in month
        // 6 or month 3 fails with "no cell".
        if (calendar.getCurrentDate().getMonth() != target.getMonth()) {
            calendar.goToNext();
            AppFlow.idle();
        }
        for (CheckedTextView cell : Views.all(calendar, CheckedTextView.class)) {
            try {
                // getDate is looked up on each cell's runtime class by reflection; a cell without
                // it fails the test with its AssertionError.
                java.lang.reflect.Method date = cell.getClass().getMethod("getDate");
                date.setAccessible(true);
                // A cell with the target date is returned only if enabled, so a disabled cell with
                // the same date is passed over.
                if (target.equals(date.invoke(cell)) && cell.isEnabled()) return cell;
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no cell for " + target);
    }

    /** The names of the marks drawn under a calendar cell. */
    static List<String> marks(CheckedTextView cell) {
        List<String> names = new ArrayList<>();
        // Text that is not Spanned yields an empty list; otherwise every LineBackgroundSpan over
        // the whole text is listed, such as "ShiftIconSpan" or "BookedDaySpan".
        if (cell.getText() instanceof Spanned) {
            Spanned text = (Spanned) cell.getText();
            for (LineBackgroundSpan span : text.getSpans(0, text.length(), LineBackgroundSpan.class)) names.add(span.getClass().getSimpleName());
        }
        return names;
    }
}
