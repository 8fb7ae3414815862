/*
 * SearchUser is a User that also carries an optional search preference. Its constructor reads the
 * preference from the same Parcel right after User's initializers, and writeToParcel appends it
 * after the parent's data, so the two orders must stay aligned.
 */
package com.lornelin.core.data.model.user

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.user.profile.SearchPreference

class SearchUser(source: Parcel) : User(source), Parcelable {
    @SerializedName("search_preference")
    var searchPreference: SearchPreference? = source.readParcelable(SearchPreference::class.java.classLoader)

    override fun writeToParcel(dest: Parcel, flags: Int) {
        super.writeToParcel(dest, flags)
        dest.writeParcelable(searchPreference, 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<SearchUser> {
                override fun createFromParcel(source: Parcel): SearchUser = SearchUser(source)
                override fun newArray(size: Int): Array<SearchUser?> = arrayOfNulls(size)
            }
    }
}
