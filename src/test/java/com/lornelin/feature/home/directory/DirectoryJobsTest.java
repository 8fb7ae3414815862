package com.lornelin.feature.home.directory;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.lornelin.feature.home.HomeFragment;
import com.lornelin.feature.home.chat.detail.ChatDetailActivity;
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryActivity;
import com.lornelin.feature.home.place.PlaceProfileActivity;
import com.lornelin.feature.home.profile.others.OtherProfileActivity;
import com.lornelin.feature.home.voice.VoiceCallActivity;
import com.lornelin.feature.shared.selectable.SelectableListAdapter;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.StandIns;
import testsupport.AppFlow;

@RunWith(RobolectricTestRunner.class)
public class DirectoryJobsTest {
    /** The Directory tab lists the people the default filter finds; search, call, message, open. */
    @Test
    public void directorySearchCallMessageAndOpen() {
        Activity home = openDirectory("nurse@example.org");
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(list, "results", () -> texts(list).contains("Ian Newcomer"));
        assertTrue(texts(list), texts(list).contains("1 result"));

        click(list, "Call");
        Intent call = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(VoiceCallActivity.class.getName(), call.getComponent().getClassName());
        click(list, "Message");
        waitFor(null, "chat", () -> next(home, ChatDetailActivity.class) != null);

        // The directory opens with its search field open (the menu's search item stays hidden).
        EditText query = first(fragment(home).getView(), EditText.class);
        assertTrue(query.isShown());
        query.setText("zzz");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(list, "empty search", () -> !texts(list).contains("Ian Newcomer"));
        query.setText("Ian");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        waitFor(list, "search hit", () -> texts(list).contains("Ian Newcomer"));
        click(list, "Ian Newcomer");
        assertNotNull(next(home, OtherProfileActivity.class));
    }

    /** Another user's profile, opened from the directory: their details, then call and message. */
    @Test
    public void otherProfileCallAndMessage() {
        Activity home = openDirectory("nurse@example.org");
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(list, "results", () -> texts(list).contains("Ian Newcomer"));
        click(list, "Ian Newcomer");
        Activity profile = AppFlow.open(next(home, OtherProfileActivity.class));
        View root = profile.findViewById(android.R.id.content);
        waitFor(root, "profile", () -> texts(root).contains("Ian Newcomer") && find(root, "Message") != null);
        click(root, "Call");
        assertNotNull(next(profile, VoiceCallActivity.class));
        click(root, "Message");
        waitFor(null, "chat", () -> next(profile, ChatDetailActivity.class) != null);
    }

    /**
     * The filter sheet counts the results of each category live; "Places" lists
     * the trust's places; after another count, a place opens its profile, which dials, shows directions and reports a wrong number.
     */
    @Test
    public void filterToPlacesThenPlaceProfile() {
        Activity home = openDirectory("nurse@example.org");
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(list, "results", () -> texts(list).contains("Ian Newcomer"));
        View sheet = openFilter(home);
        click(sheet, "Places");
        waitFor(sheet, "place count", () -> find(sheet, "Show 2 results") != null);
        click(sheet, "People");
        waitFor(sheet, "people count", () -> find(sheet, "Show 4 results") != null);
        click(sheet, "Places");
        waitFor(sheet, "place count", () -> find(sheet, "Show 2 results") != null);
        click(sheet, "Show 2 results");
        waitFor(list, "places", () -> texts(list).contains("Pharmacy") && !texts(list).contains("Ian Newcomer"));
        // A count in the sheet, closed without applying it, leaves the listed places to open.
        View again = openFilter(home);
        click(again, "People");
        waitFor(again, "people count", () -> find(again, "Show 4 results") != null);
        ((DialogFragment) fragment(home).getChildFragmentManager().findFragmentByTag("userFilterTag")).dismiss();
        AppFlow.idle();

        installed(Intent.ACTION_DIAL, "tel");
        click(list, "Pharmacy");
        Activity place = AppFlow.open(next(home, PlaceProfileActivity.class));
        View root = place.findViewById(android.R.id.content);
        waitFor(root, "place", () -> texts(root).contains("Pharmacy"));
        click(root, "Call");
        assertEquals("tel:+441610000200", Shadows.shadowOf(place).getNextStartedActivity().getDataString());
        // Directions go to a maps app, or tell that there is none.
        click(root, "Directions");
        waitFor(root, "no maps app", () -> find(place.getWindow().getDecorView(), place.getString(R.string.discover_place_navigation_no_application)) != null);
        installed(Intent.ACTION_VIEW, "geo");
        click(root, "Directions");
        assertEquals("geo:0,0?q=53.4808,-2.2426(1 Hospital Road, North Town)", Shadows.shadowOf(place).getNextStartedActivity().getDataString());
        click(root, "Report incorrect number");
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        waitFor(null, "report", () -> Boolean.TRUE.equals(bool(StandIns.backend().find("places", "pl-pharmacy"), "reported")));
        waitFor(null, "report sent", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(place.getString(R.string.discover_place_report_sent)));
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // Once the server no longer holds the place, a report fails: the error is shown with a retry.
        StandIns.backend().col("places").remove(StandIns.backend().find("places", "pl-pharmacy"));
        click(root, "Report incorrect number");
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        waitFor(root, "error", () -> find(place.getWindow().getDecorView(), place.getString(R.string.try_again)) != null);
    }

