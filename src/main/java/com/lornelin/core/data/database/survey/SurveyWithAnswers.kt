/*
 * Room result that embeds a survey row column by column beside a mutable answer list; equality and
 * hash depend on the survey alone and ignore the answers.
 */
package com.lornelin.core.data.database.survey

import androidx.room.Embedded

data class SurveyWithAnswers(

        @Embedded
        val surveyEntity: SurveyEntity

){

    var answers: List<SurveyAnswerEntity> = emptyList()

    override fun equals(other: Any?): Boolean {
        return this === other || (other is SurveyWithAnswers && surveyEntity == other.surveyEntity)
    }

    override fun hashCode(): Int {
        return surveyEntity.hashCode()
    }
}
