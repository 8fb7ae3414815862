package com.lornelin.feature.home.chat.share.preview

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class ChatShareViewModel {

    val messageText = ObservableField<CharSequence>()

    private var messageTextCallback: MessageTextCallback? = null

    fun bindItem(sharedItem: ArticleItem) {
        messageTextCallback?.let { messageText.removeOnPropertyChangedCallback(it) }
        messageText.set(sharedItem.messageText)
        // The previous callback is replaced on every call, and the current one writes later text
        // changes back into the item it was given.
        messageTextCallback = MessageTextCallback(sharedItem).also {
            messageText.addOnPropertyChangedCallback(it)
        }
    }

    class MessageTextCallback(private val sharedItem: ArticleItem) : Observable.OnPropertyChangedCallback() {

        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            (sender as ObservableField<CharSequence>).get()?.let {
                sharedItem.messageText = it.toString()
            } ?: run {
                // A null field value is stored as an empty string, so messageText never becomes
                // null.
                sharedItem.messageText = ""
            }
        }
    }
}
