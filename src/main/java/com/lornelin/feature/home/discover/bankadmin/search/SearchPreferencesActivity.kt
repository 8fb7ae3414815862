/*
 * Hosts the search preferences screen by binding R.layout.activity_search_preferences_page as its
 * content view. Other screens open it through the Navigator companion's createIntent. The bound
 * root view serves as the snackbar anchor, and the toolbar home button triggers up navigation.
 */
package com.lornelin.feature.home.discover.bankadmin.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lornelin.FrameLayoutBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.rightnurse.R
import javax.inject.Inject

class SearchPreferencesActivity : InjectableRyaltoActivity() {

    companion object Navigator {
        fun createIntent(context: Context) = Intent(context, SearchPreferencesActivity::class.java)
    }

    private lateinit var binding: FrameLayoutBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * binding is lateinit and only set in onCreate, so calling this before onCreate throws.
     */
    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_search_preferences_page)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The toolbar home button is handled here and the event is consumed; all other items
            // go to the superclass.
            android.R.id.home -> {
                onSupportNavigateUp()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }


}
