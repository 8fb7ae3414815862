/*
 * Shows who an announcement goes to and lets the user edit that audience. onCreate reads the
 * UserFilterModel from the intent, seeds AnnouncementInfoViewModel with it, creates the contact
 * preview view model as a ContactPreviewFilterable, adds the preview fragment and forwards the
 * filter LiveData to the preview. On back or up navigation, the preview's current filter is
 * compared with the starting one and returned as a result only if it differs. Callers start the
 * screen with createIntent and read the result with getUpdatedFilter.
 */
package com.lornelin.feature.home.chat.announcement.info

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lornelin.AppBarToolbarBinding
import com.lornelin.core.data.model.user.UserFilterModel
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewFragment
import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewViewModelFactory
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewFilterable
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.getParcelable
import com.lornelin.util.extensions.intentFor
import com.lornelin.util.extensions.setToolbarAsActionBar
import javax.inject.Inject

class AnnouncementInfoActivity : InjectableRyaltoActivity() {
    @Inject
    lateinit var announcementInfoViewModelFactoryBuilder: AnnouncementInfoViewModelFactory

    @Inject
    lateinit var chatContactsPreviewViewModelFactoryBuilder: ChatContactPreviewViewModelFactory

    private lateinit var binding: AppBarToolbarBinding

    private lateinit var viewModel: AnnouncementInfoViewModel

    private lateinit var previewUpdater: ContactPreviewFilterable

    override fun getSnackbarAnchor(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_announcement_info)

        // The filter extra must be present, because casting a missing extra to UserFilterModel
        // throws; start this screen through createIntent.
        viewModel = ViewModelProvider(viewModelStore,
            announcementInfoViewModelFactoryBuilder.createFactory(intent.filter as UserFilterModel)).get(AnnouncementInfoViewModel::class.java)

        // Both view models live in this activity's ViewModelStore, so they survive configuration
        // changes together.
        previewUpdater = ViewModelProvider(viewModelStore, chatContactsPreviewViewModelFactoryBuilder.createFactory((intent.filter as UserFilterModel),
            ChatContactPreviewFragment.ContactPreviewType.ANNOUNCEMENT)).get(ContactPreviewViewModel::class.java)

        // show preview fragment
        supportFragmentManager.beginTransaction().apply {
            add(R.id.contact_list_preview, ChatContactPreviewFragment.newInstance())
        }.commit()

        // bind filter update events
        viewModel.filter.observe(this, FilterUpdateObserver(previewUpdater))

        setToolbarAsActionBar(binding.toolbar, titleRes = R.string.chat_announcement_label)
    }

    /**
     * Whenever filter is updated, changes are being handled and propagated to binded preview fragment
     */
    class FilterUpdateObserver<T>(
            private val previewUpdater: ContactPreviewFilterable) : Observer<T> {
        /**
         * Null values are dropped; any other value must be a UserFilterModel, or the cast throws.
         */
        override fun onChanged(value: T) {
            value?.let { it as UserFilterModel }?.let {
                previewUpdater.setFilter(it)
            }
        }
    }

    companion object {
        private val filterExtra = IntentExtraProperty.GenericParcelableExtraProperty<Parcelable>("filter")

        /**
         * Reads and writes the parcelable extra under the key "filter" through filterExtra.
         */
        private var Intent.filter: Parcelable? by filterExtra

        fun createIntent(context: Context, filter: UserFilterModel): Intent {
            return context.intentFor(AnnouncementInfoActivity::class)
                    .also { it.filter = filter }
        }

        /**
         * Reads the extra that saveFilterResult writes under the same key.
         */
        fun getUpdatedFilter(intent: Intent): UserFilterModel? {
            return intent.getParcelable("updatedFilterExtra")
        }

    }

    //======================================================================
    // Saving filter result
    private fun saveFilterResult() {
        val filter = previewUpdater.getFilter()
        // Compared by UserFilterModel equality. When nothing changed, no result is set, so the
        // caller gets the default canceled result and no updated filter.
        if (filter != viewModel.filter.value) {
            val intent = Intent().apply {
                this.putExtra("updatedFilterExtra", filter)
            }
            setResult(Activity.RESULT_OK, intent)
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // The result is set before super handles navigation, so it is in place when the activity
        // finishes.
        saveFilterResult()
        return super.onSupportNavigateUp()
    }

    override fun onBackPressed() {
        saveFilterResult()
        super.onBackPressed()
    }
}
