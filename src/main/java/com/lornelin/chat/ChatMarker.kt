package com.lornelin.chat

/**
 * Marker interface for chat-related types.
 **/
interface ChatMarker
