/*
 * Retrofit endpoints for surveys: one fetches the question list, the other posts a user's answers
 * and only signals completion.
 */
package com.lornelin.data.api

import com.lornelin.core.data.database.survey.SurveyEntity
import com.lornelin.core.data.database.survey.SurveyResponse
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface SurveyApi {
    /**
     * No response body is parsed, so the caller learns only success or failure.
     */
    @POST("/user_survey_responses")
    fun submitSurveyResponse(@Body surveyResponse: SurveyResponse) : Completable
    @GET("/user_survey_questions")
    fun getSurveyQuestions(): Single<List<SurveyEntity>>
}
