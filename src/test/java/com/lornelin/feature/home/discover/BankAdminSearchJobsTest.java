package com.lornelin.feature.home.discover;

import static com.lornelin.feature.home.directory.DirectoryJobsTest.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.ShiftDetailBinding4;
import com.lornelin.feature.home.chat.detail.ChatDetailActivity;
import com.lornelin.feature.home.discover.bankadmin.SearchResultsActivity;
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesActivity;
import com.lornelin.feature.home.discover.bankadmin.search.SearchPreferencesActivity;
import com.lornelin.feature.home.discover.card.DiscoverCardView;
import com.lornelin.feature.home.shift.detail.ShiftDetailActivity;
import com.lornelin.feature.home.voice.VoiceCallActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

@RunWith(RobolectricTestRunner.class)
public class BankAdminSearchJobsTest {
    /** A bank admin finds the staff who match an unfilled shift and messages one of them. */
    @Test
    public void findStaffForShiftAndMessage() {
        Activity home = AppFlow.start("admin@example.org");
        openTab(home, R.string.home_shifts);
        View page = home.findViewById(R.id.home_fragment_container);
        waitFor(page, "shifts", () -> texts(page).contains("Accident & Emergency"));
        click(page, "Accident & Emergency");
        Activity detail = AppFlow.open(next(home, ShiftDetailActivity.class));
        // The binding belongs to the first child of the content frame. Its search button only
        // becomes shown once the shift has loaded, so the wait comes before the click.
        ShiftDetailBinding4 binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(detail.findViewById(android.R.id.content), "search button", () -> binding.searchButton.isShown());
        binding.searchButton.performClick();
        Activity results = AppFlow.open(next(detail, SearchResultsActivity.class));
        View root = results.findViewById(android.R.id.content);
        waitFor(root, "staff", () -> texts(root).contains("Ian Newcomer"));
        click(root, "Message");
        waitFor(root, "chat", () -> next(results, ChatDetailActivity.class) != null);
    }

