/*
 * Gson-mapped pair of a survey question id and the id of the chosen answer.
 */
package com.lornelin.core.data.database.survey

import com.google.gson.annotations.SerializedName

data class SurveyResponse(
        @SerializedName("user_survey_question_id")
        val surveyId: String,
        @SerializedName("user_survey_answer_id")
        val surveyAnswerId: String
)
