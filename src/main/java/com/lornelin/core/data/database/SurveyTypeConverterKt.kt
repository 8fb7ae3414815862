/*
 * Room type converters that map SurveyType.Value to and from an Int column; any stored number
 * other than PERIODICAL's, null included, reads back as UNKNOWN.
 */
@file:JvmName("SurveyTypeConverterKt")

package com.lornelin.core.data.database

import androidx.room.TypeConverter
import com.lornelin.core.data.model.survey.SurveyType

@TypeConverter
fun toSurveyValue(value: Int?): SurveyType.Value =
        if (value == SurveyType.Value.PERIODICAL.value) SurveyType.Value.PERIODICAL else SurveyType.Value.UNKNOWN

@TypeConverter
fun toValueInt(value: SurveyType.Value?): Int? = value?.value
