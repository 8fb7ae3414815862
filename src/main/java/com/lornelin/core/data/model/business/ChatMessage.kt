/*
 * Carries one chat entry, built by Gson from JSON or rebuilt from a Parcel. The secondary
 * constructor reads the fields in exactly the order writeToParcel writes them, and every field
 * except createdAt may be null.
 */
package com.lornelin.core.data.model.business

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class ChatMessage(
    @SerializedName("sender_id") val senderId: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("cancellation_option") val cancelOption: CancelOption?,
    @SerializedName("system_message") val systemMessage: String?,
    @SerializedName("created_at") val createdAt: Long
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(senderId)
        dest.writeString(message)
        // A null cancelOption is read back as null by readParcelable.
        dest.writeParcelable(cancelOption, 0)
        dest.writeString(systemMessage)
        dest.writeLong(createdAt)
    }

    constructor(source: Parcel) : this(
        source.readString(),
        source.readString(),
        source.readParcelable<CancelOption>(CancelOption::class.java.classLoader),
        source.readString(),
        source.readLong()
    )

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChatMessage> =
            object : Parcelable.Creator<ChatMessage> {
                // This delegates to the Parcel constructor, so any change in field order must be
                // made there and in writeToParcel together.
                override fun createFromParcel(source: Parcel): ChatMessage = ChatMessage(source)

                override fun newArray(size: Int): Array<ChatMessage?> = arrayOfNulls(size)
            }
    }
}
