/*
 * Holds one comment on an article with its author, and is flattened to and from an Android Parcel
 * by hand; writeToParcel and CREATOR must handle the five fields in the same order.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.lornelin.core.data.model.user.BaseUser

data class ArticleComment(
    val id: String,
    val content: String,
    val articleId: String,
    val user: BaseUser,
    val createdAt: Long
) : Parcelable {

    val userName: String
        get() = user.name

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        // The fields are written in the order id, content, articleId, user, createdAt, which is
        // the order createFromParcel reads them back.
        writeString(id)
        writeString(content)
        writeString(articleId)
        writeParcelable(user, flags)
        writeLong(createdAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArticleComment> {
        override fun createFromParcel(parcel: Parcel): ArticleComment {
            // If a string or the user is read back as null, the !! assertions throw a
            // NullPointerException.
            return ArticleComment(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<BaseUser>(ArticleComment::class.java.classLoader)!!,
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ArticleComment?> = arrayOfNulls(size)
    }
}