    /**
     * A shift no one matches offers to modify the search; the admin sets the user type
     * and sort order of the search preferences, searches contractors (found in that order), then favourites,
     * calls and messages one of them.
     */
    @Test
    public void searchContractorsByPreferences() {
        Activity home = AppFlow.start("admin@example.org");
        openTab(home, R.string.home_shifts);
        View page = home.findViewById(R.id.home_fragment_container);
        waitFor(page, "shifts", () -> doctorShift(page) != null);
        doctorShift(page).performClick();
        // Runs the work queued by the click so the detail screen has been started before next
        // looks for it.
        AppFlow.idle();
        Activity detail = AppFlow.open(next(home, ShiftDetailActivity.class));
        ShiftDetailBinding4 binding = DataBindingUtil.findBinding(((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(detail.findViewById(android.R.id.content), "search button", () -> binding.searchButton.isShown());
        binding.searchButton.performClick();
        Activity results = AppFlow.open(next(detail, SearchResultsActivity.class));
        View root = results.findViewById(android.R.id.content);
        // The label is read from resources so the test matches the app's own text. The button only
        // appears when nothing matched, so finding it proves the empty result.
        String modify = results.getString(R.string.search_results_modify);
        waitFor(root, "no match", () -> find(root, modify) != null);
        click(root, modify);

        Activity preferences = AppFlow.open(next(results, SearchPreferencesActivity.class));
        View form = preferences.findViewById(android.R.id.content);
        waitFor(form, "preferences", () -> find(form, "Sort by") != null);
        // The form names the order chosen.
        choose(preferences, form, "User type", "Non-clinical");
        choose(preferences, form, "Sort by", preferences.getString(R.string.sort_by_lowest_band_first));
        assertNotNull(find(form, preferences.getString(R.string.sort_by_lowest_band_first)));
        choose(preferences, form, "User type", "Clinical");
        choose(preferences, form, "Sort by", preferences.getString(R.string.sort_by_highest_band_first));
        // The options menu can be null until the activity creates it. The search item can also be
        // hidden until the form allows searching, so both are checked before clicking.
        waitFor(form, "search item", () -> Shadows.shadowOf(preferences).getOptionsMenu() != null
                && Shadows.shadowOf(preferences).getOptionsMenu().findItem(R.id.search).isVisible());
        // clickMenuItem returns whether the activity handled the item, so a false result fails
        // here rather than later.
        assertTrue(Shadows.shadowOf(preferences).clickMenuItem(R.id.search));
        Activity found = AppFlow.open(next(preferences, SearchResultsActivity.class));
        View cards = found.findViewById(android.R.id.content);
        waitFor(cards, "contractors", () -> card(cards, "Ian Newcomer") != null);
        // Nora has band 5, Ian no band.
        assertTrue(texts(cards), texts(cards).indexOf("Nora Nightingale") >= 0 && texts(cards).indexOf("Nora Nightingale") < texts(cards).indexOf("Ian Newcomer"));
        star(card(cards, "Ian Newcomer")).performClick();
        // The snackbar lives in the decor view, outside the content root, so it is searched there.
        // The backend must also hold the id.
        waitFor(cards, "favourite", () -> favorites().contains("u-incomplete") && find(found.getWindow().getDecorView(), found.getString(R.string.favorite_added)) != null);
        // The card is bound again with the new state.
        star(card(cards, "Ian Newcomer")).performClick();
        waitFor(cards, "unfavourite", () -> !favorites().contains("u-incomplete"));

        // The card is looked up again because rebinding may have replaced the view found earlier.
        View ian = card(cards, "Ian Newcomer");
        click(ian, "Call");
        // Call starts the voice screen at once, so no wait is needed; the chat screen is reached
        // asynchronously below.
        assertNotNull(next(found, VoiceCallActivity.class));
        click(ian, "Message");
        waitFor(cards, "chat", () -> next(found, ChatDetailActivity.class) != null);
    }

    /** The favourites list (opened by its intent, as the discover page's menu opens it) shows each favourite; a swipe unfavourites one. */
    @Test
    public void favouritesListAndUnfavourite() {
        Activity home = AppFlow.start("admin@example.org");
        // Adds a second favourite straight into the backend, next to the existing u-nurse, before
        // the list loads.
        StandIns.backend().find("users", "u-admin").getAsJsonArray("favorite_ids").add("u-doctor");
        Activity favourites = AppFlow.open(FavoritesActivity.Companion.createIntent(home));
        RecyclerView list = Views.all(favourites.findViewById(android.R.id.content), RecyclerView.class).get(0);
        waitFor(list, "favourites", () -> texts(list).contains("Nora Nightingale") && texts(list).contains("Derek Doyle"));
        View row = null;
        // Only children currently attached are checked. If more than one matches, the last
        // matching row is kept.
        for (int i = 0; i < list.getChildCount(); i++) if (texts(list.getChildAt(i)).contains("Derek Doyle")) row = list.getChildAt(i);
        Views.swipeLeft(list, row);
        waitFor(list, "removed", () -> !texts(list).contains("Derek Doyle") && find(favourites.getWindow().getDecorView(), favourites.getString(R.string.favorite_removed)) != null);
        // Once the undo bar goes, the backend forgets the favourite.
        waitFor(list, "unfavourited", () -> !favorites().contains("u-doctor"));
        // The swipe must remove only the swiped favourite. The message shows the stored list if
        // u-nurse has gone.
        assertTrue(favorites(), favorites().contains("u-nurse"));
    }

    /** The favourite icon of a result card. */
    static View star(View card) {
        // The favourite icon is recognised by its content description. String.valueOf turns a
        // missing description into text that cannot match, rather than throwing.
        for (View image : Views.all(card, android.widget.ImageView.class))
            if (card.getContext().getString(R.string.discover_favorites).equals(String.valueOf(image.getContentDescription()))) return image;
        throw new AssertionError("no favourite icon");
    }

    static String favorites() {
        // Returns the JSON text of the array, so callers' contains checks are substring tests on
        // that text.
        return StandIns.read(backend -> String.valueOf(backend.find("users", "u-admin").get("favorite_ids")));
    }

    /** The result card showing this name. */
    static View card(View root, String name) {
        View view = find(root, name);
        while (view != null && !(view instanceof DiscoverCardView)) view = view.getParent() instanceof View ? (View) view.getParent() : null;
        return view;
    }

    /** The row of the unfilled doctor shift (Cardiology) in the shift list shown; scrolls the list down, as a user does, until it shows. */
    static View doctorShift(View page) {
        for (RecyclerView list : Views.all(page, RecyclerView.class)) {
            // isShown is checked on each pass, so lists that are hidden are neither read nor
            // scrolled.
            for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
                String row = texts(list.getChildAt(i));
                if (row.contains("Cardiology") && row.contains("Doctor")) return list.getChildAt(i);
            }
            // Scrolls half a screen and returns null. Because waitFor polls this method
            // repeatedly, each poll moves further down until the Cardiology doctor row is
            // attached.
            if (list.isShown()) list.scrollBy(0, list.getHeight() / 2);
        }
        return null;
    }
}
