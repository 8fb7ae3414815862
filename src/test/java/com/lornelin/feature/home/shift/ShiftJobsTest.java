package com.lornelin.feature.home.shift;

import static com.lornelin.feature.home.directory.DirectoryJobsTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.ShiftDetailBinding4;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity;
import com.lornelin.feature.home.offer.create.CreateShiftOfferActivity;
import com.lornelin.feature.home.offer.detail.OfferDetailActivity;
import com.lornelin.feature.home.shift.detail.OfferItemView;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.feature.home.shift.list.ShiftListAdapter;
import com.lornelin.feature.home.shift.list.ShiftFilterResultActivity;
import com.lornelin.feature.home.shift.list.ShiftPagesFragment;
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterActivity;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.filter.WardFilterSelectorActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import testsupport.AppFlow;
import testsupport.Views;

import standin.StandIns;

/** Bank-admin shifts: the Shifts tab by state, paged; filtering it; a shift's detail with its offers; offering a shift. */
@RunWith(RobolectricTestRunner.class)
public class ShiftJobsTest {

    @Test
    public void bankAdminOpensAnUnfilledShiftAndItsOffer() {
        // The sign-in flow is expected to land on HomeActivity; the cast fails otherwise.
        HomeActivity home = (HomeActivity) AppFlow.start("admin@example.org");
        // Rows can only be found once the container holds ShiftPagesFragment.
        AppFlow.waitUntil("the shifts page", () -> home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container) instanceof ShiftPagesFragment);
        shiftRow(home.getWindow().getDecorView(), "s-open").performClick();
        AppFlow.idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ShiftDetailActivity.class.getName(), next.getComponent().getClassName());
        ShiftDetailActivity detail = (ShiftDetailActivity) AppFlow.open(next);
        Views.waitForText(detail, "Nora Nightingale");
        // The first offer item must open that offer's detail screen.
        Views.all(detail.getWindow().getDecorView(), OfferItemView.class).get(0).performClick();
        assertEquals(OfferDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    /** The Shifts tab lists each state on its own page and loads the next page of unfilled shifts on scrolling down. */
    @Test
    public void bankAdminPagesShiftsByState() {
        com.google.gson.JsonObject model = StandIns.backend().find("shifts", "s-unfilled");
        for (int i = 0; i < 30; i++) {
            // Each copy is a deep copy, so setting its id leaves the model and the other copies
            // unchanged.
            com.google.gson.JsonObject copy = model.deepCopy();
            copy.addProperty("id", "s-more-" + i);
            // Adds 30 extra unfilled shifts, s-more-0 to s-more-29, which makes the first tab need
            // more than one page.
            StandIns.backend().col("shifts").add(copy);
        }
        Activity home = AppFlow.start("admin@example.org");
        waitFor(null, "the shifts page", () -> fragment(home) instanceof ShiftPagesFragment);
        View page = home.findViewById(R.id.home_fragment_container);
        // A shift at index 24 means the first page of 25 has arrived.
        waitFor(page, "a first page of 25", () -> shownShiftList(home) != null && ((ShiftListAdapter) shownShiftList(home).getAdapter()).getShiftAt(24) != null);
        RecyclerView list = shownShiftList(home);
        assertEquals(25, list.getAdapter().getItemCount());
        // Scrolls far past the end, so the list asks for its next page.
        list.scrollBy(0, 100_000);
        // Index 32 holds the 30th copy, so the second page has loaded and the copies keep their
        // order.
        waitFor(page, "the next page", () -> ((ShiftListAdapter) list.getAdapter()).getShiftAt(32) != null);
        assertEquals("s-more-29", ((ShiftListAdapter) list.getAdapter()).getShiftAt(32).getId());

        com.google.android.material.tabs.TabLayout tabs = page.findViewById(R.id.tabs);
        // Index 0 is unused, so the array index matches the tab index; tabs 1 and 2 each hold
        // exactly one shift.
        String[] only = {null, "s-filled", "s-done"};
        for (int tab = 1; tab <= 2; tab++) {
            tabs.getTabAt(tab).select();
            // Each tab has its own list, so the wait is for a list other than the first tab's that
            // has a first row.
            waitFor(page, only[tab], () -> shownShiftList(home) != list && ((ShiftListAdapter) shownShiftList(home).getAdapter()).getShiftAt(0) != null);
            ShiftListAdapter adapter = (ShiftListAdapter) shownShiftList(home).getAdapter();
            assertEquals(1, adapter.getItemCount());
            assertEquals(only[tab], adapter.getShiftAt(0).getId());
        }
    }

    /** The list of the Shifts tab's current page (the one page resumed). */
    private static RecyclerView shownShiftList(Activity home) {
        // Only the resumed child page is taken as the shown one; null is returned when no page is
        // resumed with a view yet.
        for (androidx.fragment.app.Fragment page : fragment(home).getChildFragmentManager().getFragments())
            if (page.isResumed() && page.getView() != null) return Views.all(page.getView(), RecyclerView.class).get(0);
        return null;
    }

    /** The bank admin picks a ward in the ward filter selector, applies the filter and sees only that ward's shifts. */
    @Test
    public void bankAdminFiltersShiftsByWard() {
        Activity home = AppFlow.start("admin@example.org");
        waitFor(null, "the shifts page", () -> fragment(home) instanceof ShiftPagesFragment);
        menu(home, R.id.filter_menu_item);
        Activity filter = AppFlow.open(next(home, ShiftListFilterActivity.class));
        View screen = filter.findViewById(android.R.id.content);
        Toolbar toolbar = filter.findViewById(R.id.toolbar);
        // The apply action stays hidden until a filter value is chosen.
        assertFalse("nothing chosen yet", toolbar.getMenu().findItem(R.id.apply_filters_menu_item).isVisible());
        click(screen, filter.getString(R.string.filter_wards));
        // The ward row starts its selector for a result; that intent is later used to hand the
        // result back.
        Intent request = Shadows.shadowOf(filter).getNextStartedActivityForResult().intent;
        assertEquals(WardFilterSelectorActivity.class.getName(), request.getComponent().getClassName());
        Activity selector = AppFlow.open(request);
        View list = selector.findViewById(android.R.id.content);
        waitFor(list, "wards", () -> find(list, "Cardiology") != null && find(list, "Accident & Emergency") != null);
        click(list, "Cardiology");
        click(list, selector.getString(R.string.save));
        assertTrue(selector.isFinishing());
        // The selector's result intent is passed to the filter screen by hand, together with the
        // original request.
        Shadows.shadowOf(filter).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(selector).getResultIntent());
        AppFlow.idle();
        assertTrue("a ward is chosen", toolbar.getMenu().findItem(R.id.apply_filters_menu_item).isVisible());
        // performIdentifierAction returns true only if the apply item was handled.
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.apply_filters_menu_item, 0));
        // Android has stopped Home, which the filter screens cover (AppFlow leaves it running).
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
        // performStop is not public, so it is called through reflection; the parameter types must
        // match its declared signature.
        org.robolectric.util.ReflectionHelpers.callInstanceMethod(Activity.class, home, "performStop",
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(boolean.class, true), org.robolectric.util.ReflectionHelpers.ClassParameter.from(String.class, "stop()"));
        Activity results = AppFlow.open(next(filter, ShiftFilterResultActivity.class));
        View root = results.findViewById(android.R.id.content);
        waitFor(root, "the filtered shifts", () -> texts(root).contains("Cardiology"));
        // The results show a summary of one ward chosen out of three, and no shift from the ward
        // left out.
        assertTrue(texts(root), texts(root).contains("1 of 3 wards"));
        assertFalse(texts(root), texts(root).contains("Accident & Emergency"));

        click(screen, filter.getString(R.string.filter_reset));
        // Reset asks for confirmation; its positive button clears the chosen ward.
        dialogButton(android.content.DialogInterface.BUTTON_POSITIVE);
        assertFalse("a reset filter has nothing to apply", toolbar.getMenu().findItem(R.id.apply_filters_menu_item).isVisible());
    }

    /** From the staff found for a shift, the bank admin offers a contractor another unfilled shift, chosen in the shift selection (retried until it loads), with a message. */
    @Test
    public void bankAdminOffersAChosenUnfilledShiftWithAMessage() {
        Activity home = AppFlow.start("admin@example.org");
        waitFor(null, "the shifts page", () -> fragment(home) instanceof ShiftPagesFragment);
        View page = home.findViewById(R.id.home_fragment_container);
        waitFor(page, "shifts", () -> texts(page).contains("Accident & Emergency"));
        click(page, "Accident & Emergency");
        Activity detail = AppFlow.open(next(home, ShiftDetailActivity.class));
        // The detail layout's binding is read from the first child of the content view, which
        // gives access to its search button.
        ShiftDetailBinding4 binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(detail.findViewById(android.R.id.content), "find staff", () -> binding.searchButton.isShown());
        binding.searchButton.performClick();
        Activity results = AppFlow.open(next(detail, SearchResultsActivity.class));
        View found = results.findViewById(android.R.id.content);
        waitFor(found, "staff", () -> texts(found).contains("Ian Newcomer"));
        Activity create = offerFrom(results);
        View form = create.findViewById(android.R.id.content);
        click(form, create.getString(R.string.select_shift));
        Intent request = Shadows.shadowOf(create).getNextStartedActivityForResult().intent;
        // While the server fails the listing (a shift without its start date makes it answer 500), the
        // selection offers a retry; a retry that fails too offers it again, one once it answers shows the shifts.
        com.google.gson.JsonElement start = StandIns.read(backend -> backend.find("shifts", "s-unfilled").remove("start_date"));
        Activity selection = openSelection(request);
        View shifts = selection.findViewById(android.R.id.content);
        StateLayout state = Views.all(shifts, StateLayout.class).get(0);
        waitFor(shifts, "the connection error", () -> state.getState() == StateLayout.State.NETWORK_ERROR);
        // As with openSelection, the retry runs inside StandIns.read, so the LOADING state is seen
        // before the repeated failure arrives.
        StandIns.read(backend -> {
            click(shifts, selection.getString(R.string.try_again));
            waitFor(shifts, "the retry", () -> state.getState() == StateLayout.State.LOADING);
            return null;
        });
        waitFor(shifts, "the connection error again", () -> state.getState() == StateLayout.State.NETWORK_ERROR);
        StandIns.read(backend -> {
            // Puts back the original start date, so the next retry's listing succeeds.
            backend.find("shifts", "s-unfilled").add("start_date", start);
            return null;
        });
        click(shifts, selection.getString(R.string.try_again));
        // shiftRow waits until the successful retry lists s-unfilled, then taps its row to choose
        // it.
        shiftRow(shifts, "s-unfilled").performClick();
        assertTrue(selection.isFinishing());
        // The chosen shift is handed back to the offer screen, which then shows the message box.
        Shadows.shadowOf(create).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(selection).getResultIntent());
        AppFlow.idle();
        EditText message = Views.all(form, EditText.class).get(0);
        assertTrue("the message box shows", message.isShown());
        message.setText("Can you cover this one?");
        click(form, create.getString(R.string.send));
        waitFor(form, "the offer sent", create::isFinishing);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(create).getResultCode());
        com.google.gson.JsonObject offer = offerOf("s-unfilled", "u-incomplete");
        assertNotNull("s-unfilled offered to Ian", offer);
        assertEquals("Can you cover this one?", offer.getAsJsonArray("messages").get(0).getAsJsonObject().get("message").getAsString());

        // The shift the staff were found for is offered as it stands; a second offer of it is refused as already made.
        for (int round = 0; round < 2; round++) {
            Activity again = offerFrom(results);
            if (round == 1) {
                // Every unfilled shift is offered to Ian now: the selection says so.
                click(again.findViewById(android.R.id.content), again.getString(R.string.select_shift));
                Activity none = openSelection(Shadows.shadowOf(again).getNextStartedActivityForResult().intent);
                waitFor(none.findViewById(android.R.id.content), "no unfilled shifts", () -> find(none.findViewById(android.R.id.content), none.getString(R.string.empty_unfilled_shifts_title)) != null);
            }
            click(again.findViewById(android.R.id.content), again.getString(R.string.send));
            // In the first round, the offer screen keeps the shift the staff were found for,
            // s-open, and sending must record an offer of it to Ian.
            if (round == 0) waitFor(found, "the offer sent", () -> again.isFinishing() && offerOf("s-open", "u-incomplete") != null);
            else waitFor(found, "already offered", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), again.getString(R.string.offer_create_already_exists_dialog_title)) != null);
        }
    }

    /**
     * Opens the shift selection. Its list takes the shifts only once the signed-in user has installed
     * the list's adapter (ShiftSelectionActivity casts it); the user comes from memory, which on a
     * device answers long before the network does. The stand-in answers the shifts after that here too.
     */
    private static Activity openSelection(Intent request) {
        return StandIns.read(backend -> {
            Activity selection = AppFlow.open(request);
            RecyclerView list = selection.findViewById(R.id.recycler);
            // Waits with no root view until the list has an adapter, which the signed-in user
            // installs.
            waitFor(null, "the signed-in user", () -> list.getAdapter() != null);
            return selection;
        });
    }

    /** Taps the offer button on the first staff card of the results and opens the offer screen it starts. */
    private static Activity offerFrom(Activity results) {
        View offerButton = null;
        for (android.widget.TextView label : Views.all(results.findViewById(android.R.id.content), android.widget.TextView.class))
            if (label.isShown() && results.getString(R.string.offer_shift).contentEquals(label.getText())) offerButton = (View) label.getParent();
        assertNotNull("no offer button", offerButton);
        offerButton.performClick();
        AppFlow.idle();
        return AppFlow.open(next(results, CreateShiftOfferActivity.class));
    }

    /** The backend stand-in's offer of this shift to this user, or null. */
    private static com.google.gson.JsonObject offerOf(String shiftId, String userId) {
        // Looks through the shift's offers array and matches on user_id; returns null when no
        // offer to that user exists.
        for (com.google.gson.JsonElement o : StandIns.backend().find("shifts", shiftId).getAsJsonArray("offers"))
            if (userId.equals(o.getAsJsonObject().get("user_id").getAsString())) return o.getAsJsonObject();
        return null;
    }

    /** The row of this shift in the shown shift list under {@code root}, scrolled into view once the list holds it. */
    private static View shiftRow(View root, String shiftId) {
        // One-element arrays let the polling lambda store the list and position, since it can only
        // capture effectively final locals.
        RecyclerView[] list = new RecyclerView[1];
        int[] position = {-1};
        waitFor(root, "shift " + shiftId, () -> {
            for (RecyclerView r : Views.all(root, RecyclerView.class))
                if (r.isShown() && r.getAdapter() instanceof ShiftListAdapter)
                    for (int i = 0; i < r.getAdapter().getItemCount(); i++) {
                        com.lornelin.core.data.model.business.shift.Shift shift = ((ShiftListAdapter) r.getAdapter()).getShiftAt(i);
                        // A later match overwrites an earlier one, so the last list and position
                        // holding the shift are used.
                        if (shift != null && shiftId.equals(shift.getId())) {
                            list[0] = r;
                            position[0] = i;
                        }
                    }
            return list[0] != null;
        });
        // Scrolling only asks for the row; the idle, measure and layout at the list's current size
        // then place and bind it.
        list[0].scrollToPosition(position[0]);
        AppFlow.idle();
        list[0].measure(View.MeasureSpec.makeMeasureSpec(list[0].getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list[0].getHeight(), View.MeasureSpec.EXACTLY));
        list[0].layout(list[0].getLeft(), list[0].getTop(), list[0].getRight(), list[0].getBottom());
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, which
        // the assertion reports.
        RecyclerView.ViewHolder holder = list[0].findViewHolderForAdapterPosition(position[0]);
        assertNotNull("row of " + shiftId + " not laid out", holder);
        return holder.itemView;
    }
}
