/*
 * Hosts the screen for creating a new live group. It places an avatar-and-name picker and a
 * contact preview into two containers, then builds NewLiveGroupViewModel from those two screens'
 * view models and from the user filter carried in the launching intent. The picker and preview
 * view models are fetched from this activity's ViewModelProvider before the main view model,
 * because the main factory needs them as its GroupAvatarSource and ContactPreviewFilterable. The
 * layout is bound to the main view model, and its events are shown here as a toast or an error
 * message.
 */
package com.lornelin.feature.home.chat.livegroup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.LiveGroupBinding
import com.lornelin.util.extensions.exhaustive
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNamePickerFragment
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarSource
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewFragment
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewViewModelFactory
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewFilterable
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class NewLiveGroupActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var viewModelFactoryBuilder: LiveGroupViewModelFactory

    @Inject
    lateinit var chatContactsPreviewViewModelFactoryBuilder: ChatContactPreviewViewModelFactory

    /**
     * Generic factory used only for GroupAvatarAndNameViewModel; the other two view models need
     * arguments, so they come from the builder factories above.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Reads the lateinit binding, so it must not be called before onCreate has set the content
     * view.
     */
    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    companion object {
        private val userFilterKey = IntentExtraProperty.ParcelableExtraProperty<Parcelable>("userFilter")
        internal var Intent.userFilter by userFilterKey
        /**
         * Callers build the launch intent here. The filter is stored under the userFilter extra,
         * and onCreate reads it back and casts it to UserFilterModel for both the preview factory
         * and the main factory.
         */
        fun createIntent(context: Context, userFilter: UserFilterModel): Intent {
            return context
                .intentFor<NewLiveGroupActivity>()
                .apply { this.userFilter = userFilter }
        }
    }

    private lateinit var binding: LiveGroupBinding
    private lateinit var viewModel: NewLiveGroupViewModel

    /**
     * Replaces whatever fragment the container holds and commits asynchronously. Because onCreate
     * calls it every time, a recreated activity gets new fragment instances.
     */
    private fun showFragment(
            @IdRes container: Int,
            instance: RyaltoFragment
    ) {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        fragmentTransaction.replace(container, instance)
        fragmentTransaction.commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_live_group)

        // Activity-scoped, so later requests for the same class from this activity return this
        // same instance. The main view model sees it only through its GroupAvatarSource type.
        val avatarPicker: GroupAvatarSource = ViewModelProvider(this, viewModelProvider).get(GroupAvatarAndNameViewModel::class.java)
        showFragment(R.id.avatar_and_name_picker, GroupAvatarAndNamePickerFragment.newInstance())
        // The factory takes effect only when the view model is first created in this activity's
        // store; after a configuration change, the existing instance with its original filter is
        // returned.
        val filter: ContactPreviewFilterable = ViewModelProvider(this, chatContactsPreviewViewModelFactoryBuilder.createFactory(
                intent.userFilter as UserFilterModel,
                ChatContactPreviewFragment.ContactPreviewType.LIVE_GROUP
        )
        ).get(ContactPreviewViewModel::class.java)
        showFragment(R.id.contact_list_preview, ChatContactPreviewFragment.newInstance())
        val viewModelFactory = viewModelFactoryBuilder.createFactory(
                intent.userFilter as UserFilterModel,
                avatarPicker,
                filter
        )
        viewModel = ViewModelProvider(this, viewModelFactory).get(NewLiveGroupViewModel::class.java)

        binding.viewModel = viewModel
        // Needed so LiveData expressions in the layout update along with the activity's lifecycle.
        binding.lifecycleOwner = this

        setToolbarAsActionBar(
                binding.toolbar,
                titleRes = R.string.live_group_new
        )
        // Observed with the activity as owner, so events are delivered only while it is at least
        // started, and the observer is removed on destroy.
        viewModel.events.observe(this, Observer {
            if (it != null) {
                when (it) {
                    is NewLiveGroupViewModel.ViewEvent.OpenLiveGroup -> {
                        Toast.makeText(this, "Live group created. Open the detail and close the flow", Toast.LENGTH_SHORT).show()
                    }
                    NewLiveGroupViewModel.ViewEvent.ShowError -> this.showMessage(R.string.something_went_wrong, -1)
                }.exhaustive
            }
        })
    }
}
