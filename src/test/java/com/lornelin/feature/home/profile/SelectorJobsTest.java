package com.lornelin.feature.home.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.feature.shared.selector.areaofwork.AreaOfWorkSelectorActivity;
import com.lornelin.feature.shared.selector.bandorgrade.BandOrGradeSelectorActivity;
import com.lornelin.feature.shared.selector.hospital.HospitalSelectorActivity;
import com.lornelin.feature.shared.selector.language.LanguageSelectorActivity;
import com.lornelin.feature.shared.selector.membership.MembershipSelectorActivity;
import com.lornelin.feature.shared.selector.minbandorgrade.MinBandOrGradeSelectorActivity;
import com.lornelin.feature.shared.selector.role.RoleSelectorActivity;
import com.lornelin.feature.shared.selector.skill.SkillSelectorActivity;
import com.lornelin.feature.shared.selector.trust.TrustSelectorActivity;
import com.lornelin.profile.DataObject;
import com.lornelin.rightnurse.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;
import testsupport.Views;

/** Each profile selector, opened as the profile editor opens it, returns the choice the user taps. */
@RunWith(RobolectricTestRunner.class)
public class SelectorJobsTest {

    /** Opens the selector, taps {@code choice}, taps Save, and returns the ids of the chosen items it hands back. */
    static List<String> choose(Intent intent, String choice) {
        Activity selector = AppFlow.open(intent);
        View root = selector.getWindow().getDecorView();
        Views.waitForText(selector, choice);
        Views.clickText(root, choice);
        // The toolbar button is the selector's Save; the assertions below expect it to finish the
        // activity with RESULT_OK.
        selector.findViewById(R.id.toolbar_button).performClick();
        // Lets pending main-thread work run, so a result set or a finish queued by the click is in
        // place before it is checked.
        AppFlow.idle();
        // The tapped label is the assertion message, so a failure inside the nine-case loop names
        // which selector broke.
        assertTrue(choice, selector.isFinishing());
        assertEquals(choice, Activity.RESULT_OK, shadowOf(selector).getResultCode());
        Bundle extras = shadowOf(selector).getResultIntent().getExtras();
        List<String> ids = new ArrayList<>();
        // Every extra is scanned instead of one known key, so a selector may return its choice
        // under any key.
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // A list extra gives each of its elements, and a single value is wrapped in a one-item
            // list; only DataObject items add an id, so other extras are skipped.
            for (Object item : value instanceof List ? (List<?>) value : List.of(value))
                if (item instanceof DataObject) ids.add(((DataObject) item).getId());
        }
        // Ids come in extras-key order and then list order; callers compare as sets or against a
        // single id.
        return ids;
    }

    /** Languages: untapping and retapping one of the chosen languages leaves nothing to save. */
    @Test
    public void anUndoneTapLeavesNothingToSave() {
        AppFlow.start("nurse@example.org");
        // The selector starts with English and Polish already chosen.
        Activity selector = AppFlow.open(LanguageSelectorActivity.Companion.createIntent(AppFlow.app(), new String[]{"l-en", "l-pl"}, BaseUser.UserType.NURSE, "GB"));
        Views.waitForText(selector, "English");
        Views.clickText(selector.getWindow().getDecorView(), "English");
        // The second tap on English brings the selection back to the starting pair.
        Views.clickText(selector.getWindow().getDecorView(), "English");
        // A disabled Save shows that the selection equals the one the selector opened with.
        assertFalse(selector.findViewById(R.id.toolbar_button).isEnabled());
    }

    @Test
    public void eachSelectorReturnsTheChosenItems() {
        AppFlow.start("nurse@example.org");
        android.content.Context c = AppFlow.app();
        BaseUser.UserType nurse = BaseUser.UserType.NURSE;
        List<String> failures = new ArrayList<>();
        // Each row holds the intent with its preselected ids, the label to tap, and the ids
        // expected back. The trust and band cases expect the tapped item to replace the
        // preselected one, for example t-north plus a tap on South gives only t-south. The other
        // cases expect it to be added, for example h-north-general plus a tap gives both hospital
        // ids.
        Object[][] cases = {
                {TrustSelectorActivity.IntentFactory.createIntent(c, new String[]{"t-north"}), "South Community Trust", List.of("t-south")},
                {HospitalSelectorActivity.IntentFactory.createIntent(c, new String[]{"h-north-general"}, "t-north", true), "North Community Hospital", List.of("h-north-general", "h-north-community")},
                {RoleSelectorActivity.Companion.newIntent(c, new String[]{"r-staff-nurse"}, nurse, "GB"), "Midwife", List.of("r-staff-nurse", "r-midwife")},
                {MembershipSelectorActivity.Companion.createIntent(c, new String[]{"m-rcn"}, nurse, "GB"), "Unison", List.of("m-rcn", "m-unison")},
                {AreaOfWorkSelectorActivity.IntentBuilder.createIntent(c, new String[]{"w-a-and-e"}, nurse, "GB"), "Cardiology", List.of("w-a-and-e", "w-cardiology")},
                {SkillSelectorActivity.Companion.newIntent(c, new String[]{}, nurse, "GB"), "Venepuncture", List.of("sk-venepuncture")},
                {LanguageSelectorActivity.Companion.createIntent(c, new String[]{"l-en"}, nurse, "GB"), "Polish", List.of("l-en", "l-pl")},
                {BandOrGradeSelectorActivity.IntentFactory.createIntent(c, new String[]{"b-5"}, nurse, "GB"), "Band 6", List.of("b-6")},
                {MinBandOrGradeSelectorActivity.Companion.createIntent(c, new String[]{"b-5"}, nurse, null), "Band 6", List.of("b-6")},
        };
        for (Object[] k : cases) {
            try {
                List<String> ids = choose((Intent) k[0], (String) k[1]);
                // Matching members and size means order does not matter: [h-north-community,
                // h-north-general] passes the hospital case.
                if (!ids.containsAll((List<?>) k[2]) || ids.size() != ((List<?>) k[2]).size()) failures.add(k[1] + ": " + ids);
            } catch (Throwable e) {
                // A thrown error becomes one failure entry with its stack trace, so the remaining
                // selectors still run.
                java.io.StringWriter w = new java.io.StringWriter();
                e.printStackTrace(new java.io.PrintWriter(w));
                // Traces are cut to at most 2500 characters, so one failure does not bury the
                // others in the joined message.
                failures.add(k[1] + ": " + w.toString().substring(0, Math.min(2500, w.toString().length())));
            }
        }
        // All failures are reported at once, separated by blank lines.
        assertTrue(String.join("\n\n", failures), failures.isEmpty());
    }

    /** Roles, wards and skills of two hospitals of one name are each listed, and chosen. */
    @Test
    public void hospitalsOfOneNameKeepTheirOwnItems() {
        AppFlow.start("doctor@example.org");
        // Gives h-north-community the name North General Hospital, so two hospitals are listed
        // under one name.
        StandIns.backend().find("hospitals", "h-north-community").addProperty("name", "North General Hospital");
        // Moves the midwife role to the renamed hospital, so each same-named hospital has roles of
        // its own.
        StandIns.backend().find("roles", "r-midwife").addProperty("hospital_id", "h-north-community");
        android.content.Context c = AppFlow.app();
        BaseUser.UserType nurse = BaseUser.UserType.NURSE;
        // Pairs of label and expected id: the first two are roles, the next two are areas of work,
        // and the last two are skills, in the order the intent choice below relies on.
        String[][] cases = {{"Staff Nurse", "r-staff-nurse"}, {"Midwife", "r-midwife"}, {"Cardiology", "w-cardiology"},
                {"Rehabilitation", "w-rehab"}, {"IV therapy", "sk-iv"}, {"Catheterisation", "sk-catheter"}};
        for (int i = 0; i < cases.length; i++) {
            // The index picks the selector: 0–1 roles, 2–3 areas of work, 4–5 skills, each opened
            // with nothing preselected.
            Intent intent = i < 2 ? RoleSelectorActivity.Companion.newIntent(c, new String[]{}, nurse, "GB")
                    : i < 4 ? AreaOfWorkSelectorActivity.IntentBuilder.createIntent(c, new String[]{}, nurse, "GB")
                    : SkillSelectorActivity.Companion.newIntent(c, new String[]{}, nurse, "GB");
            // With nothing preselected, exactly the tapped item's id must come back, not an item
            // of the other hospital with the same name.
            assertEquals(List.of(cases[i][1]), choose(intent, cases[i][0]));
        }
    }
}
