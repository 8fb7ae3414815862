/*
 * Extends Offer with a list of chat messages, which is parcelled after all of Offer's fields.
 */
package com.lornelin.core.data.model.business.offer

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lornelin.core.data.model.business.ChatMessage

class OfferWithMessages(source: Parcel) : Offer(source), Parcelable {

    @SerializedName("messages")
    val messages: List<ChatMessage>?

    init {

        messages = source.createTypedArrayList(ChatMessage.CREATOR)
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        super.writeToParcel(dest, flags)

        dest.writeTypedList(messages)
    }

    override fun describeContents(): Int {

        return 0
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<OfferWithMessages> = object : Parcelable.Creator<OfferWithMessages> {

            override fun createFromParcel(source: Parcel): OfferWithMessages {

                return OfferWithMessages(source)
            }

            override fun newArray(size: Int): Array<OfferWithMessages?> {

                return arrayOfNulls(size)
            }
        }
    }
}
