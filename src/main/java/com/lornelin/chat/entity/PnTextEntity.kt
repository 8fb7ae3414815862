/*
 * Holds a plain text payload read from the "text" key, and text returns an empty string when that
 * key is absent. MESSAGE is the wire type name and also the fallback payload kind when a type is
 * not recognised.
 */
package com.lornelin.chat.entity

import com.google.gson.annotations.SerializedName

data class PnTextEntity(
    @SerializedName(TEXT) private val _textMessage: String?,
) : PnEntity {
    val text get() = _textMessage ?: ""

    companion object {
        const val MESSAGE = "message"
        private const val TEXT = "text"
    }
}
