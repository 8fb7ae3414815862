/*
 * Pairs a mutable list of messages with an optional offset time token.
 */
package com.lornelin.chat.pubnub

data class PnHistoryMessageEntity(val messages: MutableList<PnMessage>,
                                  val offsetTimeToken: Long?)
