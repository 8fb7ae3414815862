/*
 * Decides when to show a weekly survey and schedules its background work with WorkManager.
 * initPeriodicSurveyWork watches two unique works. When they are absent or cancelled, it runs the
 * delete→poll→save chain at once and queues a one-time worker delayed until the time
 * dateHandler.setNextMondayTen gives. That worker then enqueues a 7-day periodic worker, which
 * reruns the same chain. Separately, construction subscribes to the repository's survey stream and
 * posts a survey to surveyLiveData only for a verified, eligible user. Submitting or skipping a
 * survey records analytics and queues a database delete.
 */
package com.lornelin.util.managers

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.component.DispatcherProvider
import com.lornelin.component.RxSchedulers
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.component.integration.survey.InjectableWorker
import com.lornelin.component.integration.survey.SurveyDeleteFromDatabaseWorker
import com.lornelin.component.integration.survey.SurveyPollWorker
import com.lornelin.component.integration.survey.SurveySaveToDatabaseWorker
import com.lornelin.component.integration.survey.SurveySubmitWorker
import com.lornelin.core.data.model.survey.Survey
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.data.repository.SurveyRepository
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.locale.UserPreferences
import com.lornelin.util.TimeFormatter
import com.lornelin.util.extensions.scheduleDiskToUI
import com.lornelin.util.extensions.scheduleNetworkToUI
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class SurveyManager constructor(
    private val sharedPreferencesManager: UserPreferences,
    private val surveyLocalSource: SurveyRepository,
    private val userRepository: CurrentUserRouter,
    private val workManager: WorkManager,
    private val schedulers: RxSchedulers,
    private val coroutineDispatchers: DispatcherProvider,
    private val dateHandler: TimeFormatter,
    private val analyticsManager: AnalyticsTracker
) {

    /**
     * Written only by subscribeToSurveyQuery after the eligibility checks. It is set through
     * value, so that assignment has to run on the main thread.
     */
    val surveyLiveData = MutableLiveData<Survey>()

    /**
     * Remembers the last merger and its observer so a repeated initPeriodicSurveyWork, as from
     * resetSurveyWork, can detach the old forever-observer. Without this, observers would stack
     * and each could call startFirstTimeSurveyWork.
     */
    private var activeWorkStatusMerger: MediatorLiveData<CombinedWorkStatus>? = null
    private var activeWorkStatusObserver: Observer<CombinedWorkStatus?>? = null

    /**
     * Both run on every construction, so the survey stream is observed and stale state is checked
     * before any public method is called.
     */
    init {
        subscribeToSurveyQuery()
        checkForSendingAnalytics()
    }

    /**
     * All three checks must pass. A wasShown of null counts as not eligible, the same as true.
     */
    private fun isEligibleForSurvey(survey: Survey) =
        isSurveyTimeDue(sharedPreferencesManager.userLastLoginTime) &&
                isWithinLastWeek(survey.savedTime) &&
                survey.wasShown == false

    private fun checkForSendingAnalytics() {
        GlobalScope.launch(coroutineDispatchers.diskIO) {
            val surveyResult = surveyLocalSource.getPeriodicalSurvey()
            surveyResult?.let { oldSurvey ->
                if (oldSurvey.wasShown == true) {
                    // get() blocks on the future, which is why this runs on the diskIO dispatcher.
                    // If no work exists, firstOrNull is null, the comparison with false fails, and
                    // nothing is enqueued.
                    val workStatus = workManager.getWorkInfosForUniqueWork("periodicSurveyUpdateWork").get()
                    if (workStatus?.firstOrNull()?.state?.isFinished == false) {
                        enqueueDeleteWorker()
                    }
                }
            }
        }
    }

    private fun enqueueDeleteWorker() {
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SurveyDeleteFromDatabaseWorker>()
                .build()
        )
    }

    @SuppressLint("CheckResult")
    private fun subscribeToSurveyQuery() {
        // For every survey emission, take(1) reads just one current user value, so the
        // verification check uses the user at that moment. Errors from both streams go to empty
        // handlers and are dropped.
        surveyLocalSource.getPeriodicalSurveyStream().scheduleDiskToUI(schedulers)
            .subscribe({ survey ->
                Log.d("SURVEY_TAG", "Result of the query: $survey")
                userRepository.getUserSubject().take(1).scheduleNetworkToUI(schedulers)
                    .subscribe({ user ->
                        if (user.verified) {
                            if (isEligibleForSurvey(survey)) {
                                Log.d("SURVEY_TAG", "The user is verified and the survey will be shown")
                                FirebaseCrashlytics.getInstance().log("SURVEY_TAG: The user is verified and the survey will be shown")
                                surveyLiveData.value = survey
                            }
                        }
                    }, { })
            }, { })
    }

    /**
     * Run by the 7-day periodic work that ScheduleSurveyToNextMondayWorker enqueues. Each run
     * starts the same poll chain as the first-time setup. It relies on workManager having been
     * filled through injectComponent.
     */
    class PeriodicSurveyWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : InjectableWorker(context, workerParams) {

        @Inject
        lateinit var workManager: WorkManager

        override fun doWorkAfterInject(): Result {
            Log.d("SURVEY_TAG", "PeriodicSurveyWorker: doWork")
            SurveyWorkChainStarter.startSurveyPoll(workManager)

            return Result.success()
        }

        override fun injectComponent(workerComponent: WorkerInjector) {
            workerComponent.injectPeriodicSurveyWorker(this)
        }
    }

    /**
     * Accepts times in the closed range from seven days before the setNextMondayTen time up to
     * that time. For example, if that time is Monday 10:00, a savedTime on the Tuesday before
     * passes, while one eight days earlier fails. A null time always fails.
     */
    private fun isWithinLastWeek(currentDateTime: Long?): Boolean {
        if (currentDateTime == null)
            return false
        val lastMonday = dateHandler.getCalendar().also { calendar ->
            dateHandler.setNextMondayTen(calendar)
        }
        val sevenDaysAgoFromMonday = dateHandler.getCalendar(lastMonday.timeInMillis).also {
            it.add(Calendar.DAY_OF_YEAR, -7)
        }

        return (sevenDaysAgoFromMonday.timeInMillis <= currentDateTime) && (currentDateTime <= lastMonday.timeInMillis)
    }

    /**
     * True when no login time is stored, or when the stored time is not within one day according
     * to dateHandler.
     */
    private fun isSurveyTimeDue(userLastLoginTime: Long?): Boolean {
        return sharedPreferencesManager.userLastLoginTime == null ||
                !dateHandler.isWithinOneDay(userLastLoginTime ?: 0)
    }

    private fun startFirstTimeSurveyWork() {
        Log.d("SURVEY_TAG", "startFirstTimeSurveyWork")
        SurveyWorkChainStarter.startSurveyPoll(workManager)

        val firstCalendar = dateHandler.getCalendar()

        val first = firstCalendar.timeInMillis

        dateHandler.setNextMondayTen(firstCalendar)
        // This is the wait from now until the adjusted calendar time. For example, from Thursday
        // 10:00 to Monday 10:00 it is 4 days, or 345,600,000 ms.
        val initialDelay = firstCalendar.timeInMillis - first

        val firstRequest = OneTimeWorkRequestBuilder<ScheduleSurveyToNextMondayWorker>().apply {
            setInitialDelay(initialDelay, TimeUnit.MILLISECONDS)
        }.build()
        // REPLACE cancels any pending delayed scheduler, so repeated setup leaves only one.
        workManager.beginUniqueWork("scheduleToNextMondayWork", ExistingWorkPolicy.REPLACE, firstRequest).enqueue()
    }

    fun saveSurvey(survey: Survey) {
        analyticsManager.trackSurveySkipped(survey)
        enqueueDeleteWorker()
    }

    fun initPeriodicSurveyWork() {
        Log.d("SURVEY_TAG", "initPeriodicSurveyWork")
        val periodicSurveyStatus = workManager.getWorkInfosForUniqueWorkLiveData("periodicSurveyWork")
        val scheduleToMondayStatus = workManager.getWorkInfosForUniqueWorkLiveData("scheduleToNextMondayWork")
        var datesReady = false
        var mondayReady = false
        // Nothing is emitted until both sources have delivered once, which the two flags track.
        // Otherwise a source that has not loaded yet would read as null, look like missing work,
        // and trigger a restart.
        val workStatusMerger = MediatorLiveData<CombinedWorkStatus>().apply {
            addSource(periodicSurveyStatus) {
                datesReady = true
                if (mondayReady) {
                    value = CombinedWorkStatus.combine(scheduleToMondayStatus.value, it)
                }
            }
            addSource(scheduleToMondayStatus) {
                mondayReady = true
                if (datesReady) {
                    value = CombinedWorkStatus.combine(it, periodicSurveyStatus.value)
                }
            }
        }
        activeWorkStatusObserver?.let { activeWorkStatusMerger?.removeObserver(it) }
        // Example: if the Monday work is still ENQUEUED during its delay, the condition below is
        // false, so nothing restarts even with no periodic work yet.
        val observer = Observer<CombinedWorkStatus?> { combinedWorkStatus ->
            Log.d("SURVEY_TAG", "workStatusMerger: $combinedWorkStatus")
            if (combinedWorkStatus == null) return@Observer
            val scheduleMondayWorkStatus = combinedWorkStatus.scheduleToMondayWorkStatus
            val periodicSurveyWorkStatus = combinedWorkStatus.periodicSurveyWorkStatus

            // (Re)start the schedule when no survey work exists or the existing work was cancelled
            if ((scheduleMondayWorkStatus == null && periodicSurveyWorkStatus == null) ||
                (!(scheduleMondayWorkStatus != null && scheduleMondayWorkStatus.state != WorkInfo.State.CANCELLED) &&
                        (periodicSurveyWorkStatus?.state == WorkInfo.State.CANCELLED))
            ) {
                Log.d("SURVEY_TAG", "scheduleToMondayWorkStatus: $scheduleMondayWorkStatus, periodicSurveyWorkStatus:  $periodicSurveyWorkStatus")
                startFirstTimeSurveyWork()
            }
        }
        activeWorkStatusMerger = workStatusMerger
        activeWorkStatusObserver = observer
        // observeForever is not tied to a lifecycle. The observer stays attached until the next
        // initPeriodicSurveyWork removes it.
        workStatusMerger.observeForever(observer)
    }

    /**
     * Keeps only the first WorkInfo of each unique-work list. A null or empty list becomes null,
     * which the observer reads as that work not existing.
     */
    private data class CombinedWorkStatus(
        val scheduleToMondayWorkStatus: WorkInfo?,
        val periodicSurveyWorkStatus: WorkInfo?
    ) {
        companion object {
            fun combine(scheduleToMondayWorkInfos: List<WorkInfo>?, periodicSurveyWorkInfos: List<WorkInfo>?) =
                CombinedWorkStatus(
                    scheduleToMondayWorkStatus = scheduleToMondayWorkInfos?.firstOrNull(),
                    periodicSurveyWorkStatus = periodicSurveyWorkInfos?.firstOrNull()
                )
        }
    }

    /**
     * The survey row is deleted by id on the diskIO dispatcher; no flag is stored.
     */
    fun markSurveyAsShown(surveyId: String) {
        GlobalScope.launch(coroutineDispatchers.diskIO) {
            surveyLocalSource.deleteSurveyById(surveyId)
        }
    }

    class ScheduleSurveyToNextMondayWorker(
        context: Context,
        workerParams: WorkerParameters
    ) : InjectableWorker(context, workerParams) {

        @Inject
        lateinit var workManager: WorkManager

        override fun doWorkAfterInject(): Result {
            Log.d("SURVEY_TAG", "ScheduleSurveyToNextMondayWorker: doWork")

            // REPLACE drops any earlier periodic schedule. With no initial delay, the first period
            // begins now, at roughly the Monday time this worker was delayed to, and repeats every
            // 7 days.
            workManager.enqueueUniquePeriodicWork(
                "periodicSurveyWork",
                ExistingPeriodicWorkPolicy.REPLACE,
                PeriodicWorkRequestBuilder<PeriodicSurveyWorker>(7L, TimeUnit.DAYS).build()
            )
            return Result.success()
        }

        override fun injectComponent(workerComponent: WorkerInjector) {
            workerComponent.injectScheduleNextMondayWorker(this)
        }
    }

    /**
     * Cancelling leaves both watched works CANCELLED, or absent if they never existed. The fresh
     * init then meets its restart condition and rebuilds the schedule from scratch.
     */
    fun resetSurveyWork() {
        workManager.cancelUniqueWork("periodicSurveyWork")
        workManager.cancelUniqueWork("scheduleToNextMondayWork")
        workManager.cancelUniqueWork("periodicSurveyUpdateWork")
        initPeriodicSurveyWork()
    }

    /**
     * The submit waits for a network connection. REPLACE under "periodicSurveyUpdateWork" cancels
     * an unfinished earlier submit. checkForSendingAnalytics inspects this same unique work on
     * startup.
     */
    fun submitSurvey(survey: Survey, answer: String?) {
        analyticsManager.trackSurveyAnswered()
        val request = OneTimeWorkRequestBuilder<SurveySubmitWorker>()
            .setInputData(SurveySubmitWorker.buildInputData(survey.id, answer, survey.savedTime))
            .setConstraints(
                Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            ).build()

        workManager
            .beginUniqueWork("periodicSurveyUpdateWork", ExistingWorkPolicy.REPLACE, request)
            .enqueue()

        // This delete is enqueued on its own, not chained after the submit, so it can run before
        // the submit finishes.
        workManager.enqueue(
            OneTimeWorkRequestBuilder<SurveyDeleteFromDatabaseWorker>()
                .build()
        )
    }

    /**
     * Private, yet the nested worker classes can call it through the companion name. Each step
     * starts only after the previous one succeeds, and WorkManager fails the rest of the chain if
     * one step fails. The poll step also waits for a network connection.
     */
    companion object SurveyWorkChainStarter {
        private fun startSurveyPoll(workManager: WorkManager) {
            Log.d("SURVEY_TAG", "startSurveyPollContinuation")

            workManager.beginWith(
                OneTimeWorkRequestBuilder<SurveyDeleteFromDatabaseWorker>().build()
            ).then(
                OneTimeWorkRequestBuilder<SurveyPollWorker>()
                    .setConstraints(
                        Constraints.Builder()
                            .setRequiredNetworkType(NetworkType.CONNECTED)
                            .build()
                    ).build()
            )
                .then(
                    OneTimeWorkRequestBuilder<SurveySaveToDatabaseWorker>().build()
                )
                .enqueue()
        }
    }
}
