/*
 * Backs a sign-up screen where a contractor picks a country and then a trust from a searchable
 * list. On creation it loads countries and trusts together, using the request's country code or
 * else the user locale's country. After that, picking a different country reloads only the trusts.
 * Each load becomes a stream of NetworkResult values that starts with Loading and drives
 * stateLayout, while lists and one-shot events go out through LiveData. Loaded trusts and each
 * selection update are also posted on the EventBus.
 */
package com.lornelin.feature.authentication.signup.contractor.list.trust

import android.content.Context
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lornelin.component.EventBus
import com.lornelin.component.RxSchedulers
import com.lornelin.core.data.model.user.Trust
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody
import com.lornelin.analytics.AnalyticsTracker
import com.lornelin.profile.Country
import com.lornelin.profile.DataObject
import com.lornelin.contractor.discovery.CountryCache
import com.lornelin.contractor.discovery.TrustCache
import com.lornelin.locale.LocaleManager
import com.lornelin.locale.UserPreferences
import com.lornelin.util.extensions2.toServerErrorException
import com.lornelin.data.result.NetworkResult
import com.lornelin.feature.ScopedViewModel
import com.lornelin.feature.authentication.signup.contractor.SelectionResult.CountrySelectionResult
import com.lornelin.feature.authentication.signup.contractor.SelectionResult.TrustSelectionResult
import com.lornelin.feature.shared.SingleEventLiveData
import com.lornelin.feature.shared.StateLayout
import com.lornelin.util.extensions.sameContentWith
import com.lornelin.util.extensions.plusAssign
import com.lornelin.util.extensions.scheduleNetworkToUIObservable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import java.util.Locale

