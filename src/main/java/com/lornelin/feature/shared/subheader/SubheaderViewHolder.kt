/*
 * A RecyclerView holder whose factory inflates a subheader item binding, and which binds a title
 * into it.
 */
package com.lornelin.feature.shared.subheader

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lornelin.SubheaderItemBinding

class SubheaderViewHolder private constructor(private val binding: SubheaderItemBinding)
	: RecyclerView.ViewHolder(binding.root) {

	companion object Factory {
		fun create(inflater: LayoutInflater, parent: ViewGroup): SubheaderViewHolder {
			val binding = SubheaderItemBinding.inflate(inflater, parent, false)
			return SubheaderViewHolder(binding)
		}
	}

	fun setTitle(title: String?) {
		// A null title is bound as an empty string, and each call binds a new view model.
		binding.setItem(SubheaderViewModel(title.orEmpty()))
	}
}
