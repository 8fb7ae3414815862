/*
 * Shows a paged list of contacts whose data comes from a ContactPreviewViewModel scoped to the
 * host activity. onViewCreated builds the adapter and recycler, then observes three streams. Load
 * failures become a server-error prompt whose retry repeats the failed request, loading states
 * turn the adapter's loading indicator on and off, and item lists replace the adapter contents.
 * Scrolling down near the end calls loadMore, and any other scroll clears the load-more failure
 * flag. The binding exists only between onCreateView and onDestroyView, so code that can run later
 * reads it through a null check.
 */
package com.lornelin.feature.home.chat.shared.preview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nortaza.typedrecyclerviewadapter.PagedTypedAdapter
import com.lornelin.ChatPreviewBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListAdapter
import com.lornelin.feature.home.chat.shared.preview.filtersummary.UserFilterSummaryDelegate
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.BottomSpacingDecoration
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.placeholder.PlaceholderAdapter
import com.lornelin.feature.shared.list.sectionheaderwithedit.SectionHeaderWithEditAdapter
import com.lornelin.feature.shared.list.sectiontitle.SectionTitleAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getPixelDimension
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider

class ChatContactPreviewFragment : RyaltoFragment() {

    private lateinit var viewModel: ContactPreviewViewModel

    private var binding: ChatPreviewBinding? = null

    companion object {
        fun newInstance(): ChatContactPreviewFragment {
            return ChatContactPreviewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_chat_contacts_preview, container, false)
        // The non-null assertion holds only because binding was just assigned. Later code uses ?.
        // because onDestroyView sets it back to null.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(requireActivity()).get(ContactPreviewViewModel::class.java)
        binding?.let { binding ->
            binding.preview = viewModel
            binding.lifecycleOwner = viewLifecycleOwner

            val adapter = createAdapter()

            setupRecycler(binding.recycler, adapter)

            // Observers are bound to viewLifecycleOwner, so they stop with the view and are
            // registered again for each new view rather than piling up.
            viewModel.loadEvents.observe(viewLifecycleOwner, { event ->
                if (event != null)
                    handleEvent(event)
            })

            viewModel.events.observe(viewLifecycleOwner, { event ->
                if (event != null)
                    event.let {
                        when (it) {
                            LoadingState.SHOW_LOADING -> adapter.showLoading()
                            LoadingState.HIDE_LOADING -> adapter.hideLoading()
                        }.exhaustive
                    }
            })

            viewModel.items.observe(viewLifecycleOwner, { items ->
                if (items != null) adapter.setItems(items)
            })

            observeState(binding.stateLayout)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Each failure retries its own request: a failed first load calls load again and a failed page
     * calls loadMore. The server error is passed on for display.
     */
    private fun handleEvent(event: ContactPreviewViewModel.LoadEvent) {
        when (event) {
            is ContactPreviewViewModel.LoadEvent.LoadFailed -> {
                showServerError(View.OnClickListener {
                    viewModel.load()
                }, event.serverErrorException)
            }

            is ContactPreviewViewModel.LoadEvent.LoadMoreFailed -> {
                showServerError(View.OnClickListener {
                    viewModel.loadMore()
                }, event.serverErrorException)
            }
        }.exhaustive
    }

    private fun handleFilterEditClick() {
        // The tag lookup keeps repeated taps from opening a second filter sheet while one is still
        // attached.
        if (childFragmentManager.findFragmentByTag("FilterBottomSheetFromContactsPreviewTag") == null) {
            val filterModel = viewModel.getFilter()
            UserFilterBottomSheet
                .newInstance(
                    filterModel, when (viewModel.screenMode) {
                        ContactPreviewType.ANNOUNCEMENT -> FilterType.ANNOUNCEMENT
                        ContactPreviewType.LIVE_GROUP -> FilterType.LIVE_GROUP
                    }
                )
                .show(childFragmentManager, "FilterBottomSheetFromContactsPreviewTag")
        }
    }

    private fun observeState(stateLayout: StateLayout) {
        // The retry listener is set each time the layout enters NETWORK_ERROR. It goes through the
        // nullable binding, so a state change after the view is gone does nothing.
        stateLayout.setOnStateChangeListener {
            when (it) {
                StateLayout.State.NETWORK_ERROR -> binding?.stateLayout?.setOnNetworkErrorTryAgainListener {
                    viewModel.load()
                }
                else -> {
                }
            }
        }
    }

    // Requests the next page when the list is scrolled close to its end.
    private fun checkLoadMore(adapter: PagedTypedAdapter) {
        (binding?.recycler?.layoutManager as? LinearLayoutManager)?.apply {
            // Example: with 100 items, loadMore is called when the first visible position is 80 or
            // more, or when the row at position 99 is visible. With fewer than 20 items the
            // threshold is negative, so any downward scroll asks for more. The check runs on every
            // qualifying scroll callback, not once per page.
            if (findFirstVisibleItemPosition() >= adapter.itemCount - 20 ||
                findLastVisibleItemPosition() == adapter.itemCount - 1
            ) viewModel.loadMore()
        }
    }

    private fun createAdapter(): PagedTypedAdapter {
        val adapter = PagedTypedAdapter()
        val stringProvider = StringProvider(requireContext())
        val spanFactory = SpanFactory(requireContext())
        // The contact delegate gets an empty click handler. The section header's edit action opens
        // the filter sheet.
        adapter.addDelegates(
            PlaceholderAdapter(R.layout.item_contacts_empty),
            SectionTitleAdapter(),
            ContactListAdapter(
                stringProvider = stringProvider,
                spanProvider = spanFactory,
            ) { },
            UserFilterSummaryDelegate(),
            SectionHeaderWithEditAdapter {
                handleFilterEditClick()
            }
        )
        return adapter
    }

    private fun setupRecycler(recyclerView: RecyclerView, adapter: PagedTypedAdapter) {
        with(recyclerView) {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            // Despite its name, PagingScrollListener is an item decoration that adds bottom
            // spacing. Paging is handled by the scroll listener below.
            addItemDecoration(
                PagingScrollListener(
                    getPixelDimension(requireContext(), R.dimen.large_content_padding), this@ChatContactPreviewFragment, adapter
                )
            )
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // A positive dy means the list moved toward its end. Any other value,
                    // including the zero-offset call after a layout pass, clears the load-more
                    // failure flag.
                    if (dy > 0) {
                        checkLoadMore(adapter)
                    } else {
                        viewModel.setLoadMoreFailed(false)
                    }
                }
            })
        }
    }

    private class PagingScrollListener(
        spacing: Int,
        fragment: ChatContactPreviewFragment,
        adapter: PagedTypedAdapter
    ) : BottomSpacingDecoration(spacing) {

        /**
         * This narrows the base rule: a row counts as not last only when it and the next row both
         * have the item_chat_contact view type. A contact followed by a header or any other row is
         * treated like the last item.
         */
        override fun isNotLastItem(position: Int, recyclerView: RecyclerView): Boolean {
            if (super.isNotLastItem(position, recyclerView)) {
                if (recyclerView.adapter?.getItemViewType(position) == R.layout.item_chat_contact
                    && recyclerView.adapter?.getItemViewType(position + 1) == R.layout.item_chat_contact
                )
                    return true
            }
            return false
        }
    }

    enum class ContactPreviewType {
        ANNOUNCEMENT,
        LIVE_GROUP,
    }
}
