/*
 * Shows the picker's recycler rows and feeds Glide's list preloader with the profile image of each
 * contact row, while other row types yield nothing to preload. A selection change is sent as a
 * payload to the row whose id matches, so that row only has to rebind its check state. Both
 * lookups scan the current list from the start.
 */
package com.lornelin.feature.home.chat.contacts.picker.list

import android.content.Context
import com.bumptech.glide.ListPreloader
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.util.ViewPreloadSizeProvider
import com.nortaza.typedrecyclerviewadapter.TypedListAdapter
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.RecyclerItemDiffCallback
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListItem
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListAdapter.UpdateSelectionPayload

class ContactsListAdapter(private val context: Context) :
    TypedListAdapter<RecyclerItem>(RecyclerItemDiffCallback()),
    ListPreloader.PreloadModelProvider<ContactListItem> {
    override fun getPreloadRequestBuilder(item: ContactListItem): RequestBuilder<*> {
        return GlideRequestFactory.with(context).load(item.user.profileImage)
    }

    override fun getPreloadItems(i: Int): List<ContactListItem> {
        // The preloader can ask for positions past the end of the list, so those positions return
        // nothing, and so do rows that are not contacts.
        if (i < itemCount) {
            val item = getItem(i)
            if (item is ContactListItem) {
                return listOf(item)
            }
        }
        return emptyList()
    }

    /**
     * Glide learns the preload size from a view given to this provider, so it has to be attached
     * to a row view before preloading can size its requests.
     */
    val preloadSizeProvider = ViewPreloadSizeProvider<ContactListItem>()

    /**
     * Sends only the new selection flag as an UpdateSelectionPayload; ids not found in the list are
     * ignored.
     */
    fun updateItem(contactItem: ContactListItem) {
        val position = findPositionById(contactItem.itemId())
        if (position != -1) {
            notifyItemChanged(position, UpdateSelectionPayload(contactItem.isSelected))
        }
    }

    private fun findPositionById(id: String): Int {
        val adapterItemsCount = itemCount
        if (adapterItemsCount >= 0) {
            try {
                // When no id matches, the scan ends in the catch below, so the result is -1.
                for (i in 0..adapterItemsCount) {
                    val item = getItem(i)
                    if (item?.itemId() == id) {
                        return i
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                return -1
            }
        }
        return -1
    }

    fun findItemById(id: String): RecyclerItem? {
        val adapterItemsCount = itemCount
        if (adapterItemsCount >= 0) {
            try {
                // Same scan as findPositionById, but it returns the item itself, or null when no
                // id matches.
                for (i in 0..adapterItemsCount) {
                    val item = getItem(i)
                    if (item?.itemId() == id) {
                        return getItem(i)
                    }
                }
            } catch (e: IndexOutOfBoundsException) {
                return null
            }
        }
        return null
    }

}
