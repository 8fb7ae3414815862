/*
 * Room database, version 11, that holds the survey and survey-answer tables and hands out the
 * single DAO through which callers read and write surveys.
 */
package com.lornelin.core.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lornelin.core.data.database.survey.SurveyAnswerEntity
import com.lornelin.core.data.database.survey.SurveyDao
import com.lornelin.core.data.database.survey.SurveyEntity

@Database(
        entities = [SurveyEntity::class, SurveyAnswerEntity::class],
        version = 11)
abstract class RyaltoDatabase : RoomDatabase() {

    abstract fun getSurveyDao(): SurveyDao

}
