/*
 * Bottom sheet that offers two text rows and reports the user's pick to an InputChoiceListener
 * before hiding itself. onCreateDialog inflates the layout and sets it as the dialog content. The
 * click handlers are wired only when the sheet's container carries a BottomSheetBehavior. The
 * listener sits in a plain field, so it must be set again after the fragment is recreated.
 */
package com.lornelin.feature.shared.profile.update.picture

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.DualTextBinding
import com.lornelin.rightnurse.R
import java.util.HashMap

class PictureChooserBottomSheet : BottomSheetDialogFragment() {

    interface InputChoiceListener {
        fun onGallerySelected()
        fun onCameraSelected()
    }

    private var viewCache: HashMap<*, *>? = null

    private var inputChoiceListener: InputChoiceListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding = DataBindingUtil.inflate<DualTextBinding>(LayoutInflater.from(requireContext()), R.layout.fragment_picture_chooser_bottom_sheet, null, false)
        dialog.setContentView(
                binding.root
        )
        // The dialog places the content inside its sheet container. The cast assumes
        // CoordinatorLayout params and throws otherwise. If the behaviour is not a
        // BottomSheetBehavior, no click handlers are set and taps do nothing.
        val parent = binding.root.parent as View
        val behavior = (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior
        if (behavior is BottomSheetBehavior<*>) {
            // subtitleText maps to gallery and titleText to camera. With no listener set, a tap
            // only passes STATE_HIDDEN to the behaviour.
            binding.subtitleText.setOnClickListener {
                inputChoiceListener?.onGallerySelected()
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
            binding.titleText.setOnClickListener {
                inputChoiceListener?.onCameraSelected()
                behavior.setState(BottomSheetBehavior.STATE_HIDDEN)
            }
        }
        return dialog
    }

    fun setInputChoiceListener(inputChoiceListener: InputChoiceListener) {
        // Replaces any earlier listener, so only one receives the choices.
        this.inputChoiceListener = inputChoiceListener
    }

    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache once the view is gone; nothing happens while the cache is null.
        clearViewCache()
    }
}
