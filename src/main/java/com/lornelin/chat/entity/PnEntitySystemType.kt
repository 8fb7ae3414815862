/*
 * Classifies each PnEntityType as a group system event or not. The when lists every constant and
 * has no else, so a new enum constant fails to compile until it is classified here.
 */
package com.lornelin.chat.entity

/** True for the entity types that describe group system events. */
fun PnEntityType.isSystemType(): Boolean =
    when (this) {
        PnEntityType.SYSTEM_GROUP_CREATED,
        PnEntityType.SYSTEM_PARTICIPANTS_ADDED,
        PnEntityType.SYSTEM_PARTICIPANTS_REMOVED,
        PnEntityType.SYSTEM_LEFT_GROUP,
        -> true
        PnEntityType.MESSAGE,
        PnEntityType.IMAGE,
        PnEntityType.VIDEO,
        PnEntityType.ARTICLE,
        PnEntityType.ANNOUNCEMENT,
        PnEntityType.UNKNOWN,
        -> false
    }
