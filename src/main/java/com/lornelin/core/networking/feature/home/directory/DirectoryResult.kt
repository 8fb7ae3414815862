/*
 * Pairs the parsed user and place items with the total count reported by the server.
 */
package com.lornelin.core.networking.feature.home.directory

import com.lornelin.feature.chat.model.item.ChatListItem

data class DirectoryResult(val list: List<ChatListItem>, val count: Int)
