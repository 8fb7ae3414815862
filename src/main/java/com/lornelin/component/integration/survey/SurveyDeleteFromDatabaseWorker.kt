/*
 * Removes the stored periodical survey in a background worker. After injection it loads the
 * periodical survey entity from the repository and, when one exists, deletes it, turning the
 * delete count into a WorkManager result.
 */
package com.lornelin.component.integration.survey

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.data.repository.SurveyRepository
import javax.inject.Inject

class SurveyDeleteFromDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    InjectableWorker(context, workerParams) {

    @Inject
    lateinit var surveyLocalSource: SurveyRepository

    override fun injectComponent(workerComponent: WorkerInjector) =
        workerComponent.injectDeleteFromDatabaseWorker(this)

    override fun doWorkAfterInject(): Result {
        Log.d("SURVEY_TAG", "SurveyDeleteFromDatabaseWorker doWorkAfterInject")

        val periodicalSurvey = surveyLocalSource.getPeriodicalSurveyEntity()
        Log.d("SURVEY_TAG", "SurveyDeleteFromDatabaseWorker periodicalSurvey: $periodicalSurvey")
        if (periodicalSurvey != null) {
            val result = surveyLocalSource.deleteSurveys(periodicalSurvey)
            Log.d("SURVEY_TAG", "SurveyDeleteFromDatabaseWorker deleteSurvey result: $result")
            // A count above zero is success; a count of 0, meaning nothing was deleted, fails the
            // work without a retry.
            return if (result > 0)
                Result.success()
            else
                Result.failure()
        }

        // Having no periodical survey stored is not an error, so the work still succeeds.
        return Result.success()
    }
}
