/*
 * Reads and writes surveys through SurveyDao and turns stored survey-with-answers records into
 * Survey and SurveyAnswer models. The periodical survey is looked up by id using the PERIODICAL
 * type's value. It is offered in three forms: a one-off model, the raw entity, and a Flowable that
 * converts each emission.
 */
package com.lornelin.data.repository

import com.lornelin.core.data.database.survey.SurveyAnswerEntity
import com.lornelin.core.data.database.survey.SurveyDao
import com.lornelin.core.data.database.survey.SurveyEntity
import com.lornelin.core.data.database.survey.SurveyWithAnswers
import com.lornelin.core.data.model.survey.Survey
import com.lornelin.core.data.model.survey.SurveyAnswer
import com.lornelin.core.data.model.survey.SurveyType
import io.reactivex.Flowable

class SurveyRepository(private val surveyDao: SurveyDao) {

    private fun convertToSurveyAnswer(answer: SurveyAnswerEntity): SurveyAnswer {
        return SurveyAnswer(
                answer.id,
                answer.label,
                answer.value)
    }

    /**
     * Copies the entity fields across and converts each stored answer, keeping the order in which
     * the DAO lists them.
     */
    private fun convertToSurvey(surveyWithAnswers: SurveyWithAnswers) : Survey {
        return Survey(surveyWithAnswers.surveyEntity.id,
                surveyWithAnswers.surveyEntity.question,
                surveyWithAnswers.surveyEntity.surveyType,
                surveyWithAnswers.surveyEntity.savedAt,
                surveyWithAnswers.surveyEntity.wasShown,
                surveyWithAnswers.answers.map { convertToSurveyAnswer(it) })
    }

    fun updateSurvey(surveyEntity: SurveyEntity) {
        surveyDao.update(surveyEntity)
    }

    fun deleteSurveys(vararg surveyEntities: SurveyEntity) = surveyDao.delete(*surveyEntities)

    fun deleteSurveyById(surveyId: String) {
        surveyDao.deleteById(surveyId)
    }

    fun getPeriodicalSurvey(): Survey? {
        // Returns null when the DAO finds no record for that id.
        return surveyDao.getById(SurveyType.Value.PERIODICAL.value)?.let { convertToSurvey(it) }
    }

    fun getPeriodicalSurveyEntity() = surveyDao.getById(SurveyType.Value.PERIODICAL.value)?.surveyEntity

    fun getPeriodicalSurveyStream(): Flowable<Survey> {
        // Each record the DAO emits is converted again, so subscribers get a new Survey per
        // emission.
        return surveyDao.observeById(SurveyType.Value.PERIODICAL.value)
            .map { it -> convertToSurvey(it) }
    }
}
