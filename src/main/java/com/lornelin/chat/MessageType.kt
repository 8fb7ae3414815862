package com.lornelin.chat

/**
 * Enum class representing different message types in a chat.
 */
enum class MessageType {
    /**
     * A new constant breaks exhaustive when expressions that lack an else branch.
     */
    MESSAGE,
    IMAGE,
    VIDEO,
    ARTICLE,
    ANNOUNCEMENT,
    SYSTEM_GROUP_CREATED,
    SYSTEM_PARTICIPANTS_ADDED,
    SYSTEM_PARTICIPANTS_REMOVED,
    SYSTEM_LEFT_GROUP,
    UNKNOWN
}
