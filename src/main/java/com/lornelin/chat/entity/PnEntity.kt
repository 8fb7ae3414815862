/*
 * Marks the chat payload classes. Its companion holds wire type names for the kinds without a
 * payload class of their own, and PnEntityType reuses them.
 */
package com.lornelin.chat.entity

interface PnEntity {

    companion object {
        const val ANNOUNCEMENT = "announcement"

        const val SYSTEM_GROUP_CREATED = "group_created"
        const val SYSTEM_PARTICIPANTS_ADDED = "participants_added"
        const val SYSTEM_PARTICIPANTS_REMOVED = "participants_removed"
        const val SYSTEM_LEFT_GROUP = "left_group"

        const val UNKNOWN = "unknown"
    }
}