    /** The induction directory lists the phone book of the user's trust, hospitals and memberships; search narrows it; a number dials. */
    @Test
    public void inductionDirectorySearchAndDial() {
        Activity home = openDirectory("nurse@example.org");
        RecyclerView list = home.findViewById(R.id.recycler);
        waitFor(list, "results", () -> texts(list).contains("Ian Newcomer"));
        // The phone-book entry shows once a search is under way.
        first(fragment(home).getView(), EditText.class).setText("Ian");
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        // Nothing rebuilds the menu when the query changes (a finding): it is rebuilt as on turning the screen.
        home.invalidateOptionsMenu();
        menu(home, R.id.induction_directory);
        Activity phoneBook = AppFlow.open(next(home, InductionDirectoryActivity.class));
        View root = phoneBook.findViewById(android.R.id.content);
        waitFor(root, "phone book", () -> texts(root).contains("North Health Trust") && texts(root).contains("+441610000000"));
        // Groups closed by the user open again when a search starts.
        for (String group : new String[]{"North Health Trust", "North Community Hospital", "North General Hospital", "Royal College of Nursing"}) click(root, group);
        first(root, EditText.class).setText("+");
        waitFor(root, "every group open", () -> first(root, RecyclerView.class).getAdapter().getItemCount() == 9);
        first(root, EditText.class).setText("pharm");
        waitFor(root, "filtered", () -> texts(root).contains("+441610000200") && !texts(root).contains("+441610000000"));
        installed(Intent.ACTION_DIAL, "tel");
        click(root, "+441610000200");
        assertEquals("tel:+441610000200", Shadows.shadowOf(phoneBook).getNextStartedActivity().getDataString());
    }

    /**
     * Each criterion selector opens from the filter sheet and hands its choice
     * back, which the sheet names; the live count follows, a filter that finds nobody cannot be applied, and the applied one narrows the list.
     */
    @Test
    public void filterCriteriaSelectors() {
        Activity home = openDirectory("doctor@example.org");
        RecyclerView list = home.findViewById(R.id.recycler);
        // A doctor's default filter looks for the trust's other doctors: there are none.
        waitFor(list, "no results", () -> list.getAdapter().getItemCount() > 0);
        View sheet = openFilter(home);
        click(sheet, "People");
        choose(home, sheet, "User type", "Non-clinical");
        waitFor(sheet, "non-clinical", () -> find(sheet, "Non-clinical") != null && find(sheet, "Show 1 result") != null);
        choose(home, sheet, "User type", "Clinical");
        waitFor(sheet, "nurses", () -> find(sheet, "Show 2 results") != null);
        choose(home, sheet, "Membership", "Royal College of Nursing");
        waitFor(sheet, "members", () -> find(sheet, "Show 1 result") != null);
        choose(home, sheet, "Roles", "Staff Nurse");
        choose(home, sheet, "Area of work", "Accident & Emergency");
        click(sheet, "More options");
        choose(home, sheet, "Bands", "Band 5");
        choose(home, sheet, "Skills", "IV therapy");
        choose(home, sheet, "Languages", "Welsh");
        waitFor(sheet, "nobody", () -> find(sheet, "Show 0 results") != null);
        assertFalse(find(sheet, "Show 0 results").isEnabled());
        choose(home, sheet, "Languages", "Welsh", "English");
        waitFor(sheet, "one", () -> find(sheet, "Show 1 result") != null && find(sheet, "Show 1 result").isEnabled());
        click(sheet, "Show 1 result");
        waitFor(list, "filtered", () -> texts(list).contains("Nora Nightingale") && !texts(list).contains("Ian Newcomer"));
    }

