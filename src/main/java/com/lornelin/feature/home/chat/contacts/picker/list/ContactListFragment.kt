/*
 * Shows a contact picker list in a RecyclerView, driven by a per-mode ContactsListViewModel and a
 * ChatContactsViewModel shared through the host activity. onCreateView inflates the binding, and
 * onViewCreated then builds both view models, the multi-delegate adapter and the RecyclerView
 * before wiring the observers. Contact items flow from the list view model into the adapter, while
 * selections, filters and loading flags pass between the two view models. Scrolling down asks for
 * the next page, and taps on rows are forwarded to the shared view model. While started, the
 * fragment listens on the event bus for filter results tagged with its targetRequestCode and opens
 * the live group screen.
 */
package com.lornelin.feature.home.chat.contacts.picker.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.integration.recyclerview.RecyclerViewPreloader
import com.nortaza.typedrecyclerviewadapter.TypedAdapter
import com.lornelin.ContactsPickerListBinding
import com.lornelin.component.EventBus
import com.lornelin.component.integration.glide.GlideRequestFactory
import com.lornelin.util.extensions.exhaustive
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsViewModel
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListAdapter
import com.lornelin.feature.home.chat.contacts.picker.list.item.ContactListItem
import com.lornelin.feature.home.chat.contacts.picker.list.items.empty.EmptyContactDelegate
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupDelegate
import com.lornelin.feature.home.chat.contacts.picker.list.items.group.NewGroupItem
import com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup.NewLiveGroupDelegate
import com.lornelin.feature.home.chat.contacts.picker.list.items.livegroup.NewLiveGroupItem
import com.lornelin.feature.home.chat.livegroup.NewLiveGroupActivity
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.BottomSpacingDecoration
import com.lornelin.feature.shared.filter.user.FilterType
import com.lornelin.feature.shared.filter.user.UserFilterBottomSheet
import com.lornelin.feature.shared.list.filtersummary.FilterSummaryAdapter
import com.lornelin.feature.shared.list.loading.LoadingAdapter
import com.lornelin.feature.shared.list.placeholder.PlaceholderAdapter
import com.lornelin.feature.shared.list.sectiontitle.SectionTitleAdapter
import com.lornelin.rightnurse.R
import com.lornelin.util.BundleDelegate
import com.lornelin.util.NewInstanceNotUsedException
import com.lornelin.util.extensions.getPixelDimension
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.smoothScrollToTop
import com.lornelin.util.resources.SpanFactory
import com.lornelin.util.resources.StringProvider
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import kotlin.math.abs

class ContactListFragment : RyaltoFragment() {
    companion object {
        /**
         * The mode is stored as a Serializable under the "contactListMode" key; newInstance writes
         * it and onViewCreated reads it back.
         */
        private var Bundle.listMode: ContactPickerMode by BundleDelegate.SerializableDelegate("contactListMode")
        /**
         * Use this factory to create the fragment, because without its arguments onViewCreated
         * throws NewInstanceNotUsedException.
         */
        fun newInstance(listMode: ContactPickerMode): ContactListFragment {
            val result = ContactListFragment()
            val args = Bundle()
            args.listMode = listMode
            result.arguments = args
            return result
        }
    }

    @Inject
    lateinit var viewModelFactoryBuilder: ContactListViewModelFactory

    @Inject
    lateinit var bus: EventBus

