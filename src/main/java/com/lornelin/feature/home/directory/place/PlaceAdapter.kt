/*
 * Binds PlaceListItem rows to the item_place layout. Each view holder gets one PlaceViewModel in
 * createViewHolder, and it is rebound on every bind with the place, the search term and
 * placeCallback. The open lambda given to the model is run from PlaceViewModel.onOpen. It pairs
 * the avatar, place name, hospital name and action-button views with their transition name strings
 * and hands them with the place to openCallback.
 */
package com.lornelin.feature.home.directory.place

import android.view.View
import android.view.ViewGroup
import androidx.core.util.Pair
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.nortaza.typedrecyclerviewadapter.ItemDelegate
import com.lornelin.DirectoryDetailBinding
import com.lornelin.profile.Place
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

class PlaceAdapter(
        private val spanProvider: SpanFactory,
        private val placeCallback: (Place, PlaceAdapter.PlaceAction) -> Unit,
        private val openCallback: (Place, List<Pair<View, String>>) -> Unit
) : ItemDelegate<PlaceListItem, DirectoryDetailBinding>() {

    override fun isForItem(item: RecyclerItem) = item is PlaceListItem

    override fun createViewHolder(parent: ViewGroup, viewType: Int): ItemDelegate.BindingViewHolder<DirectoryDetailBinding> {
        val viewHolder = super.createViewHolder(parent, viewType)
        viewHolder.binding().viewModel = PlaceViewModel(spanProvider)
        return viewHolder
    }

    override fun bind(model: PlaceListItem, holder: ItemDelegate.BindingViewHolder<out DirectoryDetailBinding>, position: Int, payloads: List<Any>) {
        // Null-safe call: binding is skipped if the holder has no view model.
        holder.binding().viewModel?.bind(
                model.place,
                model.searchTerm,
                placeCallback
        ) { place ->
            holder.binding().binder(place)
        }
    }

    override fun layoutId() = R.layout.item_place

    /**
     * Built on each read and evaluated when the row is opened, so it uses the views of the holder
     * being opened.
     */
    private val DirectoryDetailBinding.binder: (Place) -> Unit
        get() = { place ->
            val viewsToBeTransitioned = mutableListOf<Pair<View, String>>()
            viewsToBeTransitioned.add(Pair.create(avatarImage, root.context.getString(R.string.transition_name_avatar)))
            viewsToBeTransitioned.add(Pair.create(placeNameText, root.context.getString(R.string.transition_name_title)))
            viewsToBeTransitioned.add(Pair.create(hospitalNameText, root.context.getString(R.string.transition_name_subtitle)))
            viewsToBeTransitioned.add(Pair.create(actionButtons, root.context.getString(R.string.transition_name_buttons)))

            openCallback(place, viewsToBeTransitioned)
        }

    /**
     * Actions placeCallback receives, raised by PlaceViewModel.onSelect and onContact.
     */
    sealed class PlaceAction {
        object PlaceSelect : PlaceAction()
        object PlaceContact : PlaceAction()
    }
}
