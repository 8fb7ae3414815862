package com.lornelin.chat

/**
 * Enum representing the type of conversation in a chat system.
 */
enum class ConversationType {
    /**
     * A new constant breaks exhaustive when expressions that lack an else branch.
     */
    PRIVATE,
    GROUP,
    GROUP_FROM_PRIVATE,
    ANNOUNCEMENT,
    UNDEFINED
}
