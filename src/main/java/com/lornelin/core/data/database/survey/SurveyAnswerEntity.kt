package com.lornelin.core.data.database.survey

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * surveyId has no JSON name; update overwrites it with the parent survey's id before
 * the row is written.
 */
@Entity(indices = [Index("id")])
data class SurveyAnswerEntity(

        @SerializedName("id")
        @PrimaryKey
        val id: String = "",

        @SerializedName("label")
        val label: String = "",

        @SerializedName("value")
        val value: String = "",

        var surveyId: String = ""
)
