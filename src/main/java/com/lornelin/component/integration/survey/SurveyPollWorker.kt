/*
 * Fetches the user's surveys from the API in a background worker, picks out the periodical one and
 * passes it on as JSON output data. Network and server errors lead to a retry, except an invalid
 * token, which ends the work as failed.
 */
package com.lornelin.component.integration.survey

import android.content.Context
import android.util.Log
import androidx.work.Data
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.core.data.model.survey.SurveyType
import com.lornelin.core.networking.common.error.ServerErrorCode
import com.lornelin.data.api.SurveyApi
import com.lornelin.util.extensions2.toServerErrorException
import javax.inject.Inject

class SurveyPollWorker(context: Context, workerParams: WorkerParameters) :
    InjectableWorker(context, workerParams) {

    @Inject
    lateinit var surveyService: SurveyApi

    @Inject
    lateinit var gson: Gson

    override fun injectComponent(workerComponent: WorkerInjector) =
        workerComponent.injectSurveyPollWorker(this)

    override fun doWorkAfterInject(): Result {
        Log.d("SURVEY_TAG", "SurveyPollWorker doWorkAfterInject")

        val workerResult = try {
            // blockingGet waits for the network call on the worker thread, and any error it raises
            // lands in the catch below.
            val userSurveys = surveyService.getSurveyQuestions().blockingGet()
            Log.d("SURVEY_TAG", "SurveyPollWorker userSurveys: $userSurveys")

            // Only the first survey whose type is PERIODICAL is kept; any others are dropped.
            val periodicalSurvey = userSurveys
                .find { it.surveyType.value == SurveyType.Value.PERIODICAL }

            Log.d("SURVEY_TAG", "SurveyPollWorker periodicalSurvey: $periodicalSurvey")

            if (periodicalSurvey != null) {
                // The output key pollSurveyResult is the same key SurveySaveToDatabaseWorker reads
                // its input from.
                val data = Data.Builder()
                    .putString("pollSurveyResult", gson.toJson(periodicalSurvey))
                    .build()
                Result.success(data)
            } else {
                Result.failure()
            }
        } catch (exception: Exception) {
            Log.d("SURVEY_TAG", "SurveyPollWorker exception: $exception")

            val serverErrorException = exception.toServerErrorException()
            // An INVALID_TOKEN code fails the work; every other error, including one without that
            // code, asks WorkManager to retry.
            if (serverErrorException.internalCode == ServerErrorCode.INVALID_TOKEN) Result.failure()
            else Result.retry()
        }

        Log.d("SURVEY_TAG", "SurveyPollWorker workerResult: $workerResult")

        return workerResult
    }
}
