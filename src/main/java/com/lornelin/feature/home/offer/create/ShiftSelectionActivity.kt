/*
 * Shows a paged list of shifts, lets the user pick one and returns it to the caller. The user type
 * and the excluded user id from the intent are passed through the injected factory provider into
 * ShiftSearchViewModel. The currentUser observer builds the list adapter, the paging scroll
 * listener and the shifts observer. Loading indicator updates only reach the list once that
 * adapter exists. StateLayout callbacks wire the retry button on the network error view and adjust
 * the empty view's texts, and refresh and page errors are reported with retry actions. A tapped
 * shift is put into the result under "selectedShift" with RESULT_OK before the screen closes.
 */
package com.lornelin.feature.home.offer.create

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.NetworkErrorStateBinding
import com.lornelin.OfferCreateBinding
import com.lornelin.ShiftsEmptyStateBinding
import com.lornelin.core.data.model.business.shift.Shift
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.User
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.shift.list.ShiftListAdapter
import com.lornelin.feature.shared.LoadingState
import com.lornelin.feature.shared.StateLayout
import com.lornelin.feature.shared.decoration.ListDividerDecoration
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class ShiftSelectionActivity : InjectableRyaltoActivity() {

    companion object {

        /**
         * The extra keys must match those read in onCreate, and CreateShiftOfferActivity passes a
         * contractor's id as excludedUserId.
         */
        fun createIntent(context: Context, userType: BaseUser.UserType, excludedUserId: String): Intent {
            return context.intentFor(ShiftSelectionActivity::class)
                    .putExtra("userType", userType)
                    .putExtra("excludedUserId", excludedUserId)
        }

    }

    @Inject lateinit var viewModelFactoryBuilder: ShiftSelectionFactoryProvider

    private lateinit var binding: OfferCreateBinding

    override fun getSnackbarAnchor() = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_shift_selection)
        setToolbarAsActionBar(binding.toolbar, true, true, R.string.select_shift)
        val layoutManager = LinearLayoutManager(this)

        // Read back as a Serializable, matching the putExtra overload used in createIntent.
        val userType = intent.getSerializableExtra("userType") as BaseUser.UserType
        val excludeUserId = intent.getStringExtra("excludedUserId")

        // A missing excluded id is passed on as an empty string instead of null.
        val factory = viewModelFactoryBuilder.createFactory(userType, excludeUserId ?: "")
        val viewModel = ViewModelProvider(viewModelStore, factory).get(ShiftSearchViewModel::class.java)
        binding.viewModel = viewModel

        binding.recyclerView.run {
            this.layoutManager = layoutManager
            setHasFixedSize(true)
            // The divider is inset by the second keyline dimension.
            addItemDecoration(ListDividerDecoration(this@ShiftSelectionActivity, R.dimen.second_keyline))
        }

        binding.swipeRefresh.setColorSchemeColors(getColorCompat(this, R.color.accent), getColorCompat(this, R.color.accent_secondary))

        // Runs each time the layout switches state. An existing binding on the state view is
        // reused, and only a view without one is bound fresh, so listeners and texts are applied
        // to the same binding each time.
        binding.stateLayout.doOnStateChange { state ->
            when (state) {
                StateLayout.State.NETWORK_ERROR -> {
                    binding.stateLayout.stateView?.let { stateView ->
                        val stateBinding = DataBindingUtil.getBinding<NetworkErrorStateBinding>(stateView) ?: NetworkErrorStateBinding.bind(stateView)
                        stateBinding.retryButton.setOnClickListener {
                            // Switches to the loading state before reloading, so the error view
                            // with its retry button is replaced while the request runs. It goes
                            // through the view model, so a second failure shows the error again.
                            viewModel.layoutState.set(StateLayout.State.LOADING)
                            viewModel.loadShifts(false)
                        }
                    }
                }
                StateLayout.State.EMPTY -> {
                    binding.stateLayout.stateView?.let { stateView ->
                        val stateBinding = DataBindingUtil.getBinding<ShiftsEmptyStateBinding>(stateView) ?: ShiftsEmptyStateBinding.bind(stateView)
                        // The empty view reuses the shared shifts empty layout, with its search
                        // button hidden and texts set for unfilled shifts.
                        stateBinding.searchButton.visibility = View.GONE
                        stateBinding.shiftTitle.text = getString(R.string.empty_unfilled_shifts_title)
                        stateBinding.shiftText.text = getString(R.string.empty_unfilled_shifts_text)
                    }
                }
                else -> {
                }
            }
        }

        with(viewModel) {
            // The adapter and paging are set up only when the current user arrives, since the
            // adapter needs the user's trust value.
            currentUser.observe(this@ShiftSelectionActivity, ContractorShiftsObserver(this@ShiftSelectionActivity, layoutManager, viewModel))
            // A null refresh error is ignored, and the retry action asks the bound view model to
            // refresh.
            refreshError.observe(this@ShiftSelectionActivity, Observer { exception: ServerErrorException? ->
                exception?.let {
                    handleServerError(View.OnClickListener {
                        binding.viewModel?.refresh()
                    }, exception)
                }
            })
            // A failed page load offers a retry that calls loadShifts(false) again.
            pageError.observe(this@ShiftSelectionActivity, Observer { exception: ServerErrorException ->
                handleServerError(View.OnClickListener {
                    binding.viewModel?.loadShifts(false)
                }, exception)
            })
            loadingIndicator.observe(this@ShiftSelectionActivity, Observer { state: LoadingState? ->
                state?.let {
                    when (state) {
                        // The cast relies on currentUser having installed a ShiftListAdapter
                        // first. While the adapter is still null, the indicator is skipped.
                        LoadingState.SHOW_LOADING -> (binding.recyclerView.adapter as? ShiftListAdapter)?.showLoading()
                        LoadingState.HIDE_LOADING -> (binding.recyclerView.adapter as? ShiftListAdapter)?.hideLoading()
                        else -> {
                        }
                    }
                }
            })
        }
    }

    /**
     * Takes its element type as a generic T but casts each non-null value to User, so it must only
     * be attached to LiveData that emits users.
     */
    class ContractorShiftsObserver<T>(private val activity: ShiftSelectionActivity,
                                         private val manager: LinearLayoutManager,
                                         private val viewModel: ShiftSearchViewModel) : Observer<T> {

        override fun onChanged(result: T) {
            result?.let {
                val contractor = result as User
                // Each non-null user builds a fresh adapter from that user's trust value.
                val listAdapter = ShiftListAdapter(trust = contractor.trust)
                listAdapter.setItemClickListener { pos: Int ->
                    val shift = listAdapter.getShiftAt(pos)
                    // A position with no shift, for example the loading row, is ignored, so only
                    // real shifts end the screen.
                    shift?.let {
                        activity.setResult(Activity.RESULT_OK, Intent().apply {
                            putExtra("selectedShift", shift)
                        })
                        activity.finishWithAnimation()
                    }
                }
                activity.binding.recyclerView.adapter = listAdapter
                // Request the next page when scrolling down close to the end of a full page
                activity.binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Paging only triggers on downward scrolls once at least 20 items are
                        // loaded. With 40 items it fires when the last visible position reaches 30
                        // or more. It can fire on several scroll events in a row while the user
                        // stays in that range.
                        if (dy > 0 && listAdapter.itemCount >= 20) {
                            val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                            if (lastVisibleItemPosition >= listAdapter.itemCount - 10) {
                                viewModel.loadNextPage()
                            }
                        }
                    }
                })

                // Each shifts update replaces the adapter's whole list through setShifts, and
                // observing with the activity as owner ends the updates when the activity is
                // destroyed.
                viewModel.shifts.observe(activity, ShiftListUpdater(listAdapter))
            }
        }

        /**
         * Like its outer class, it is generic only in name: each non-null value is cast to
         * List<Shift>.
         */
        class ShiftListUpdater<T>(private val adapter: ShiftListAdapter) : Observer<T> {

            override fun onChanged(result: T) {
                result?.let {
                    adapter.setShifts(result as List<Shift>)
                }
            }

        }

    }
}
