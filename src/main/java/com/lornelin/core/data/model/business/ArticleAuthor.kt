/*
 * Gson-mapped article author whose name and email are parceled as two strings. Article writes them
 * inline and reads them back through CREATOR, which expects the same order and throws on a null
 * string.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ArticleAuthor(
        @SerializedName("name")
        val name: String,
        @SerializedName("email")
        val email: String
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(email)
    }

    class ArticleAuthorCreator : Parcelable.Creator<ArticleAuthor> {
        override fun createFromParcel(`in`: Parcel) = ArticleAuthor(
                `in`.readString()!!,
                `in`.readString()!!
        )

        override fun newArray(size: Int) = arrayOfNulls<ArticleAuthor>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ArticleAuthorCreator()
    }
}
