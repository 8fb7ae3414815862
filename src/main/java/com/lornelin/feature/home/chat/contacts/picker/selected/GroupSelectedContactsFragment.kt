/*
 * Shows the users selected in ChatContactsViewModel as a horizontal strip and sends taps back to
 * that view model. The view model comes from the host activity's ViewModelProvider, so any
 * fragment of that activity that asks for it gets this same instance. selectedUsers is observed
 * for the view's lifetime, and each list is submitted to SelectedContactsAdapter, which uses the
 * callback below to decide which rows to rebind. The binding exists only from onCreateView to
 * onDestroyView.
 */
package com.lornelin.feature.home.chat.contacts.picker.selected

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.lornelin.RecyclerListBinding
import com.lornelin.core.data.model.user.User
import com.lornelin.feature.RyaltoFragment
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsViewModel
import com.lornelin.rightnurse.R

class GroupSelectedContactsFragment : RyaltoFragment() {

    companion object {
        fun newInstance() : GroupSelectedContactsFragment {
            return GroupSelectedContactsFragment()
        }
    }

    /**
     * Null outside the view's lifetime, so every access uses safe calls.
     */
    private var binding: RecyclerListBinding? = null
    private lateinit var contactScreenViewModel: ChatContactsViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return DataBindingUtil.inflate<RecyclerListBinding>(
                inflater,
                R.layout.fragment_selected_contacts_for_group,
                container,
                false
        ).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set Up contact screen view model
        activity?.run {
            // Throws when the fragment has no activity, because the shared view model cannot be
            // obtained then.
            contactScreenViewModel = ViewModelProvider(this).get(ChatContactsViewModel::class.java)
        } ?: throw IllegalStateException("Invalid Activity Given")

        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL,false)
        val adapter = SelectedContactsAdapter(createDiffCallback())
        // Maps the tapped position back to its User and lets the view model handle it.
        adapter.setItemClickListener { position ->
            contactScreenViewModel.onUserClicked(adapter.getItem(position))
        }
        contactScreenViewModel.selectedUsers.observe(viewLifecycleOwner, Observer { users ->
            users?.let {
                adapter.submitList(it)
            }
        })
        binding?.recyclerView?.let { recyclerView ->
            recyclerView.layoutManager = layoutManager
            recyclerView.adapter = adapter
            recyclerView.setHasFixedSize(true)
        }
    }

    private fun createDiffCallback() = object : DiffUtil.ItemCallback<User>() {
        override fun areItemsTheSame(oldItem: User, newItem: User): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: User, newItem: User): Boolean {
            // Rows match by id and rebind only when the email changes, so a change to other fields
            // alone is not redrawn.
            return oldItem.id == newItem.id && oldItem.email == newItem.email
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not keep a destroyed view.
        binding = null
    }
}
