package com.lornelin.feature.home.chat.share.preview

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class ChatShareViewModel {

    val messageText = ObservableField<CharSequence>()

    fun bindItem(sharedItem: ArticleItem) {
        messageText.set(sharedItem.messageText)
        // A new callback is added on every call, and each one writes later text changes back into
        // the item it was given.
        messageText.addOnPropertyChangedCallback(MessageTextCallback(sharedItem))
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