    /** The ward criterion reopened with every ward chosen ticks "Select all" (hospital headers aside); untapping and retapping a ward leaves nothing to save. */
    @Test
    public void allAreasOfWorkReopenTickedAndAnUndoneTapLeavesNothingToSave() {
        Activity home = openDirectory("doctor@example.org");
        View sheet = openFilter(home);
        click(sheet, "People");
        choose(home, sheet, "Area of work", "Select all");
        Activity selector = AppFlow.open(selectorOf(home, sheet, "Area of work"));
        View root = selector.findViewById(android.R.id.content);
        waitFor(root, "the wards", () -> find(root, "Cardiology") != null);
        assertTrue(((SelectableListAdapter<?>) first(root, RecyclerView.class).getAdapter()).getCurrentList().get(0).getSelected());
        click(root, "Rehabilitation");
        click(root, "Rehabilitation");
        assertFalse(selector.findViewById(R.id.toolbar_button).isEnabled());
    }

    /** A role and a skill that belong to no hospital are listed in their criteria, can be chosen, and the sheet names them. */
    @Test
    public void aRoleAndASkillWithoutHospitalCanBeChosen() {
        Activity home = openDirectory("doctor@example.org");
        StandIns.backend().find("roles", "r-midwife").remove("hospital_id");
        StandIns.backend().find("skills", "sk-catheter").remove("hospital_id");
        View sheet = openFilter(home);
        click(sheet, "People");
        choose(home, sheet, "User type", "Clinical");
        choose(home, sheet, "Roles", "Midwife");
        waitFor(sheet, "midwife", () -> find(sheet, "Midwife") != null);
        click(sheet, "More options");
        choose(home, sheet, "Skills", "Catheterisation");
        waitFor(sheet, "catheterisation", () -> find(sheet, "Catheterisation") != null);
    }

    /** Two hospitals of one name keep their own roles, wards and skills in the criteria. */
    @Test
    public void hospitalsOfOneNameKeepTheirOwnCriteria() {
        Activity home = openDirectory("doctor@example.org");
        StandIns.backend().find("hospitals", "h-north-community").addProperty("name", "North General Hospital");
        StandIns.backend().find("roles", "r-midwife").addProperty("hospital_id", "h-north-community");
        View sheet = openFilter(home);
        click(sheet, "People");
        choose(home, sheet, "User type", "Clinical");
        choose(home, sheet, "Roles", "Staff Nurse", "Midwife");
        choose(home, sheet, "Area of work", "Cardiology", "Rehabilitation");
        click(sheet, "More options");
        choose(home, sheet, "Skills", "IV therapy", "Catheterisation");
    }

    /** Taps the entry of {@code screen} captioned so and returns the selector it asked {@code host} to start. */
    static Intent selectorOf(Activity host, View screen, String entry) {
        // The entry is the last view captioned so (the sheet's category header above it reads "User type" too).
        View caption = null;
        for (TextView text : testsupport.Views.all(screen, TextView.class))
            if (text.isShown() && entry.contentEquals(text.getText())) caption = text;
        while (caption != null && !caption.isClickable()) caption = (View) caption.getParent();
        assertNotNull("no entry " + entry, caption);
        caption.performClick();
        AppFlow.idle();
        Intent request;
        do request = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        while (!request.getComponent().getClassName().endsWith("SelectorActivity"));
        return request;
    }

    /** Opens a criterion selector from an entry of {@code screen}, toggles the items, confirms and hands the result back to {@code host}. */
    public static void choose(Activity host, View screen, String entry, String... items) {
        Intent request = selectorOf(host, screen, entry);
        Activity selector = AppFlow.open(request);
        View root = selector.findViewById(android.R.id.content);
        for (String item : items) {
            waitFor(root, item, () -> find(root, item) != null);
            click(root, item);
        }
        click(root, selector.getString(R.string.done));
        assertTrue(selector.isFinishing());
        Shadows.shadowOf(host).receiveResult(request, Activity.RESULT_OK, Shadows.shadowOf(selector).getResultIntent());
        AppFlow.idle();
    }

