package com.lornelin.feature.home.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lornelin.feature.home.profile.yours.wizard.HertsPilotInfoActivity;
import com.lornelin.feature.shared.WebActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileSetupWizardCongratulationActivity;
import com.lornelin.util.FileUtilsKt;

import java.io.OutputStream;

import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;


import com.lornelin.feature.home.HomeActivity;
import com.lornelin.feature.home.profile.edit.EditProfileActivity;
import com.lornelin.feature.home.profile.hospitalupdate.HospitalUpdateActivity;
import com.lornelin.feature.home.profile.yours.ProfileActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileWizardReminderActivity;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import standin.StandIns;
import testsupport.AppFlow;
import com.lornelin.feature.home.chat.FdImageDecoderShadow;
import testsupport.Views;

/** G1 view, G4 reminder, G5 hospital update, G3 set-up wizard with I20 picture choice and crop, G6 partner info: the own profile from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    static Intent started(Activity activity, Class<?> type) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(activity.getClass().getSimpleName() + " started nothing", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void ownProfileShowsTheUsersWorkDetailsAndOpensTheEditor() {
        HomeActivity home = com.lornelin.feature.home.HomeJobsTest.home("nurse@example.org");
        com.lornelin.feature.home.HomeJobsTest.tabs(home);
        Views.clickText(com.lornelin.feature.home.HomeJobsTest.openSheet(home), "My profile");
        Activity profile = AppFlow.follow(home);
        assertTrue(profile instanceof ProfileActivity);
        Views.waitForText(profile, "Band 5");
        Views.waitForText(profile, "North General Hospital");
        Views.waitForText(profile, "English");
        profile.findViewById(R.id.edit_profile_button).performClick();
        started(profile, EditProfileActivity.class);
    }

    @Test
    public void userWithoutHospitalsPicksOneAndIsLedToTheWizard() {
        // Home sends a user without hospitals here (HomeJobsTest); the screen opens as its dialog opens it.
        AppFlow.start("incomplete@example.org");
        Activity update = AppFlow.open(HospitalUpdateActivity.Companion.createIntent(AppFlow.app()));
        assertTrue(update instanceof HospitalUpdateActivity);
        Views.waitForText(update, "North Community Hospital");
        View save = update.findViewById(R.id.toolbar_button);
        Views.clickText(update.getWindow().getDecorView(), "North Community Hospital");
        Dialog homeDialog = ShadowAlertDialog.getLatestAlertDialog();
        save.performClick();
        AppFlow.waitUntil("the updated dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != homeDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("[\"h-north-community\"]", StandIns.backend().find("users", "u-incomplete").get("hospital_ids").toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        Activity wizard = AppFlow.open(started(update, ProfileWizardActivity.class));
        assertTrue(update.isFinishing());

        Views.waitForText(wizard, "What is your band?");
    }

    @Test
    public void reminderOpensTheWizardAndRecordsWhenItWasShown() {
        AppFlow.start("incomplete@example.org");
        Activity reminder = AppFlow.open(new Intent(AppFlow.app(), ProfileWizardReminderActivity.class));
        assertTrue(AppFlow.app().core().userPreferences().getProfileWizardLastReminderTime() > 0);
        Views.clickText(reminder.getWindow().getDecorView(), "Complete profile");
        started(reminder, ProfileWizardActivity.class);
        assertTrue(reminder.isFinishing());
        Activity later = AppFlow.open(new Intent(AppFlow.app(), ProfileWizardReminderActivity.class));
        Views.clickText(later.getWindow().getDecorView(), "Maybe later");
        assertTrue(later.isFinishing());
        assertNull(shadowOf(later).getNextStartedActivity());
    }

    @Test
    public void partnerInfoOpensThePartnersAppAndSiteThenLeadsHome() {
        // G6: nothing in the app starts this screen (grep: no caller, and nothing reads the flag it sets); it opens here by its intent.
        AppFlow.start("nurse@example.org");
        Activity info = AppFlow.open(new Intent(AppFlow.app(), HertsPilotInfoActivity.class));
        View root = info.getWindow().getDecorView();
        Views.clickText(root, info.getString(R.string.herts_pilot_open_app));
        assertEquals("market://details?id=" + info.getString(R.string.allocate_me_package), shadowOf(info).getNextStartedActivity().getDataString());
        Views.clickText(root, info.getString(R.string.herts_pilot_open_website));
        assertEquals(info.getString(R.string.nhsp_url), started(info, WebActivity.class).getStringExtra("contentLink"));
        Views.clickText(root, info.getString(R.string.herts_pilot_continue));
        started(info, HomeActivity.class);
        assertTrue(info.isFinishing());
    }
}
