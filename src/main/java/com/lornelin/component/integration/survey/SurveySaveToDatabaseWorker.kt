/*
 * Stores a survey handed over as JSON: the worker parses the pollSurveyResult input string into a
 * SurveyEntity with Gson and updates the repository with it.
 */
package com.lornelin.component.integration.survey

import android.content.Context
import android.util.Log
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.lornelin.component.injection.WorkerInjector
import com.lornelin.core.data.database.survey.SurveyEntity
import com.lornelin.data.repository.SurveyRepository
import javax.inject.Inject

class SurveySaveToDatabaseWorker(context: Context, workerParams: WorkerParameters) :
    InjectableWorker(context, workerParams) {

    @Inject
    lateinit var surveyLocalSource: SurveyRepository

    @Inject
    lateinit var gson: Gson

    override fun injectComponent(workerComponent: WorkerInjector) =
        workerComponent.injectSaveToDatabaseWorker(this)

    override fun doWorkAfterInject(): Result {
        Log.d("SURVEY_TAG", "SurveySaveToDatabaseWorker doWorkAfterInject")

        val workerResult = try {
            // The key matches the output SurveyPollWorker builds, so the JSON written there from
            // the API model is read here as a SurveyEntity.
            val surveyEntity = gson.fromJson(inputData.getString("pollSurveyResult"), SurveyEntity::class.java)
            Log.d("SURVEY_TAG", "SurveySaveToDatabaseWorker surveyEntity: $surveyEntity")

            surveyLocalSource.updateSurvey(surveyEntity)

            Log.d("SURVEY_TAG", "SurveySaveToDatabaseWorker insertSurveyAnswers")
            Result.success()
        } catch (exception: Exception) {
            // Any exception, whether from parsing or from the repository update, leads to a retry,
            // never a failure.
            Result.retry()
        }

        Log.d("SURVEY_TAG", "SurveySaveToDatabaseWorker workerResult: $workerResult")

        return workerResult
    }
}
