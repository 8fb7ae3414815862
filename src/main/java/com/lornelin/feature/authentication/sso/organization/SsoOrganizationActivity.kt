/*
 * Shows the list of SSO organizations and opens the SSO login for the one the user taps. onCreate
 * inflates the layout, gets the view model from the injected factory and sets up the toolbar. It
 * then wires up an adapter whose click handler looks up the tapped item by its position. The
 * observer pushes each non-null list into the adapter. Choosing an organization starts the login
 * screen and finishes this one, so going back does not return to the list.
 */
package com.lornelin.feature.authentication.sso.organization

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.nortaza.typedrecyclerviewadapter.SimpleTypedAdapter
import com.nortaza.typedrecyclerviewadapter.RecyclerItem
import com.lornelin.ListToolbarBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.authentication.sso.SsoLoginActivity
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class SsoOrganizationActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: ListToolbarBinding
    private lateinit var viewModel: OrganizationsViewModel

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_sso_organization_list)
        // Setting the lifecycle owner lets LiveData expressions bound in the layout refresh
        // themselves.
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(viewModelStore, viewModelFactory).get(OrganizationsViewModel::class.java)
        binding.viewModel = viewModel
        setToolbarAsActionBar(binding.toolbar,
            homeAsUp = true,
            closeIcon = false,
            titleRes = R.string.login_sso_list_title
        )

        val adapter = SimpleTypedAdapter()
        // The safe cast ignores a click on any item that is not an organization row.
        adapter.addDelegates(SsoOrganizationAdapter {
            (adapter.getItem(it) as? SsoOrganizationRecyclerItem)?.let { organization ->
                startActivity(SsoLoginActivity.createIntent(this, organization.organization))
                finish()
            }
        })

        binding.organizations.adapter = adapter
        viewModel.getOrganizations().observe(this, OrganizationsObserver(adapter))
    }

    class OrganizationsObserver<T>(private val adapter: SimpleTypedAdapter) : Observer<T> {
        override fun onChanged(it: T) {
            if (it != null) {
                // The unchecked cast relies on the observed value being a list of recycler items,
                // which OrganizationsViewModel supplies.
                adapter.setItems(it as List<RecyclerItem>)
            }
        }
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return intentFor<SsoOrganizationActivity>(context)
        }

    }

}
