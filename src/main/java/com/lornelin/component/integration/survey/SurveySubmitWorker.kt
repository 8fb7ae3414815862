/*
 * Submits a stored survey response to the API in a background worker. The input, built by
 * buildInputData, carries the survey id, the response id and the save time. The work fails without
 * a network call when an id is missing, or when the save time is absent or past its deadline.
 * Otherwise the call's outcome and any errors become success, retry or failure.
 */
package com.lornelin.component.integration.survey

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.core.data.database.survey.SurveyResponse
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.data.api.SurveyApi
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.util.TimeFormatter
import javax.inject.Inject

class SurveySubmitWorker(context: Context, workerParams: WorkerParameters) :
    InjectableWorker(context, workerParams) {

    @Inject
    lateinit var surveyService: SurveyApi

    @Inject
    lateinit var dateHandler: TimeFormatter

    override fun injectComponent(workerComponent: WorkerInjector) =
        workerComponent.injectSurveySubmitWorker(this)

    private fun isSurveyTimeElapsed(surveySavedAt: Long): Boolean {
        // Compares the current time with the deadline derived from the saved time
        val calendar = dateHandler.getCalendar(surveySavedAt)
        dateHandler.setNextMondayTen(calendar)
        // True once the current time reaches the deadline that setNextMondayTen puts on the
        // calendar built from the saved time.
        return System.currentTimeMillis() >= calendar.timeInMillis
    }

    override fun doWorkAfterInject(): Result {
        Log.d("SURVEY_TAG", "SurveySubmitWorker doWorkAfterInject")

        val surveyId = inputData.getString("surveyId")
        val responseId = inputData.getString("responseId")
        // A missing savedTime reads as 0, the same value buildInputData writes for a null save
        // time.
        val savedToLocalDatabaseAt = inputData.getLong("savedTime", 0)

        return try {
            if (surveyId == null || responseId == null) {
                Log.d(
                    "SURVEY_TAG",
                    "SurveySubmitWorker wrong Id or response: " +
                        "surveyId: $surveyId, responseId: $responseId"
                )
                return Result.failure()
            }

            // Example: buildInputData called with a null save time stores 0, so the work fails
            // here without submitting.
            if (savedToLocalDatabaseAt == 0L || isSurveyTimeElapsed(savedToLocalDatabaseAt)) {
                Log.d("SURVEY_TAG", "SurveySubmitWorker invalid time range")
                return Result.failure()
            }

            val deleteResponse = surveyService
                .submitSurveyResponse(SurveyResponse(surveyId, responseId))
                .blockingGet()

            Log.d("SURVEY_TAG", "SurveySubmitWorker response $deleteResponse")

            // A non-null result from the call requests a retry; only a null one counts as success.
            if (deleteResponse != null) Result.retry() else Result.success()
        } catch (exception: Exception) {
            Log.d("SURVEY_TAG", "SurveySubmitWorker exception: $exception")

            val serverErrorException = exception.toServerErrorException()
            if (serverErrorException.internalCode == ServerErrorCode.INVALID_TOKEN) Result.failure()
            else Result.retry()
        }
    }

    companion object SubmitInputFactory {
        fun buildInputData(
            surveyId: String,
            surveyResponseId: String?,
            savedToLocalDatabaseAt: Long?,
        ): Data = Data.Builder().apply {
            putString("surveyId", surveyId)
            // A null surveyResponseId is stored as null and then fails the id check, ending the
            // work as failed.
            putString("responseId", surveyResponseId)
            putLong("savedTime", savedToLocalDatabaseAt ?: 0)
        }.build()
    }
}