class ContractorTrustListViewModel(
    val requestBody: SignUpRequestBody,
    private val bus: EventBus,
    private val countryRepository: CountryCache,
    private val trustRepository: TrustCache,
    private val schedulers: RxSchedulers,
    val localeManager: LocaleManager,
    private val sharedPreferencesManager: UserPreferences,
    private val analyticsManager: AnalyticsTracker
) : ScopedViewModel() {

    val stateLayout: ObservableField<StateLayout.State> = ObservableField(StateLayout.State.LOADING)
    /**
     * Full, unfiltered list from the last load; _trusts may hold only a filtered subset of it.
     */
    private var items: List<DataObject>? = null
    private val _countries = MutableLiveData<List<Country>>()
    val countries: LiveData<List<Country>> = _countries
    private val _trusts = MutableLiveData<List<DataObject>>()
    val trusts: LiveData<List<DataObject>> = _trusts
    private val _selectedCountry = MutableLiveData<Country?>()
    val selectedCountry: LiveData<Country?> = _selectedCountry
    private val _events = SingleEventLiveData<TrustListEvent>()
    val events: LiveData<TrustListEvent> = _events
    /**
     * Seeded from the request's trustId, so it holds at most one id at first, or none when the
     * request has no trustId.
     */
    var selectedIds = requestBody.trustId?.let { listOf(it) } ?: emptyList()
        private set
    /**
     * Last non-empty selection, compared with each new one to decide whether analytics fires.
     */
    private var previousSelectedIds = selectedIds.toMutableList()

    init {
        // Falls back to the user locale's country when the request carries no country code.
        val countryCode = requestBody.countryCode ?: localeManager.userLocale.country
        loadCountries(countryCode)
    }

    fun loadTrusts(countryCode: String) {
        // onErrorReturn turns failures into NetworkResult.Error so the subscriber sees them as
        // ordinary values, and startWith emits Loading when the subscription starts, ahead of the
        // result.
        disposables += trustRepository.getTrusts(countryCode)
            .toObservable()
            .map(TrustsSuccessMapper)
            .onErrorReturn(TrustsFailureMapper)
            .scheduleNetworkToUIObservable(schedulers)
            .startWith(NetworkResult.Loading)
            .subscribe {
                when (it) {
                    is NetworkResult.Success -> {
                        stateLayout.set(StateLayout.State.NORMAL)
                        items = it.data
                        val trusts = items as MutableList<Trust>
                        _trusts.value = trusts
                        // Trusts for a newly loaded country clear the selection, which posts a
                        // TrustSelectionResult with a null id and does not report to analytics.
                        updateSelectedIds(emptyList())
                        // TrustsLoaded is emitted only here, never after the first combined load
                        // in loadCountries.
                        _events.value = TrustListEvent.TrustsLoaded
                        bus.post(TrustPageData(trusts))
                    }
                    is NetworkResult.Error -> {
                        stateLayout.set(StateLayout.State.NETWORK_ERROR)
                    }
                    NetworkResult.Loading -> {
                        stateLayout.set(StateLayout.State.LOADING)
                    }
                }
            }
    }

    fun loadCountries(countryCode: String) {
        // zip waits for both sources, so if either fails the screen gets a single Error and shows
        // NETWORK_ERROR.
        disposables += Single.zip(
            countryRepository.loadCountries(),
            trustRepository.getTrusts(countryCode),
            CountriesTrustsZipper
        ).toObservable()
            .map(SuccessWrapper)
            .onErrorReturn(FailureWrapper)
            .scheduleNetworkToUIObservable(schedulers)
            .startWith(NetworkResult.Loading)
            .subscribe {
                when (it) {
                    is NetworkResult.Success -> {
                        stateLayout.set(StateLayout.State.NORMAL)
                        val (countries, trusts) = it.data
                        val mutableTrusts = trusts as MutableList<Trust>
                        _countries.value = countries
                        // Matches on the request's own country code rather than the locale
                        // fallback, so nothing is selected when requestBody.countryCode is null.
                        _selectedCountry.value = countries.find { country ->
                            country.code == requestBody.countryCode
                        }
                        // Unlike loadTrusts, this first load keeps the selection taken from the
                        // request.
                        items = trusts
                        _trusts.value = trusts
                        bus.post(TrustPageData(mutableTrusts))
                    }
                    is NetworkResult.Error -> stateLayout.set(StateLayout.State.NETWORK_ERROR)
                    NetworkResult.Loading -> stateLayout.set(StateLayout.State.LOADING)
                }
            }
    }

    fun filterItems(query: String) {
        // Case-insensitive substring match on the trimmed query: " Ab " matches "Nabla", and an
        // empty query keeps every item. Before any load items is null, so _trusts is set to null.
        val filtered = items?.filter {
            it.name.lowercase(Locale.getDefault())
                .contains(query.trim().lowercase(Locale.getDefault()))
        }
        _trusts.value = filtered
    }

    fun updateSelectedIds(selectedIds: List<String>) {
        this.selectedIds = selectedIds
        // An empty selection leaves previousSelectedIds untouched. Clearing the selection and then
        // picking the same id again is therefore not tracked as a change.
        if (selectedIds.isNotEmpty()) {
            // Only a real change of the selection is reported to analytics
            if (!previousSelectedIds.sameContentWith(selectedIds)) {
                analyticsManager.trackSignupTrustChanged()
            }
            previousSelectedIds = this.selectedIds.toMutableList()
        }
        // Only the first id is posted, together with the full unfiltered items rather than the
        // filtered view.
        bus.post(TrustSelectionResult(selectedIds.firstOrNull(), items.orEmpty()))
    }

    fun selectCountry(context: Context, countryCode: String) {
        // Checked before _selectedCountry changes; it is also true when no country has been
        // selected yet.
        val countryChanged = countryCode != selectedCountry.value?.code
        // Posted even when the code matches none of the loaded countries.
        bus.post(CountrySelectionResult(countryCode))
        countries.value?.find {
            it.code == countryCode
        }?.let { country ->
            _selectedCountry.value = country
            // The locale is applied only when the stored language code differs from the country's
            // supported code, and LocaleChanged then lets the view react.
            val localeChanged =
                sharedPreferencesManager.userLanguageCode != localeManager.toSupportedCountryCode(
                    country.code
                )
            if (localeChanged) {
                localeManager.applyCountryContext(context, country.code)
                _events.value = TrustListEvent.LocaleChanged
            }
        }
        // Trusts reload for any new code, even one missing from the country list.
        if (countryChanged) {
            loadTrusts(countryCode)
        }
    }

    /**
     * Bus payload carrying each trust list that has been loaded.
     */
    data class TrustPageData(
        val content: List<Trust>,
    )

    sealed class TrustListEvent {
        object TrustsLoaded : TrustListEvent()
        object LocaleChanged : TrustListEvent()
    }

    /**
     * Wraps the zipped pair as a successful result for the combined load.
     */
    private object SuccessWrapper : Function<Pair<List<Country>, List<Trust>>, NetworkResult<Pair<List<Country>, List<Trust>>>> {
        override fun apply(data: Pair<List<Country>, List<Trust>>): NetworkResult<Pair<List<Country>, List<Trust>>> {
            return NetworkResult.Success(data)
        }

    }

    /**
     * Turns any failure of the combined load into an Error that carries a server error exception.
     */
    private object FailureWrapper : Function<Throwable, NetworkResult<Pair<List<Country>, List<Trust>>>> {
        override fun apply(error: Throwable): NetworkResult<Pair<List<Country>, List<Trust>>> {
            return NetworkResult.Error(error.toServerErrorException())
        }
    }

    /**
     * Keeps both zipped lists together so the subscriber can destructure them.
     */
    private object CountriesTrustsZipper : BiFunction<List<Country>, List<Trust>, Pair<List<Country>, List<Trust>>> {
        override fun apply(
            countries: List<Country>,
            trusts: List<Trust>
        ): Pair<List<Country>, List<Trust>> {
            return countries to trusts
        }
    }

    /**
     * Success and failure mappers for the trusts-only stream used by loadTrusts.
     */
    private object TrustsSuccessMapper : Function<List<Trust>, NetworkResult<List<Trust>>> {
        override fun apply(trusts: List<Trust>): NetworkResult<List<Trust>> {
            return NetworkResult.Success(trusts)
        }
    }

    private object TrustsFailureMapper : Function<Throwable, NetworkResult<List<Trust>>> {
        override fun apply(error: Throwable): NetworkResult<List<Trust>> {
            return NetworkResult.Error(error.toServerErrorException())
        }
    }
}