    /** Opens the filter sheet from the directory's menu and returns its content. */
    public static View openFilter(Activity home) {
        menu(home, R.id.filter);
        DialogFragment sheet = (DialogFragment) fragment(home).getChildFragmentManager().findFragmentByTag("userFilterTag");
        waitFor(null, "filter sheet", () -> sheet.getDialog() != null && sheet.getDialog().isShowing());
        return sheet.getDialog().getWindow().getDecorView();
    }

    /** Installs an app that handles this action on this scheme, as a phone has. */
    public static void installed(String action, String scheme) {
        ComponentName app = new ComponentName("app." + scheme, "app." + scheme + ".Main");
        ShadowPackageManager packages = Shadows.shadowOf(AppFlow.app().getPackageManager());
        packages.addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme(scheme);
        packages.addIntentFilterForActivity(app, filter);
    }

    /** Taps a button of the dialog on screen. */
    public static void dialogButton(int which) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) ((androidx.appcompat.app.AlertDialog) dialog).getButton(which).performClick();
        else ((AlertDialog) dialog).getButton(which).performClick();
        AppFlow.idle();
    }

    public static Boolean bool(com.google.gson.JsonObject object, String key) {
        return object.has(key) && !object.get(key).isJsonNull() ? object.get(key).getAsBoolean() : null;
    }

    /** Lets the main looper, its clock and background work run until the condition holds; tells what was shown if it never does. */
    public static void waitFor(View root, String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what + "; shown: " + dump(root));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static Activity openDirectory(String email) {
        Activity home = AppFlow.start(email);
        openTab(home, R.string.home_directory);
        waitFor(null, "directory", () -> fragment(home) instanceof DirectoryFragment);
        return home;
    }

    /** Taps the bottom-navigation tab of this title. */
    public static void openTab(Activity home, int title) {
        AHBottomNavigation nav = home.findViewById(R.id.home_bottom_nav);
        waitFor(null, "tabs", () -> nav.getItemsCount() > 0);
        for (int i = 0; i < nav.getItemsCount(); i++)
            if (nav.getItem(i).getTitle(home).equals(home.getString(title))) nav.setCurrentItem(i);
        AppFlow.idle();
    }

    public static Fragment fragment(Activity home) {
        return ((FragmentActivity) home).getSupportFragmentManager().findFragmentById(R.id.home_fragment_container);
    }

    /** Taps a menu item of the current home page's toolbar, as a user does. */
    public static void menu(Activity home, int id) {
        Toolbar toolbar = ((HomeFragment) fragment(home)).getToolbar();
        waitFor(null, "menu item", () -> toolbar.getMenu().findItem(id) != null && toolbar.getMenu().findItem(id).isVisible());
        assertTrue(toolbar.getMenu().performIdentifierAction(id, 0));
        AppFlow.idle();
    }

    /** The activity of this type that {@code from} started (consumes started intents up to it), or null. */
    public static Intent next(Activity from, Class<?> type) {
        Intent intent;
        while ((intent = Shadows.shadowOf(from).getNextStartedActivity()) != null)
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) return intent;
        return null;
    }

    /** Clicks the first visible view showing this text (or its nearest clickable parent). */
    public static void click(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows '" + text + "' in " + texts(root));
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        AppFlow.idle();
    }

    public static <T extends View> T first(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }

    public static View find(View view, String text) {
        if (view == null || view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view == null || view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    private static String dump(View view) {
        if (view == null) return "";
        StringBuilder out = new StringBuilder(view.getClass().getSimpleName() + (view.getVisibility() == View.VISIBLE ? "" : "(v" + view.getVisibility() + ")")
                + (view.getAlpha() < 1 ? "(a" + view.getAlpha() + ")" : "") + (view instanceof TextView ? "'" + ((TextView) view).getText() + "'" : ""));
        if (view instanceof ViewGroup) {
            out.append('[');
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(dump(((ViewGroup) view).getChildAt(i))).append(',');
            out.append(']');
        }
        return out.toString();
    }
}
