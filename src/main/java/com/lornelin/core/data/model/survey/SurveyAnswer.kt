/*
 * SurveyAnswer holds an id, label and value, which it writes to a Parcel as three strings;
 * SurveyAnswerCreator reads them back in the same order.
 */
package com.lornelin.core.data.model.survey

import android.os.Parcel
import android.os.Parcelable

data class SurveyAnswer(
    val id: String,
    val label: String,
    val value: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(label)
        parcel.writeString(value)
    }

    class SurveyAnswerCreator : Parcelable.Creator<SurveyAnswer> {
        override fun createFromParcel(source: Parcel): SurveyAnswer =
            SurveyAnswer(source.readString()!!, source.readString()!!, source.readString()!!)

        override fun newArray(size: Int): Array<SurveyAnswer?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SurveyAnswerCreator()
    }
}
