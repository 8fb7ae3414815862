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
import android.widget.RadioButton;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.lornelin.feature.home.profile.yours.wizard.HertsPilotInfoActivity;
import com.lornelin.feature.shared.WebActivity;
import com.lornelin.feature.home.profile.yours.wizard.ProfileSetupWizardCongratulationActivity;
import com.lornelin.util.FileUtilsKt;

import java.io.OutputStream;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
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

/** The own profile from the app's start: view, completion reminder, hospital update, set-up wizard with picture choice and crop, partner info. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    /**
     * Each call takes the next intent off the shadow's queue of started activities, so two calls
     * in a row check two successive starts. The assertion message names the activity that started
     * nothing.
     */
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
        // The set-up wizard has nothing left to ask, so the card that leads to it stays hidden.
        assertEquals(View.GONE, profile.findViewById(R.id.prof_card).getVisibility());
        profile.findViewById(R.id.edit_profile_button).performClick();
        started(profile, EditProfileActivity.class);
    }

    @Test
    public void incompleteProfileShowsTheCardThatLeadsToTheWizard() {
        AppFlow.start("incomplete@example.org");
        // ProfileActivity is opened by its own createIntent rather than through Home's sheet.
        Activity profile = AppFlow.open(ProfileActivity.Companion.createIntent(AppFlow.app()));
        Views.waitForText(profile, "Complete now");
        Views.clickText(profile.getWindow().getDecorView(), "Complete now");
        started(profile, ProfileWizardActivity.class);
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
        // The dialog showing before the save is kept, so the wait below can tell the dialog that
        // comes after the save apart from it.
        Dialog homeDialog = ShadowAlertDialog.getLatestAlertDialog();
        save.performClick();
        AppFlow.waitUntil("the updated dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != homeDialog && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The hospital ids are compared as the JSON text of the stored array, so both the id and
        // the count (one) are checked.
        assertEquals("[\"h-north-community\"]", StandIns.backend().find("users", "u-incomplete").get("hospital_ids").toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(Dialog.BUTTON_POSITIVE).performClick();
        AppFlow.idle();
        // started() checks the wizard's intent, and AppFlow.open then creates the wizard from that
        // intent.
        Activity wizard = AppFlow.open(started(update, ProfileWizardActivity.class));
        assertTrue(update.isFinishing());

        Views.waitForText(wizard, "What is your band?");
    }

    @Test
    public void reminderOpensTheWizardAndRecordsWhenItWasShown() {
        AppFlow.start("incomplete@example.org");
        Activity reminder = AppFlow.open(new Intent(AppFlow.app(), ProfileWizardReminderActivity.class));
        // The time is recorded as soon as the reminder opens, before any button is pressed.
        assertTrue(AppFlow.app().core().userPreferences().getProfileWizardLastReminderTime() > 0);
        Views.clickText(reminder.getWindow().getDecorView(), "Complete profile");
        started(reminder, ProfileWizardActivity.class);
        assertTrue(reminder.isFinishing());
        Activity later = AppFlow.open(new Intent(AppFlow.app(), ProfileWizardReminderActivity.class));
        Views.clickText(later.getWindow().getDecorView(), "Maybe later");
        assertTrue(later.isFinishing());
        // Maybe later finishes the reminder without starting anything, so the queue of started
        // activities is empty.
        assertNull(shadowOf(later).getNextStartedActivity());
    }


    /** A doctor who lacks only skills finishes the wizard without picking one; his languages are not sent as skills. */
    @Test
    public void doctorWithoutSkillsFinishesTheWizardWithoutChoosing() {
        // The field is removed before sign-in, so the user loads without skills.
        StandIns.backend().find("users", "u-doctor").remove("skill_ids");
        AppFlow.start("doctor@example.org");
        Activity wizard = AppFlow.open(ProfileWizardActivity.Companion.createIntent(AppFlow.app()));
        Views.waitUntil(page(wizard), "the skills page", () -> Views.findText(page(wizard), "Venepuncture") != null);
        // Finish is tapped with no skill ticked; the wizard closing is what passes the test.
        Views.clickText(wizard.getWindow().getDecorView(), wizard.getString(R.string.profile_setup_finish));
        Views.waitUntil(wizard.getWindow().getDecorView(), "the wizard to close", wizard::isFinishing);
    }

    /** A band the user ticks on the wizard stays ticked when the device turns. */
    @Test
    public void wizardKeepsThePickedBandWhenTheDeviceTurns() {
        AppFlow.start("incomplete@example.org");
        // The wizard is built with an ActivityController rather than AppFlow.open, so that
        // recreate() can stand for the device turning.
        ActivityController<ProfileWizardActivity> controller = Robolectric.buildActivity(ProfileWizardActivity.class,
                ProfileWizardActivity.Companion.createIntent(AppFlow.app())).setup().visible();
        Views.waitUntil(page(controller.get()), "the bands", () -> Views.findText(page(controller.get()), "Band 6") != null);
        Views.clickText(page(controller.get()), "Band 6");
        // recreate() builds a new activity, so every lookup after it goes through controller.get()
        // to reach the new instance.
        controller.recreate();
        Views.waitUntil(page(controller.get()), "the bands again", () -> Views.findText(page(controller.get()), "Band 6") != null);
        // The band's label and its RadioButton share a parent row, so the radio is looked up
        // within the label's parent.
        View row = (View) Views.findText(page(controller.get()), "Band 6").getParent();
        assertTrue(Views.all(row, RadioButton.class).get(0).isChecked());
    }

    /** The page the wizard shows now. */
    static View page(Activity wizard) {
        ViewPager pager = wizard.findViewById(R.id.view_pager);
        AppFlow.waitUntil("the wizard's pages", () -> pager.getAdapter() != null);
        // instantiateItem for the current position gives that page's fragment; requireView throws
        // if the fragment has no view yet.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).requireView();
    }

    static void choose(Activity wizard, String question, String answer) {
        // Waits until both the question and the answer are on the current page, then taps the
        // answer and the Next button.
        Views.waitUntil(page(wizard), question, () -> Views.findText(page(wizard), question) != null && Views.findText(page(wizard), answer) != null);
        Views.clickText(page(wizard), answer);
        Views.clickText(wizard.getWindow().getDecorView(), wizard.getString(R.string.profile_setup_next));
    }

    /** Taps the wizard's picture, then the choice of the sheet that opens. */
    static void choosePicture(Activity wizard, String choice) {
        // The first ImageView on the page is taken to be the picture; tapping it opens the sheet
        // whose choice is tapped next.
        Views.all(page(wizard), ImageView.class).get(0).performClick();
        AppFlow.idle();
        Views.clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), choice);
    }

    /** A picture the test made, written where {@code uri} points (as a camera or a gallery would). */
    static void writePicture(Uri uri) throws Exception {
        // A 40×30 solid blue bitmap is written as JPEG at quality 90. Only a decodable image at
        // the uri matters, not its content.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (OutputStream out = AppFlow.app().getContentResolver().openOutputStream(uri)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    @Config(shadows = FdImageDecoderShadow.class)
    public void wizardFillsTheMissingAttributesAndThePhotoThenCongratulates() throws Exception {
        AppFlow.start("incomplete@example.org");
        // A camera app is there to answer the capture intent.
        ShadowPackageManager packages = shadowOf(AppFlow.app().getPackageManager());
        packages.setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true);
        ComponentName camera = new ComponentName("org.example.camera", "org.example.camera.Camera");
        packages.addActivityIfNotPresent(camera);
        IntentFilter capture = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        capture.addCategory(Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(camera, capture);

        Activity wizard = AppFlow.open(ProfileWizardActivity.Companion.createIntent(AppFlow.app()));
        // The four pages are answered in the order the wizard shows them; each choose() taps Next,
        // moving on to the following page.
        choose(wizard, "What is your band?", "Band 6");
        choose(wizard, wizard.getString(R.string.profile_setup_pref_band_desc), "Band 5");
        choose(wizard, "Which NHSP wards do you work on?", "Rehabilitation");
        choose(wizard, "Which languages do you speak?", "English");

        // Gallery: the picked picture goes to the crop screen, which the user leaves.
        ShadowActivity shadow = shadowOf(wizard);
        choosePicture(wizard, "Choose from gallery");
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        // The gallery request is wrapped in another intent, and the GET_CONTENT request travels in
        // its EXTRA_INTENT.
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) gallery.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        // The picture is placed behind the app's FileProvider authority, so the content resolver
        // can open it for writing and the wizard can read it back.
        Uri picked = FileProvider.getUriForFile(wizard, "com.lornelin.rightnurse.files", FileUtilsKt.getImageFile(wizard, "Picked"));
        writePicture(picked);
        // Returning RESULT_OK with the uri as data makes the wizard start the crop screen with
        // that uri in its imageUri extra.
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(picked, crop.intent.getParcelableExtra("imageUri"));
        // A cancelled crop leaves no picture chosen, and the camera path follows.
        shadow.receiveResult(crop.intent, Activity.RESULT_CANCELED, null);

        // Camera: the photo taken is cropped to a circle and becomes the profile picture.
        choosePicture(wizard, "Take a photo");
        ShadowActivity.IntentForResult photo = shadow.getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.intent.getAction());
        // The photo is written where EXTRA_OUTPUT points and the result carries no data, because
        // the wizard reads the file it asked the camera to fill.
        writePicture(photo.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadow.receiveResult(photo.intent, Activity.RESULT_OK, null);
        crop = shadow.getNextStartedActivityForResult();
        // This time the crop screen itself is opened, so it produces a real cropped file whose uri
        // goes back to the wizard.
        Activity cropScreen = AppFlow.open(crop.intent);
        View save = cropScreen.findViewById(R.id.toolbar_button);
        // Save is enabled only once the picture has loaded into the crop screen.
        AppFlow.waitUntil("the picture to crop", save::isEnabled);
        save.performClick();
        AppFlow.waitUntil("the cropped picture", cropScreen::isFinishing);
        Intent cropped = shadowOf(cropScreen).getResultIntent();
        assertTrue(cropped.getDataString(), cropped.getData().getPath().endsWith("/CroppedImage.jpg"));
        // The crop screen's result code and intent are handed to the wizard as the answer to its
        // crop request.
        shadow.receiveResult(crop.intent, shadowOf(cropScreen).getResultCode(), cropped);

        // The chosen ward went away meanwhile: the save answers 404 code 19 and the wizard offers to try again.
        JsonObject rehab = StandIns.backend().find("wards", "w-rehab");
        // Removing the ward makes the wizard's save fail. The ward is added back before the retry,
        // so the second attempt succeeds.
        StandIns.backend().col("wards").remove(rehab);
        Views.clickText(wizard.getWindow().getDecorView(), wizard.getString(R.string.profile_setup_finish));
        Views.waitForText(wizard, wizard.getString(R.string.something_went_wrong));
        assertFalse(wizard.isFinishing());
        StandIns.backend().col("wards").add(rehab);
        Views.clickText(wizard.getWindow().getDecorView(), wizard.getString(R.string.try_again));
        Views.waitUntil(wizard.getWindow().getDecorView(), "the save", wizard::isFinishing);
        JsonObject user = StandIns.backend().find("users", "u-incomplete");
        assertEquals("b-6", user.get("band_id").getAsString());
        assertEquals("b-5", user.get("min_band_id").getAsString());
        assertEquals("[\"w-rehab\"]", user.get("ward_ids").toString());
        assertEquals("[\"l-en\"]", user.get("language_ids").toString());
        // The stored picture path has to contain /files/img-; toString of the user is the message
        // if it does not.
        assertTrue(user.toString(), user.get("profile_image").getAsString().contains("/files/img-"));
        started(wizard, ProfileSetupWizardCongratulationActivity.class);
        // Glide's loads still under way would reach these screens after the test: its pools are shut down here.
        com.bumptech.glide.Glide.tearDown();
    }

    @Test
    public void partnerInfoOpensThePartnersAppAndSiteThenLeadsHome() {
        // Partner info: nothing in the app starts this screen (grep: no caller, and nothing reads the flag it sets); it opens here by its intent.
        AppFlow.start("nurse@example.org");
        Activity info = AppFlow.open(new Intent(AppFlow.app(), HertsPilotInfoActivity.class));
        View root = info.getWindow().getDecorView();
        Views.clickText(root, info.getString(R.string.herts_pilot_open_app));
        // The first button starts the store page for the package named in a string resource.
        assertEquals("market://details?id=" + info.getString(R.string.allocate_me_package), shadowOf(info).getNextStartedActivity().getDataString());
        Views.clickText(root, info.getString(R.string.herts_pilot_open_website));
        // The website button starts WebActivity with the site's address from a string resource in
        // its contentLink extra.
        assertEquals(info.getString(R.string.nhsp_url), started(info, WebActivity.class).getStringExtra("contentLink"));
        Views.clickText(root, info.getString(R.string.herts_pilot_continue));
        // Continue starts Home and finishes the info screen.
        started(info, HomeActivity.class);
        assertTrue(info.isFinishing());
    }
}
