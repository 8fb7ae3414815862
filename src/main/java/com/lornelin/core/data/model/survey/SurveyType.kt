/*
 * SurveyType describes a survey's kind, is filled from JSON through the Gson names, and is
 * parcelled as three strings. The enum is stored by its constant name rather than its number, so
 * SurveyTypeCreator rebuilds it with valueOf.
 */
package com.lornelin.core.data.model.survey

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

data class SurveyType(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("name")
    var name: String = "",
    @SerializedName("value")
    var value: Value = Value.UNKNOWN
): Parcelable {

    @Keep
    enum class Value(
        val value: Int
    ) {
        UNKNOWN(-1),
        /**
         * Only PERIODICAL has a JSON name, so Gson maps the string "1" to it; UNKNOWN is the
         * property default.
         */
        @SerializedName("1")
        PERIODICAL(1)

    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(value.name)
    }

    class SurveyTypeCreator : Parcelable.Creator<SurveyType> {
        override fun createFromParcel(source: Parcel): SurveyType =
            SurveyType(source.readString()!!, source.readString()!!, Value.valueOf(source.readString()!!))

        override fun newArray(size: Int): Array<SurveyType?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = SurveyTypeCreator()
    }
}
