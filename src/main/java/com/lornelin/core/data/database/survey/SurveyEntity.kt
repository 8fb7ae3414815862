/*
 * Survey row that Gson also fills from JSON. Room does not store answerEntities, the JSON's
 * user_survey_answers list, because it is @Ignore'd; SurveyDao.update writes those answers to
 * their own table. savedAt defaults to the creation time in milliseconds.
 */
package com.lornelin.core.data.database.survey

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.survey.SurveyType

@Entity(tableName = "survey")
data class SurveyEntity(

        @SerializedName("id")
        @PrimaryKey
        var id: String = "",

        @SerializedName("question")
        var question: String = "",

        @SerializedName("type")
        var surveyType: SurveyType = SurveyType(),

        var savedAt: Long? = System.currentTimeMillis(),

        var wasShown: Boolean = false,

        @SerializedName("user_survey_answers")
        @Ignore
        val answerEntities: List<SurveyAnswerEntity> = emptyList()

) {

}
