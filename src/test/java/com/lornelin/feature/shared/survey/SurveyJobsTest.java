package com.lornelin.feature.shared.survey;

import static org.junit.Assert.*;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkManagerInitializer;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.background.systemjob.SystemJobService;

import com.google.gson.JsonArray;
import com.google.gson.JsonPrimitive;
import com.lornelin.component.integration.survey.SurveySaveToDatabaseWorker;
import com.lornelin.feature.home.HomeActivity;
import com.lornelin.rightnurse.R;
import com.lornelin.util.managers.SurveyManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.List;

import standin.StandIns;
import testsupport.AppFlow;

/** The weekly survey work (schedule, poll, store, show, submit or skip, delete) and its question dialog. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobsTest {
    private static final String[] INSTANCES = {"sDelegatedInstance", "sDefaultInstance"};
    private final Object[] earlier = new Object[INSTANCES.length];

    /** Home signed in as the nurse, whose last sign-in was {@code daysAgo} days ago (the host's network is validated). */
    private HomeActivity home(int daysAgo) {
        // WorkManager runs work only in the app's default process, which Android names after the package; Robolectric names neither.
        AppFlow.app().getApplicationInfo().processName = AppFlow.app().getPackageName();
        ShadowApplication.setProcessName(AppFlow.app().getPackageName());
        ownWorkManager();
        StandIns.signIn(AppFlow.app(), "nurse@example.org");
        AppFlow.app().core().userPreferences().setUserLastLoginTime(System.currentTimeMillis() - daysAgo * 86_400_000L);
        return (HomeActivity) AppFlow.start(null);
    }

    /**
     * WorkManager is one a process, started once by androidx.startup, while the tests of one JVM are fresh apps
     * in one process: this app gets its own, started as the app's start-up provider starts it, and the one
     * before it is put back afterwards.
     */
    private void ownWorkManager() {
        statics(true);
        new WorkManagerInitializer().create(AppFlow.app());
    }

    @After
    public void restoreWorkManager() {
        if (earlier[1] == null) return;
        WorkManager.getInstance(AppFlow.app()).cancelAllWork();
        statics(false);
        ShadowApplication.setProcessName(null);
    }

    private void statics(boolean take) {
        try {
            for (int i = 0; i < INSTANCES.length; i++) {
                Field field = WorkManagerImpl.class.getDeclaredField(INSTANCES[i]);
                field.setAccessible(true);
                if (take) earlier[i] = field.get(null);
                field.set(null, take ? null : earlier[i]);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static List<WorkInfo> workInfos(HomeActivity home, String tag) {
        try {
            return WorkManager.getInstance(home).getWorkInfosByTag(tag).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static JobInfo pendingJob(HomeActivity home, String uniqueWork) {
        try {
            String id = WorkManager.getInstance(home).getWorkInfosForUniqueWork(uniqueWork).get().get(0).getId().toString();
            return AppFlow.app().getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                    .filter(job -> id.equals(job.getExtras().getString("EXTRA_WORK_SPEC_ID"))).findFirst().orElseThrow();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static DialogFragment dialog(HomeActivity home) {
        return (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("surveyDialog");
    }

    /** The survey shown once the survey work has settled (Home starts it on each user emission, so it may run twice). */
    private static View shownSurvey(HomeActivity home) {
        AppFlow.waitUntil("the survey", () -> dialog(home) != null && dialog(home).getView() != null
                && workInfos(home, SurveySaveToDatabaseWorker.class.getName()).stream().allMatch(work -> work.getState().isFinished()));
        View view = dialog(home).requireView();
        assertEquals("How was your week at work?", ((TextView) view.findViewById(R.id.title)).getText().toString());
        return view;
    }

    private static JsonArray answers() {
        JsonArray given = StandIns.backend().find("users", "u-nurse").getAsJsonArray("survey_answer_ids");
        return given == null ? new JsonArray() : given;
    }

    @Test
    public void weeklySurveyIsFetchedStoredShownAndTheAnswerSent() {
        HomeActivity home = home(2);
        View survey = shownSurvey(home);
        survey.findViewById(R.id.emoji_good).performClick();
        assertEquals(View.VISIBLE, survey.findViewById(R.id.thank_you_label).getVisibility());
        AppFlow.waitUntil("the answer", () -> answers().contains(new JsonPrimitive("sa-good")));
        assertTrue(StandIns.backend().find("users", "u-nurse").getAsJsonArray("survey_question_ids").contains(new JsonPrimitive("sq-week")));
    }

    @Test
    public void surveyIsStoredButNotShownWithinADayOfSigningIn() {
        HomeActivity home = home(0);
        AppFlow.waitUntil("the survey to be stored and read back", () -> workInfos(home, SurveySaveToDatabaseWorker.class.getName()).stream()
                .anyMatch(work -> work.getState() == WorkInfo.State.SUCCEEDED)
                && ShadowLog.getLogsForTag("SURVEY_TAG").stream().anyMatch(log -> log.msg.startsWith("Result of the query")));
        AppFlow.idle();
        assertNull(dialog(home));
    }
}
