/*
 * Shows a phone book as a list of expandable groups, one per entry, whose rows open the dialer for
 * a number. The view model's phone-number LiveData feeds populateGroups, which builds every group
 * and stores each group's inner Section by entry id in expandableGroupsById. Later filtered
 * results reach applyFilter, which swaps the items inside those stored sections instead of
 * rebuilding the groups. applyFilter can only find sections that populateGroups stored, so
 * filtering does nothing until the full list has arrived. A custom decoration draws dividers only
 * between rows of the same view type.
 */
package com.lornelin.feature.home.discover.induction.directory

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.InductionDirectoryBinding
import com.lornelin.core.data.model.business.phonebook.PhoneBookEntry
import com.lornelin.locale.UserPreferences
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.home.HomeActivity
import com.lornelin.feature.home.HomePage
import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel.FilteredPhoneBook
import com.lornelin.feature.shared.decoration.InsetDividerDecoration
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.hideKeyboard
import com.lornelin.util.extensions.setToolbarAsActionBar
import com.xwray.groupie.ExpandableGroup
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Section
import javax.inject.Inject

class InductionDirectoryActivity : InjectableRyaltoActivity() {

    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @Inject
    lateinit var sharedPreferencesManager: UserPreferences

    private lateinit var binding: InductionDirectoryBinding

    private lateinit var viewModel: InductionDirectoryViewModel

    private val groupAdapter = GroupAdapter<GroupieViewHolder>()

    /**
     * Inner Section of each group, keyed by PhoneBookEntry.id, filled by createNumberGroup and
     * read by applyFilter; a repeated id keeps only the last section built for it.
     */
    private val expandableGroupsById = mutableMapOf<String, Section>()

    private fun callNumber(phoneNumber: String?) {
        if (phoneNumber == null) {
            return
        }
        // ACTION_DIAL only opens a dialer with the number filled in and does not place the call.
        val callIntent = Intent(Intent.ACTION_DIAL)
        callIntent.data = Uri.parse("tel:$phoneNumber")
        // With no app able to handle the intent, startActivity would throw, so the user gets a
        // message instead.
        if (callIntent.resolveActivity(packageManager) != null) {
            startActivity(callIntent)
        } else {
            showMessage(R.string.discovery_induction_directory_no_application_for_call, -1)
        }
    }

    private fun populateGroups(phoneNumbers: List<PhoneBookEntry>) {
        groupAdapter.apply {
            // Groupie groups start collapsed, so toggling each once shows them all expanded;
            // update then replaces the adapter's whole contents with the new groups.
            phoneNumbers
                .map { createNumberGroup(it) }
                .onEach { it.onToggleExpanded() }
                .let { update(it) }
        }
    }

    private fun createNumberGroup(phoneNumber: PhoneBookEntry): ExpandableGroup {
        // Create a section and its header item
        return ExpandableGroup(PhoneBookHeaderItem(phoneNumber.name)).also {
            Section().apply {
                // Add the section's entries
                phoneNumber.phoneNumbers.map { number ->
                    PhoneNumberEntryItem(number) { number ->
                        callNumber(number)
                    }
                }.let {
                    addAll(it)
                }
                // Stored so applyFilter can later replace just this section's items when the query
                // changes.
                expandableGroupsById[phoneNumber.id] = this
            }.let { section ->
                it.add(section)
            }
        }
    }

    private fun applyFilter(phoneFilteredResult: FilteredPhoneBook) {
        // Entries whose id has no stored section are skipped; an entry whose numbers all fail the
        // filter keeps its header over an empty section.
        phoneFilteredResult.phoneNumbers.forEach { entry ->
            expandableGroupsById[entry.id]?.let { section ->
                section.update(
                    entry.phoneNumbers
                        .map {
                            PhoneNumberEntryItem(it) { number -> callNumber(number) }
                        }
                )
            }
        }
        // On the first character typed, every group is expanded so that matches are visible even
        // in groups the user had collapsed.
        if (phoneFilteredResult.firstFilter) {
            var position = 0
            // itemCount is read again on each pass, so children that appear when a group expands
            // are walked too; for those positions getGroup returns the already expanded group. The
            // cast holds because every top-level group comes from createNumberGroup.
            while (position < groupAdapter.itemCount) {
                val group = groupAdapter.getGroup(groupAdapter.getItem(position)) as ExpandableGroup
                if (!group.isExpanded) {
                    group.onToggleExpanded()
                }
                position++
            }
        }
    }

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.induction_directory_activity)
        viewModel = ViewModelProvider(this, viewModelProvider).get(InductionDirectoryViewModel::class.java)

        binding.viewModel = viewModel

        setToolbarAsActionBar(
            toolbar = binding.toolbar
        )

        // Clearing the query also makes the view model publish an unfiltered result through its
        // query callback.
        binding.icon.setOnClickListener {
            viewModel.clearQuery()
            hideKeyboard(currentFocus)
            binding.searchInput.clearFocus()
        }

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@InductionDirectoryActivity)
            adapter = groupAdapter
            addItemDecoration(
                DirectoryHeaderDecoration(
                    this@InductionDirectoryActivity,
                    R.dimen.first_keyline,
                    this@InductionDirectoryActivity
                )
            )
        }

        // Null values are ignored; each new list rebuilds all groups and rewrites the id map
        // entries.
        viewModel.getPhoneNumbers().observe(this) {
            it?.let {
                populateGroups(it)
            }
        }

        viewModel.getFilteredResult().observe(this) {
            it?.let {
                applyFilter(it)
            }
        }

        // Only records the screen view; the phone book load starts in the view model's init.
        viewModel.refresh()
    }

    override fun getParentIntent(): Intent {
        // Adds the user's current home page to the parent intent; the !! throws if putCurrentPage
        // returns null.
        return HomeActivity
            .putCurrentPage(
                super.getParentIntent(),
                HomePage.getPageId(sharedPreferencesManager)
            )!!
    }

    private class DirectoryHeaderDecoration(
        context: Context,
        @DimenRes inset: Int?,
        activity: InductionDirectoryActivity
    ) : InsetDividerDecoration(context, inset) {

        /**
         * Header rows get no inset; every other layout uses the base inset.
         */
        override fun getItemInset(@LayoutRes type: Int?): Int {
            return when (type) {
                R.layout.item_directory_header -> 0
                else -> super.getItemInset(type)
            }
        }

        /**
         * A divider is drawn only where the base class allows one and the next row has the same
         * view type, so none appears between a header and its first number or between a group's
         * last number and the next header.
         */
        override fun shouldDivide(index: Int, recyclerChild: View, recyclerView: RecyclerView): Boolean {
            return if (super.shouldDivide(index, recyclerChild, recyclerView)) {
                recyclerView.adapter?.getItemViewType(index) == recyclerView.adapter?.getItemViewType(index + 1)
            } else {
                false
            }
        }
    }
}
