/*
 * Shows the settings screen as a home tab, with a profile header and a toolbar menu. It uses the
 * same SettingsViewModel and SettingsView contract as SettingsActivity. onViewCreated builds the
 * view model, syncs the notification toggle, binds it, posts a content refresh and observes the
 * user to fill the header. The binding is nullable and cleared in onDestroyView, so later uses
 * through binding?. do nothing once the view is gone. Menu items open notifications or profile
 * editing. Results for request codes 5 and 6 report a password change or tutorial completion.
 */
package com.lornelin.feature.home.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationManagerCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.snackbar.Snackbar
import com.lornelin.ProfileSettingsBinding
import com.lornelin.feature.home.HomeFragment
import com.lornelin.feature.home.notification.NotificationsActivity
import com.lornelin.feature.home.profile.edit.EditProfileActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor

import javax.inject.Inject

class SettingsFragment : HomeFragment(), SettingsView {


    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // ---------------------------------------------------------------------------------------------
    // Properties
    // ---------------------------------------------------------------------------------------------

    private lateinit var viewModel: SettingsViewModel

    // Views
    private var binding: ProfileSettingsBinding? = null

    // ---------------------------------------------------------------------------------------------
    // Functions: Fragment
    // ---------------------------------------------------------------------------------------------

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        // The binding lives only between onCreateView and onDestroyView.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false)
        // The binding was assigned on the previous line, so it is non-null here.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {

            // Inside apply this still resolves to the fragment, so the menu callbacks below are
            // enabled.
            setHasOptionsMenu(true)
            lifecycleOwner = this@SettingsFragment

            // Scoped to this fragment's own viewModelStore, so this instance belongs to the
            // fragment rather than to its activity.
            viewModel = ViewModelProvider(viewModelStore, viewModelFactory)[SettingsViewModel::class.java]

            // Needs viewModel assigned above, since it writes the toggle state into it.
            loadCurrentUser()

            settings = viewModel
            // Posting runs refreshContent after the view is attached and laid out, so the scroll
            // and header expansion act on a measured view.
            root.post { refreshContent() }

            // Observing with viewLifecycleOwner stops updates when the view is destroyed. A null
            // user is skipped, and the header gets the shared preferences manager right after each
            // setUser.
            viewModel.userLiveData.observe(viewLifecycleOwner, Observer { user ->
                user?.let { profileHeader.setUser(user); profileHeader.sharedPreferencesManager = viewModel.sharedPreferencesManager }
            })

            observeSettings(this@SettingsFragment, viewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        loadCurrentUser()
    }

    override fun getToolbar(): Toolbar? {
        return binding?.profileHeader?.toolbar
    }

    /**
     * Reloads the user through the bound settings model, scrolls to the top and expands the header
     * with animation; does nothing once binding is null.
     */
    override fun refreshContent() {
        binding?.apply {
            settings?.loadUser()
            scrollView.scrollTo(0, 0)
            profileHeader.setExpanded(true, true)
        }
    }

    /**
     * Request 5 shows the message only while the fragment is added. Request 6 tracks the exit, and
     * other combinations are ignored.
     */
    override fun onActivityResult(requestCode: Int, result: Int, data: Intent?) {
        when {

            // Password change
            requestCode == 5 && result == Activity.RESULT_OK && isAdded -> showMessage(R.string.change_password_change_success, Snackbar.LENGTH_SHORT)
            requestCode == 6 && result == Activity.RESULT_OK -> viewModel.trackTutorialComplete()
        }
    }

    /**
     * After super, the binding is dropped so the old view tree is not held while the fragment
     * lives on; binding?. calls then see null.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    // ---------------------------------------------------------------------------------------------
    // Functions: Menu
    // ---------------------------------------------------------------------------------------------

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Adds the notifications and edit items that onOptionsItemSelected handles.
        inflater.inflate(R.menu.bank_admin_settings, menu)
    }

    /**
     * Each handled item starts an activity and returns true; any other item goes to the default
     * handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.notifications -> {
                startActivity(requireContext().intentFor(NotificationsActivity::class))
                true
            }
            R.id.edit -> {
                startActivity(requireContext().intentFor(EditProfileActivity::class))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Functions
    // ---------------------------------------------------------------------------------------------

    /**
     * The fragment's snackbar with an action is RyaltoFragment's showError.
     */
    override fun showSnackbarAction(message: Int, action: Int, listener: View.OnClickListener) =
        showError(message, action, listener)

    /**
     * Uses requireContext, so it must run while the fragment is attached; onViewCreated and
     * onResume both are.
     */
    private fun loadCurrentUser() {
        viewModel.setToggleState(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
    }

}
