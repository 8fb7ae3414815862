/*
 * Base fragment that inflates its layout through data binding. The binding is exposed as ui only
 * between onCreateView and onDestroyView; reading ui outside that span throws
 * IllegalStateException.
 */
package com.lornelin.feature

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class RyaltoBaseFragment<Binding : ViewDataBinding>(@LayoutRes private val layoutResId: Int) : RyaltoFragment() {

    private var binding: Binding? = null

    val ui: Binding
        get() = binding
            ?: throw IllegalStateException("View already destroyed")

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager itself adds the returned view to the
        // container.
        binding = DataBindingUtil.inflate<Binding>(inflater, layoutResId, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
