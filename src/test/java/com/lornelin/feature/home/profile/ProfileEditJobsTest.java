package com.lornelin.feature.home.profile;

import static org.junit.Assert.*;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.HomeJobsTest;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Editing the own profile's account details from My profile; an empty name or an invalid phone number is refused, the saved e-mail shows on My profile. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {

    /** Opens My profile from Home's sheet, once it shows the nurse's e-mail. */
    private static Activity myProfile(HomeActivity home) {
        HomeJobsTest.tabs(home);
        Views.clickText(HomeJobsTest.openSheet(home), "My profile");
        Activity profile = AppFlow.follow(home);
        // The toolbar title is the user's e-mail, so once it matches, the profile's data has
        // loaded.
        AppFlow.waitUntil("the profile's e-mail", () -> "nurse@example.org".equals(title(profile)));
        return profile;
    }

    @Test
    public void emptyFirstNameIsRefusedThenANewOneIsSaved() {
        HomeActivity home = HomeJobsTest.home("nurse@example.org");
        Activity profile = myProfile(home);
        profile.findViewById(R.id.edit_profile_button).performClick();
        Activity edit = AppFlow.follow(profile);
        EditText firstName = Views.all(edit.findViewById(R.id.acc_first), EditText.class).get(0);
        // contentEquals is used because getText returns an Editable, not a String.
        AppFlow.waitUntil("the loaded profile", () -> "Nora".contentEquals(firstName.getText()));

        firstName.setText("");
        edit.findViewById(R.id.toolbar_button).performClick();
        AppFlow.idle();
        assertFalse(edit.isFinishing());
        // String.valueOf turns a missing error into the text "null", so a failure shows in the
        // assertion message instead of as a NullPointerException.
        String error = String.valueOf(Views.all(edit.findViewById(R.id.acc_first), TextInputLayout.class).get(0).getError());
        assertEquals(edit.getString(R.string.invalid_first_name), error);

        firstName.setText("Norah");
        // The seeded number lies in a range reserved for drama, which is no valid phone number: refused until mended.
        EditText phone = Views.all(edit.findViewById(R.id.acc_phone), EditText.class).stream()
                .filter(text -> text.getText().toString().replaceAll("\\D", "").contains("7700")).findFirst().orElseThrow();
        edit.findViewById(R.id.toolbar_button).performClick();
        AppFlow.idle();
        assertFalse(edit.isFinishing());
        // Takes the first non-null error among the TextInputLayouts under acc_phone. If there is
        // none, orElse gives null, which prints as "null" and fails the assertion.
        assertEquals(edit.getString(R.string.invalid_phone_number), String.valueOf(Views.all(edit.findViewById(R.id.acc_phone), TextInputLayout.class)
                .stream().map(TextInputLayout::getError).filter(java.util.Objects::nonNull).findFirst().orElse(null)));
        // A valid number replaces the refused one; together with the first name set before, the
        // next save goes through.
        phone.setText("7400 123456");
        Views.all(edit.findViewById(R.id.acc_email_box), EditText.class).get(0).setText("nora.n@hospital.example");
        edit.findViewById(R.id.toolbar_button).performClick();
        // If the editor does not close in time, the catch rethrows the failure with each field's
        // error, the latest dialog and the stored user, to show why the save stopped.
        try {
            AppFlow.waitUntil("the save", edit::isFinishing);
        } catch (AssertionError e) {
            StringBuilder errors = new StringBuilder();
            for (TextInputLayout input : Views.all(edit.getWindow().getDecorView(), TextInputLayout.class)) errors.append(" [").append(input.getError()).append("]");
            throw new AssertionError(e.getMessage() + errors + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " user " + StandIns.backend().find("users", "u-nurse"));
        }
        assertEquals("Norah", StandIns.backend().find("users", "u-nurse").get("first_name").getAsString());
        // The saved e-mail shows on My profile, the one beneath and a reopened one.
        AppFlow.waitUntil("the saved e-mail", () -> "nora.n@hospital.example".equals(title(profile)));
        // Opening My profile again from Home's sheet gives a new screen, which has to load the
        // stored e-mail.
        Views.clickText(HomeJobsTest.openSheet(home), "My profile");
        Activity reopened = AppFlow.follow(home);
        AppFlow.waitUntil("the saved e-mail, reopened", () -> "nora.n@hospital.example".equals(title(reopened)));
    }

    /** "I have no employee number", saved, is still ticked when the edit screen opens again. */
    @Test
    public void savedNoEmployeeNumberIsTickedOnReopening() {
        Activity profile = myProfile(HomeJobsTest.home("nurse@example.org"));
        profile.findViewById(R.id.edit_profile_button).performClick();
        Activity edit = AppFlow.follow(profile);
        EditText phone = edit.findViewById(R.id.phone_number_input);
        // Waiting until the loaded number is in stops the load from overwriting the number typed
        // next.
        AppFlow.waitUntil("the loaded number", () -> phone.length() > 0);
        // A valid number is needed because the seeded one is refused, as the first test shows, and
        // that would block the save.
        phone.setText("7400 123456");
        Views.all(edit.findViewById(R.id.no_employee_number_group), CheckBox.class).get(0).performClick();
        edit.findViewById(R.id.toolbar_button).performClick();
        AppFlow.waitUntil("the save", edit::isFinishing);
        // The tick is checked in the backend's user record before the editor is reopened.
        assertTrue(StandIns.backend().find("users", "u-nurse").get("employee_number_unavailable").getAsBoolean());
        profile.findViewById(R.id.edit_profile_button).performClick();
        Activity reopened = AppFlow.follow(profile);
        // The reopened editor is checked only after its number has loaded, so the checkbox read
        // below reflects loaded data.
        AppFlow.waitUntil("the loaded number", () -> reopened.<EditText>findViewById(R.id.phone_number_input).length() > 0);
        assertTrue(Views.all(reopened.findViewById(R.id.no_employee_number_group), CheckBox.class).get(0).isChecked());
    }

    /** A country code typed by hand formats the number by that country's rules. */
    @Test
    public void aTypedCountryCodeFormatsTheNumberByItsCountry() {
        Activity profile = myProfile(HomeJobsTest.home("nurse@example.org"));
        profile.findViewById(R.id.edit_profile_button).performClick();
        Activity edit = AppFlow.follow(profile);
        EditText phone = edit.findViewById(R.id.phone_number_input);
        // The country code is changed only after the seeded number has loaded, so the load cannot
        // replace what is typed below.
        AppFlow.waitUntil("the loaded number", () -> phone.getText().toString().replaceAll("\\D", "").contains("7700"));
        EditText code = edit.findViewById(R.id.country_code_input);
        code.setText("+1");
        phone.setText("2025550123");
        // Idling lets the field's formatter run. With +1, the digits 2025550123 become
        // 202-555-0123; with +44, the digits 2079460000 become 20 7946 0000.
        AppFlow.idle();
        assertEquals("202-555-0123", phone.getText().toString());
        code.setText("+44");
        phone.setText("2079460000");
        AppFlow.idle();
        assertEquals("20 7946 0000", phone.getText().toString());
    }

    /** The title of My profile's collapsing toolbar: the user's e-mail. */
    private static String title(Activity profile) {
        // String.valueOf covers a null title, which the callers' waits then see as not matching
        // yet.
        return String.valueOf(Views.all(profile.getWindow().getDecorView(), CollapsingToolbarLayout.class).get(0).getTitle());
    }
}
