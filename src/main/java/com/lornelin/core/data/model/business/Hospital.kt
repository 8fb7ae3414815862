/*
 * Models a hospital with an id and an optional name, convertible to a Ward and parcelled by hand
 * through CREATOR.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.profile.Ward

data class Hospital(
        @SerializedName("id") var id: String,
        @SerializedName("name") var name: String?
) : Parcelable {

    /**
     * A null name becomes an empty string on the Ward, and the id is copied as is.
     */
    fun toWard(): Ward = Ward().also { it.id = id; it.name = name.orEmpty() }

    /**
     * With a null dest, nothing is written.
     */
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest?.writeString(id)
        dest?.writeString(name)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Hospital> =
            object : Parcelable.Creator<Hospital> {
                // A null id read back becomes an empty string, so id stays non-null.
                override fun createFromParcel(source: Parcel): Hospital =
                    Hospital(source.readString() ?: "", source.readString())

                override fun newArray(size: Int): Array<Hospital?> = arrayOfNulls(size)
            }
    }
}
