/*
 * Room DAO for surveys. update stamps each answer with its survey's id, then writes the survey and
 * its answers inside one transaction. Reads return a survey with its answers, either once or as a
 * Flowable, and deletes go by entity or by id.
 */
package com.lornelin.core.data.database.survey

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy.Companion.REPLACE
import androidx.room.Query
import androidx.room.Transaction
import io.reactivex.Flowable

/**
 * Data Access Object for surveys and their answers.
 */

@Dao
interface SurveyDao {

    @Transaction
    fun update(surveyEntity: SurveyEntity) {
        val answers = surveyEntity.answerEntities.map { answerEntity ->
            answerEntity.apply {
                // apply changes the caller's own answer objects, so the list passed in also
                // carries the survey id afterwards; map returns those same instances.
                surveyId = surveyEntity.id
            }
        }
        // The survey is written before its answers. Both inserts use REPLACE, so a row whose id
        // already exists overwrites the stored one instead of failing.
        insert(surveyEntity)
        insertAnswers(*answers.toTypedArray())
    }

    @Query("SELECT * FROM survey where id = :id LIMIT 1")
    fun getById(id: Int): SurveyWithAnswers

    @Query("SELECT * FROM survey where id = :id LIMIT 1")
    fun observeById(id: Int): Flowable<SurveyWithAnswers>

    @Insert(onConflict = REPLACE)
    fun insert(vararg surveys: SurveyEntity)

    @Insert(onConflict = REPLACE)
    fun insertAnswers(vararg answers: SurveyAnswerEntity)

    @Delete
    fun delete(vararg surveys: SurveyEntity): Int

    @Query("delete from survey where id = :id ")
    fun deleteById(id: String)

}
