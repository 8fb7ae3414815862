package com.lornelin.chat.entity

/**
 * The payload a chat entry carries ([com.lornelin.chat.pubnub.PnEntity]): any of the entities in
 * this package.
 */
typealias PnEntityPayload = PnEntity
