package com.lornelin.feature.shared.selectable

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.RxSchedulers
import com.lornelin.core.networking.common.error.ServerErrorException
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import com.lornelin.util.extensions2.replace
import com.lornelin.util.extensions2.toServerErrorException
import io.reactivex.Single

/**
 * An easy and ready to go base ViewModel that implements multi-selection logic, while also handles its presentation state internally.
 */
abstract class SelectionViewModel<T> internal constructor(
    private val schedulers: RxSchedulers
) : ScopedViewModel() {

    private val mutableStateLiveData = ObservableField(StateLayout.State.NORMAL)

    val stateLiveData: ObservableField<StateLayout.State>
        get() = mutableStateLiveData

    private val mutableHasChanges = MutableLiveData<Boolean>()

    private val mutableItemsLiveData = MutableLiveData<List<T>>()

    val itemsLiveData: LiveData<List<T>>
        get() = mutableItemsLiveData

    /**
     * Null until items have loaded. The result keeps the order of itemsLiveData.
     */
    val selectedItems: List<T>?
        get() = itemsLiveData.value
            ?.filter { selectedItemIds.contains(getItemId(it)) }

    private val mutableSelectedItemIds = mutableListOf<String>()

    val selectedItemIds: List<String>
        get() = mutableSelectedItemIds

    val hasChanges: LiveData<Boolean>
        get() = mutableHasChanges

    /**
     * The baseline for hasChanges. It stays null until setInitialSelection is called.
     */
    private var selectedIds: List<String>? = null

    protected abstract fun getItemId(item: T): String?

    protected abstract fun getDataSource(): Single<List<T>>

    /**
     * Updates items selections and checks for changes to inform any relevant observer.
     */
    fun setItemSelected(
        itemId: String,
        selected: Boolean
    ) {
        if (selected) {
            // The id is appended only when it is not already present.
            if (!mutableSelectedItemIds.contains(itemId)) mutableSelectedItemIds += itemId
        } else {
            mutableSelectedItemIds -= itemId
        }

        updateHasChanges()
    }

    /**
     * Selects all [itemIds].
     */
    fun handleMultipleItemSelection(itemIds: List<String>) {
        mutableSelectedItemIds.replace(itemIds)
        updateHasChanges()
    }

    /**
     * Method used to set any pre selected ids.
     */
    fun setInitialSelection(selectedIds: List<String>) {
        this.selectedIds = selectedIds
        mutableSelectedItemIds.replace(selectedIds)
        // Each call adds a new subscription to dataSource.
        disposables += getDataSource().toObservable()
            .map<Result<T>> { Result.Success(it) }
            .onErrorReturn { Result.Error(it.toServerErrorException()) }
            .scheduleNetworkToUIObservable(schedulers)
            .startWith(Result.Loading)
            .subscribe {
                // Loading sets LOADING. A success restores NORMAL before publishing the items. Any
                // error is shown as NETWORK_ERROR.
                when (it) {
                    is Result.Success -> {
                        stateLiveData.set(StateLayout.State.NORMAL)
                        mutableItemsLiveData.value = it.data
                    }

                    Result.Loading -> stateLiveData.set(StateLayout.State.LOADING)

                    is Result.Error -> stateLiveData.set(StateLayout.State.NETWORK_ERROR)
                }
            }
    }

    /**
     * Checks whether there are any changes in pre-selected ids and selected ids.
     */
    private fun updateHasChanges() {
        // This is set equality, so the same ids in a different order do not count as a change.
        // Before setInitialSelection the baseline is null, so the result is always true.
        mutableHasChanges.value = (
            mutableSelectedItemIds.toSet() !=
                    (selectedIds?.toSet())
        )
    }

    sealed class Result<out T> {
        data class Success<T>(val data: List<T>) : Result<T>()
        object Loading : Result<Nothing>()
        data class Error(val serverErrorException: ServerErrorException) : Result<Nothing>()
    }
}
