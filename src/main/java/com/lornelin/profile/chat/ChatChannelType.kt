/*
 * Lists the channel kinds, each with its stored string; ANNOUNCEMENT is stored as "inbox".
 */
package com.lornelin.profile.chat

enum class ChatChannelType(val value: String) {
    PRIVATE("private"),
    GROUP("group"),
    ANNOUNCEMENT("inbox")
}