    /**
     * The binding exists only between onCreateView and onDestroyView, so callbacks that can fire
     * later, such as the adapter observer and scroll handling, reach it through binding?. and then
     * do nothing.
     */
    private var binding: ContactsPickerListBinding? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contact_list, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the fragment from holding references to a destroyed view
        // hierarchy while the instance itself lives on.
        binding = null
    }

    private lateinit var viewModel: ContactsListViewModel
    private lateinit var contactScreenViewModel: ChatContactsViewModel
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The local shadow gives a non-null binding for the rest of setup, or it returns early if
        // the view is already gone.
        val binding = binding ?: return
        val arguments = arguments ?: throw NewInstanceNotUsedException()
        // The provider uses this fragment's own viewModelStore, so each fragment instance gets its
        // own list view model built for its mode.
        viewModelFactoryBuilder.withMode(arguments.listMode)
                .let { viewModelFactory -> ViewModelProvider(viewModelStore, viewModelFactory)[ContactsListViewModel::class.java] }
                .let { viewModel = it }
        binding.viewModel = viewModel
        // Bound layout expressions follow the view's lifecycle rather than the fragment's, so they
        // stop updating once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // The shared view model lives in the host activity; without one this throws.
        contactScreenViewModel = (activity
                ?: throw IllegalStateException("Invalid Activity Given"))
                .let { ViewModelProvider(it)[ChatContactsViewModel::class.java] }

        val adapter = createAdapter()
        setupRecyclerView(adapter)
        // The retry handler is installed whenever the layout switches to NETWORK_ERROR, so
        // pressing try again reruns viewModel::load.
        binding.stateLayout.addOnStateChangeListener { state: StateLayout.State ->
            // Try again for network errors
            if (state === StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.setOnNetworkErrorTryAgainListener(viewModel::load)
            }
        }
        // Observers are wired last because the items observer pushes into the adapter that was
        // built just above.
        observeViewModel(adapter)
    }

    /**
     * Each click lambda captures the adapter, looks up the item at the tapped position and checks
     * its type before acting. A position that now holds a different kind of item is therefore
     * ignored.
     */
    private fun createAdapter(): ContactsListAdapter {
        val context = requireContext()
        val adapter = ContactsListAdapter(context)
        adapter.addDelegates(
                // Empty
                PlaceholderAdapter(R.layout.item_contacts_empty),
                // Contact List
                ContactListAdapter(
                        StringProvider(context),
                        SpanFactory(context),
                        { position ->
                            (adapter.getItem(position) as? ContactListItem)
                                    ?.let { listItem -> contactScreenViewModel.onUserClicked(listItem.user) }
                        }),
                // Live Group
                NewGroupDelegate { position ->
                    if (adapter.getItem(position) is NewGroupItem)
                        // Tapping the new group item does not open anything here; it asks the
                        // shared view model to navigate back.
                        contactScreenViewModel.navigate(ChatContactsViewModel.ChatContactsNavEvent.NavigateBack)
                },
                // Live Group Participant Selection
                NewLiveGroupDelegate { position ->
                    if (adapter.getItem(position) is NewLiveGroupItem
                            && childFragmentManager.findFragmentByTag("liveGroupUserFilter") == null) {
                        // The tag lookup keeps a second bottom sheet from opening on a repeated
                        // tap. Passing targetRequestCode as parentId lets the FilterResultEvent
                        // handled in onStart be matched back to this fragment.
                        UserFilterBottomSheet.newInstance(userFilterType = FilterType.LIVE_GROUP, parentId = targetRequestCode)
                                .show(childFragmentManager, "liveGroupUserFilter")
                    }
                },
                // Loading Indicator
                LoadingAdapter(),
                // Load More Retry
                FilterSummaryAdapter { contactScreenViewModel.setFilter(null) },
                // Loaded Contact List Count
                EmptyContactDelegate(),
                // Header
                SectionTitleAdapter())

        // When rows are inserted starting at position 0, the list scrolls to the top so the new
        // first rows are visible.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                if (positionStart == 0) {
                    binding?.recyclerView?.smoothScrollToTop()
                }
            }
        })
        return adapter
    }

    /**
     * All observers use viewLifecycleOwner, so they are removed in onDestroyView and registered
     * fresh on the next onViewCreated without piling up.
     */
    private fun observeViewModel(adapter: ContactsListAdapter) {
        viewModel.getStateEvents().observe(viewLifecycleOwner, Observer { state ->
            if (state != null) {
                // Both error states retry the call that failed, load for the first page and
                // loadMore for later pages, while LoadStateChange forwards the loading flag to the
                // shared view model.
                when (state) {
                    is ContactsListViewModel.ContactsListState.LoadMoreException -> showServerError({ viewModel.loadMore() }, state.serverErrorException)
                    is ContactsListViewModel.ContactsListState.LoadStateChange -> contactScreenViewModel.setLoading(state.isLoading)
                    is ContactsListViewModel.ContactsListState.LoadException -> showServerError({ viewModel.load() }, state.serverErrorException)
                }.exhaustive
            }
        })
        // Selections made anywhere in the picker are copied into the list view model, which then
        // reflects them in its items.
        contactScreenViewModel.selectedUsers.observe(viewLifecycleOwner, Observer { selectedUsers ->
            if (selectedUsers != null) {
                viewModel.setSelectedUsers(selectedUsers)
            }
        })

        contactScreenViewModel.selectedParticipantIds.observe(viewLifecycleOwner, Observer { selectedUserIds ->
            if (selectedUserIds != null) {
                viewModel.setSelectedUserIds(selectedUserIds)
            }
        })

        viewModel.getContactItems().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                adapter.setItems(it)
            }
        })

        contactScreenViewModel.userSelectionEvents.observe(viewLifecycleOwner, Observer { event ->
            if (event != null) {
                // take() yields the payload or null. Only a non-null event whose user id maps to a
                // ContactListItem flips that row's isSelected and redraws just that item, without
                // a full setItems.
                event.take()
                        ?.let { userSelectionEvent ->
                            (adapter.findItemById(userSelectionEvent.userId) as? ContactListItem)
                                    ?.let { contactListItem ->
                                        contactListItem.isSelected = userSelectionEvent.isSelected
                                        adapter.updateItem(contactListItem)
                                    }
                        }
            }
        })

        viewModel.events.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                when (it) {
                    // These toggle the adapter's loading row used while paging.
                    LoadingState.SHOW_LOADING -> adapter.showLoading()
                    LoadingState.HIDE_LOADING -> adapter.hideLoading()
                }.exhaustive
            }
        })

        // Every uiState value from the shared view model is handed to applyFilter as it is; unlike
        // the other observers, there is no null check here.
        contactScreenViewModel.uiState.observe(viewLifecycleOwner, Observer { viewModel.applyFilter(it) })
    }

    /**
     * Nothing happens if the binding is gone or the layout manager is not a LinearLayoutManager.
     */
    private fun loadMoreIfNeeded(adapter: TypedAdapter<*>) {
        val layoutManager = binding?.recyclerView?.layoutManager
        (layoutManager as? LinearLayoutManager)
                ?.takeIf {
                    // Loads more once findLastVisibleItemPosition() is within 20 of the item count,
                    // or findLastCompletelyVisibleItemPosition() equals the last index. With 100
                    // items, a last visible position of 80 or more triggers it.
                    it.findLastVisibleItemPosition() >= adapter.itemCount - 20 || it.findLastCompletelyVisibleItemPosition() == adapter.itemCount - 1
                }
                ?.let {
                    viewModel.loadMore()
                }
    }

    private fun setupRecyclerView(adapter: ContactsListAdapter) {
        // Glide's preloader fetches images for up to 15 items beyond the visible range as the user
        // scrolls. It uses the adapter as the model provider and its preloadSizeProvider for
        // target sizes.
        val preloader = RecyclerViewPreloader(GlideRequestFactory.with(this), adapter, adapter.preloadSizeProvider, 15)
        binding?.recyclerView?.run {
            layoutManager = LinearLayoutManager(requireContext())
            this.adapter = adapter
            addOnScrollListener(preloader)

            val largeContentPadding = requireContext().getPixelDimension(R.dimen.large_content_padding)
            // A position counts as not last only when the base check passes and both it and the
            // next item are item_chat_contact rows. For example, a contact followed by a section
            // title is treated as the last of its run.
            addItemDecoration(object : BottomSpacingDecoration(largeContentPadding) {
                override fun isNotLastItem(position: Int, parent: RecyclerView): Boolean {
                    return (super.isNotLastItem(position, parent)
                            && (parent.adapter?.getItemViewType(position) == R.layout.item_chat_contact)
                            && (parent.adapter?.getItemViewType(position + 1) == R.layout.item_chat_contact))
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Any vertical movement, up or down, hides the keyboard of whatever view in
                    // the activity has focus.
                    if (abs(dy) > 0) {
                        activity?.currentFocus?.hideKeyboard()
                    }
                }
            })

            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // Only downward scrolls (dy > 0) check for paging. Any other scroll, including
                    // dy of 0, calls setLoadMoreFailed(false).
                    if (dy > 0) {
                        loadMoreIfNeeded(adapter)
                    } else {
                        viewModel.setLoadMoreFailed(false)
                    }
                }
            })
        }
    }

    private var disposable: Disposable? = null
    override fun onStart() {
        super.onStart()
        // The subscription lives from onStart to onStop. Only events with a non-null parentId
        // equal to targetRequestCode start NewLiveGroupActivity with the chosen filter.
        disposable = bus.events.subscribe { event ->
            if (event is UserFilterBottomSheet.FilterResultEvent) {
                val requestCode = event.parentId
                if (requestCode != null && requestCode == targetRequestCode) {
                    startActivity(NewLiveGroupActivity.createIntent(requireContext(), event.filter))
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing and clearing the subscription means the next onStart starts a single new one
        // instead of adding a second.
        disposable?.dispose()
        disposable = null
    }
}
