/*
 * A bottom-sheet dialog of profile navigation entries that turns ProfileViewModel navigation
 * events into screen launches. newInstance puts a survey URL in the arguments, and onCreate reads
 * it back. onCreateDialog inflates the binding, sets it as content, configures the sheet behavior
 * and subscribes to events, in that order. Each event starts an activity, opens the URL in a
 * Custom Tab, or does nothing, then dismisses the sheet.
 */
package com.lornelin.feature.shared.profile.navigation

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.ProfileNavigationBottomSheetBinding
import com.lornelin.feature.home.notification.NotificationsActivity
import com.lornelin.feature.home.profile.yours.ProfileActivity
import com.lornelin.feature.home.settings.SettingsActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import kotlin.math.min

class ProfileNavigationBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var binding: ProfileNavigationBottomSheetBinding
    private lateinit var viewModel: ProfileViewModel
    private lateinit var url: String



    companion object {
        private const val KEY_URL = "URL"
        /**
         * Fragment arguments survive recreation by the system, so the URL travels here rather than
         * through a constructor.
         */
        fun newInstance(url: String):ProfileNavigationBottomSheet {
            val profileNavigationBottomSheet =  ProfileNavigationBottomSheet()
            val bundle=Bundle()
            bundle.putString(KEY_URL,url)
            profileNavigationBottomSheet.arguments=bundle
            return profileNavigationBottomSheet
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        AndroidSupportInjection.inject(this)
        super.onCreate(savedInstanceState)


        // The cast throws if the argument is absent, so the sheet must be built through
        // newInstance; an empty URL is allowed.
        url = arguments?.getString(KEY_URL) as String
        Log.i("ssss", "$url" + "gg")
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        binding = ProfileNavigationBottomSheetBinding.inflate(LayoutInflater.from(context))
        binding.lifecycleOwner = this@ProfileNavigationBottomSheet

        // Scoped to this fragment's own store, so the view model is not shared with the host
        // activity.
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(ProfileViewModel::class.java)
        binding.setNavigation(viewModel)

        dialog.setContentView(binding.root)
        // The badge is cleared each time the dialog is shown, not when it is created.
        dialog.setOnShowListener{ viewModel.clearNotificationBadge() }

        configureBehavior()
        setupObservers()

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private fun configureBehavior() {
        val metrics = DisplayMetrics()
        // If no activity is attached, metrics stay zero and HeightListener sets a peek height of
        // 0.
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)

        // These casts need the content already placed inside the dialog's CoordinatorLayout sheet,
        // which is why setContentView runs first.
        val bottomSheetBehavior = (((binding.root.parent as View).layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior<*>).apply {
            val observer = binding.root.viewTreeObserver
            observer.addOnGlobalLayoutListener(HeightListener(binding.root, observer, this@ProfileNavigationBottomSheet, this, metrics))
        }

        bottomSheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    dismiss()
                }
            }
        })
    }

    private fun setupObservers() {
        url = arguments?.getString(KEY_URL) as String

        viewModel.navigationEvents.observe(this@ProfileNavigationBottomSheet, Observer { event ->
            event?.let {
                // Support yields null, so only the dismiss runs for it; Survey opens its Custom
                // Tab inside the branch and also yields null.
                val intent: Intent? = when (it){
                    ProfileViewModel.NavigationEvent.ProfileClicked -> ProfileActivity.createIntent(requireContext())
                    ProfileViewModel.NavigationEvent.NotificationsClicked  -> intentFor<NotificationsActivity>(requireContext())
                    ProfileViewModel.NavigationEvent.SurveyClicked  -> {
                        openSurveysPage(requireActivity())
                        null
                    }
                    ProfileViewModel.NavigationEvent.SupportClicked  -> null
                    ProfileViewModel.NavigationEvent.SettingsClicked  -> intentFor<SettingsActivity>(requireContext())
                }

                if(it !== ProfileViewModel.NavigationEvent.SurveyClicked && intent !== null)
                startActivity(intent)
                // Runs for every non-null event, so any tap closes the sheet.
                dismiss()
            }
        })

        // Without a URL, openSurveysPage has nothing to load.
        if (url.isEmpty())
            binding.rootLayout.visibility = View.GONE

    }

    /**
     * Reads the url field, so this must run after onCreate has set it.
     */
    fun openSurveysPage(activity: Activity) {
        val builder = CustomTabsIntent.Builder()
        builder.setToolbarColor(activity.getResources().getColor(R.color.primary))
        builder.setShowTitle(true)
        builder.setUrlBarHidingEnabled(true)
        val customTabsIntent = builder.build()
        customTabsIntent.launchUrl(activity, Uri.parse(url))
    }

    /**
     * Waits for the first global layout, when the root's measured height is known, then
     * unregisters itself.
     */
    class HeightListener(
            private val rootView: View,
            private val observer: ViewTreeObserver,
            private val sheet: ProfileNavigationBottomSheet,
            private val behavior: BottomSheetBehavior<*>,
            private val metrics: DisplayMetrics
    ) : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            val height = sheet.binding.root.height
            // Example: on a 2000-pixel-tall screen the limit is 1125, so a 1400-pixel sheet peeks
            // at 1125 and an 800-pixel sheet at 800.
            val widthLimit = metrics.heightPixels * 0.5625f // 9/16 of the screen height
            behavior.peekHeight = min(height, widthLimit.toInt())

            // Removing a listener through a dead observer throws IllegalStateException, so the
            // root's current observer is used instead.
            if (observer.isAlive)
                observer.removeOnGlobalLayoutListener(this)
            else
                rootView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }
}
