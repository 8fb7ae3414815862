/*
 * Turns chat commands into LiveData by writing each incoming ChatMessageData into value, but only
 * while the LiveData has active observers.
 */
package com.lornelin.component.conversation

import androidx.lifecycle.LiveData
import com.lornelin.chat.ChatCommand
import com.lornelin.chat.ChatMessageData

class ConversationLiveData(private val chatManager: ChatManager) : LiveData<ChatMessageData>() {

  /**
   * The command is built once, so onActive and onInactive register and unregister the same
   * instance; its value assignment uses setValue, which LiveData requires on the main thread.
   */
  private val subscription: ChatCommand =
      chatManager.createCommand { value = it }

  override fun onActive() {
    super.onActive()
    chatManager.registerCommand(subscription)
  }

  override fun onInactive() {
    super.onInactive()
    chatManager.unregisterCommand(subscription)
  }
}
