/*
 * Shows one place's profile: a collapsing header, a map with the place's marker, call and
 * directions buttons, and a way to report a wrong phone number. The place id travels in the
 * launching intent and is handed to the injected factory that builds the ViewModel. All later data
 * comes from that ViewModel's LiveData. The enter transition is postponed in onCreate and resumed
 * only when the events stream delivers Idle. The same stream carries the result of a number
 * report. The map loads asynchronously, so the marker is placed from onMapReady, not from
 * onCreate.
 */
package com.lornelin.feature.home.place

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.snackbar.Snackbar
import com.lornelin.PlaceDetailBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty.StringExtraProperty
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.lornelin.util.extensions.exhaustive
import javax.inject.Inject
import kotlin.math.abs

class PlaceProfileActivity : InjectableRyaltoActivity(), OnMapReadyCallback {

    /**
     * Turns the intent's place id into the ViewModel factory; being lateinit, it must be set
     * before onCreate reads it.
     */
    @Inject
    lateinit var placeProfileViewModelFactoryBuilder: PlaceProfileFactory
    private lateinit var binding: PlaceDetailBinding
    private lateinit var viewModel: PlaceProfileViewModel
    /**
     * Null until onMapReady runs, so the place observer reaches it only through safe calls.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Finishes with the shared-element return transition, like back, and always reports the up
     * event as handled.
     */
    override fun onSupportNavigateUp(): Boolean = supportFinishAfterTransition().let { true }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onBackPressed() {
        supportFinishAfterTransition()
    }

    companion object {

        /**
         * The extension property below is backed by this string extra, so createIntent writes the
         * id and onCreate reads it under the same key.
         */
        private val placeIdExtraKey = StringExtraProperty("placeIdExtra")
        private var Intent.placeId: String by placeIdExtraKey

        fun createIntent(context: Context, placeId: String): Intent =
            context.intentFor<PlaceProfileActivity>().apply {
                this.placeId = placeId
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_place_profile)
        // The provider is bound to this activity's store, so an existing ViewModel survives
        // configuration changes and the factory is used only when none exists yet.
        viewModel = ViewModelProvider(
            viewModelStore,
            placeProfileViewModelFactoryBuilder.createFactory(intent.placeId)
        )
            .get(PlaceProfileViewModel::class.java)

        binding.lifecycleOwner = this
        binding.viewModel = viewModel

        // toolbar and collapsing header effect
        binding.mToolbar.run {
            setToolbarAsActionBar(this, false, true)
        }
        // alpha is the visible share of the app bar. With height 200 and offset -140 it is
        // (200-140)/200 = 0.3, so the collapsed title shows (below 0.6) and the header content
        // fades to 30%. At offset 0, alpha is 1 and the title stays hidden.
        binding.mAppBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val alpha = (appBarLayout.height - abs(verticalOffset))
                    .toFloat() / appBarLayout.height
            binding.mCollapsingToolbar.isTitleEnabled = alpha < 0.6f
            binding.mConstraintLayout.alpha = alpha
        })

        // postpone the enter transition until the place is loaded
        postponeEnterTransition()
        observeUiState()

        // With a safe cast, a missing fragment or one of another type just skips the map setup and
        // its touch handling.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as? TouchWrapperMapFragment
        mapFragment?.apply {
            // keep the scroll view from stealing the map's gestures
            setTouchListener { binding.mScrollView.requestDisallowInterceptTouchEvent(true) }
            getMapAsync(this@PlaceProfileActivity)
        }

        binding.mFrame.setOnClickListener { showReportNumberDialog() }

        // bottom bar action buttons
        binding.mActionButtons.setOnCallClicked {
            // Dials the place's phoneNumber field, not the internal number the ViewModel prefers
            // for display. Does nothing while no place is loaded.
            viewModel.place.value?.let { dialPhone(it.phoneNumber.phoneNumber) }
        }
        binding.mActionButtons.setOnDirectionClicked {
            openDirections()
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap
        // Observing only once the map exists ensures there is a map to draw on. Each emitted place
        // adds a marker and centres the camera on it at zoom 16.
        viewModel.place.observe(this@PlaceProfileActivity, Observer { place ->
            place?.apply {
                val profileLocation = LatLng(latitude, longitude)
                this@PlaceProfileActivity.googleMap?.addMarker(MarkerOptions().apply {
                    position(profileLocation)
                    title(name)
                })
                this@PlaceProfileActivity.googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(profileLocation, 16.0f))
            }
        })
    }

    private fun dialPhone(phoneNumber: String?) {
        // A null number ends the method without any message.
        phoneNumber ?: return
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = Uri.parse("tel:$phoneNumber")
        }
        // With no app for ACTION_DIAL, startActivity would throw, so a snackbar is shown instead.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showMessage(R.string.discovery_induction_directory_no_application_for_call, Snackbar.LENGTH_SHORT)
        }
    }

    private fun startActivityOrShowError(intent: Intent) {
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            showMessage(R.string.discover_place_navigation_no_application, Snackbar.LENGTH_SHORT)
        }
    }

    private fun openDirections() {
        // Builds a labelled geo query; latitude 52.1, longitude 4.3 and address Main St give
        // geo:0,0?q=52.1,4.3(Main St).
        viewModel.place.value?.let { place ->
            val geoLocationIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("geo:0,0?q=${place.latitude},${place.longitude}(${place.address})")
            )
            startActivityOrShowError(geoLocationIntent)
        }
    }

    private fun observeUiState() {
        viewModel.events.observe(this,
            Observer { uiState ->
                uiState?.let {
                    // Idle is set in the ViewModel's init, so it is what restarts the postponed
                    // transition. A failed report gets a retry block that sends the report again.
                    when (it) {
                        is PlaceProfileViewModel.PlaceReportState.PlaceReportFailed ->
                            handleServerErrorWithRetry(it.serverErrorException) {
                                viewModel.reportIncorrectNumber()
                            }
                        PlaceProfileViewModel.PlaceReportState.ReportSent ->
                            showReportSentDialog()
                        PlaceProfileViewModel.PlaceReportState.Idle ->
                            startPostponedEnterTransition()
                    }.exhaustive
                }
            })
    }

    private fun showReportSentDialog() {
        AlertDialog.Builder(this).apply {
            setTitle(R.string.discover_place_report_sent)
            setMessage(R.string.discover_place_report_sent_description)
            setPositiveButton(R.string.close, null)
        }.show()
    }

    /**
     * Confirmation step: only Send calls reportIncorrectNumber, while Cancel just dismisses the
     * dialog.
     */
    private fun showReportNumberDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.discover_place_report_number)
        builder.setMessage(R.string.discover_place_report_number_confirmation)
        builder.setPositiveButton(R.string.send) { _, _ ->
            viewModel.reportIncorrectNumber()
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }

}
