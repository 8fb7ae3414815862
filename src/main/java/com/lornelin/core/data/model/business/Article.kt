/*
 * Article model that Gson fills from JSON and that passes between Android components as a
 * Parcelable. writeToParcel writes the fields in constructor order, with booleans as 1 or 0.
 * ArticleCreator reads them back in that same order, so the two must change together.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Article(

        @SerializedName("id")
        val id: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("thumbnail")
        val thumbnail: String?,
        @SerializedName("thumbnail_large")
        val thumbnailLarge: String?,
        @SerializedName("favorite")
        var isBookmarked: Boolean,
        @SerializedName("url")
        val contentLink: String,
        @SerializedName("published")
        val published: String,
        @SerializedName("author")
        val author: ArticleAuthor,

        @SerializedName("description")
        val description: String,
        @SerializedName("comments_count")
        var commentsCount: Int,
        @SerializedName("restricted_sharing")
        val isSharingRestricted: Boolean

) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(thumbnail)
        parcel.writeString(thumbnailLarge)
        parcel.writeInt(if (isBookmarked) 1 else 0)
        parcel.writeString(contentLink)
        parcel.writeString(published)
        // The author's fields are written inline rather than as a nested Parcelable, and
        // ArticleAuthor.CREATOR reads them back at the matching position.
        author.writeToParcel(parcel, 0)
        parcel.writeString(description)
        parcel.writeInt(commentsCount)
        parcel.writeInt(if (isSharingRestricted) 1 else 0)
    }

    class ArticleCreator : Parcelable.Creator<Article> {
        /**
         * Each !! throws if a non-null field comes back null; only the two thumbnails may stay
         * null. Any nonzero Int reads back as true.
         */
        override fun createFromParcel(`in`: Parcel) = Article(
                `in`.readString()!!,
                `in`.readString()!!,
                `in`.readString(),
                `in`.readString(),
                `in`.readInt() != 0,
                `in`.readString()!!,
                `in`.readString()!!,
                ArticleAuthor.CREATOR.createFromParcel(`in`),
                `in`.readString()!!,
                `in`.readInt(),
                `in`.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Article>(size)
    }

    companion object {
        @JvmField
        val CREATOR = ArticleCreator()
    }
}
