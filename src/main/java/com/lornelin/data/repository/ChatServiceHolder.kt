/*
 * Holds a ModifyParticipantsService, passed in at construction, in a private property.
 */
package com.lornelin.data.repository

import com.lornelin.core.networking.feature.home.chat.ModifyParticipantsService

class ChatServiceHolder(private val chatService: ModifyParticipantsService)
