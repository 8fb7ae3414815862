package com.lornelin.feature.home.profile;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.lornelin.feature.home.profile.edit.EditProfileActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** G2: editing the own profile's account details; an empty name or an invalid phone number is refused. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditJobsTest {

    @Test
    public void emptyFirstNameIsRefusedThenANewOneIsSaved() {
        AppFlow.start("nurse@example.org");
        Activity edit = AppFlow.open(new Intent(AppFlow.app(), EditProfileActivity.class));
        EditText firstName = Views.all(edit.findViewById(R.id.acc_first), EditText.class).get(0);
        AppFlow.waitUntil("the loaded profile", () -> "Nora".contentEquals(firstName.getText()));

        firstName.setText("");
        edit.findViewById(R.id.toolbar_button).performClick();
        AppFlow.idle();
        assertFalse(edit.isFinishing());
        String error = String.valueOf(Views.all(edit.findViewById(R.id.acc_first), TextInputLayout.class).get(0).getError());
        assertEquals(edit.getString(R.string.invalid_first_name), error);

        firstName.setText("Norah");
        // The seeded number lies in a range reserved for drama, which is no valid phone number: refused until mended.
        EditText phone = Views.all(edit.findViewById(R.id.acc_phone), EditText.class).stream()
                .filter(text -> text.getText().toString().replaceAll("\\D", "").contains("7700")).findFirst().orElseThrow();
        edit.findViewById(R.id.toolbar_button).performClick();
        AppFlow.idle();
        assertFalse(edit.isFinishing());
        assertEquals(edit.getString(R.string.invalid_phone_number), String.valueOf(Views.all(edit.findViewById(R.id.acc_phone), TextInputLayout.class)
                .stream().map(TextInputLayout::getError).filter(java.util.Objects::nonNull).findFirst().orElse(null)));
        phone.setText("7400 123456");
        edit.findViewById(R.id.toolbar_button).performClick();
        try {
            AppFlow.waitUntil("the save", edit::isFinishing);
        } catch (AssertionError e) {
            StringBuilder errors = new StringBuilder();
            for (TextInputLayout input : Views.all(edit.getWindow().getDecorView(), TextInputLayout.class)) errors.append(" [").append(input.getError()).append("]");
            throw new AssertionError(e.getMessage() + errors + " dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog() + " user " + StandIns.backend().find("users", "u-nurse"));
        }
        assertEquals("Norah", StandIns.backend().find("users", "u-nurse").get("first_name").getAsString());
    }
}
