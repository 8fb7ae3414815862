/*
 * Shows a bottom sheet of attachment choices and reports the tapped one to a listener. The factory
 * stores three show flags in the arguments bundle. onCreateDialog inflates the layout, reads those
 * flags, and then either wires each option's click or hides its view. Every wired click calls the
 * listener, if one was set through setChoiceListener, with its AttachmentType and then hides the
 * sheet through its BottomSheetBehavior. The video option also needs canRecordVideo to pass.
 */
package com.lornelin.feature.home.chat.detail

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.FragmentAttachmentChooserBottomSheetBinding
import com.lornelin.rightnurse.R

class AttachmentChooserBottomSheet: BottomSheetDialogFragment() {

    /**
     * Stays null until setChoiceListener is called, so a click before that only hides the sheet.
     */
    private var choiceListener: OnChoiceListener? = null

    /**
     * Values passed to the listener, each matching one clickable option in the layout.
     */
    enum class AttachmentType {
        GALLERY,
        CAMERA,
        VIDEO,
        PROFILE
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val binding: FragmentAttachmentChooserBottomSheetBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.fragment_attachment_chooser_bottom_sheet,
            null,
            false
        )
        dialog.setContentView(binding.root)
        // The sheet's behavior lives on the layout params of the view that setContentView placed
        // the root into, so the root must be attached before this lookup.
        val parent = binding.root.parent as View
        val bottomSheetBehavior =
            (parent.layoutParams as CoordinatorLayout.LayoutParams).behavior

            // If the behavior is not a BottomSheetBehavior, no option gets a click listener at
            // all.
            if (bottomSheetBehavior is BottomSheetBehavior<*>) {
                // The gallery option is wired whatever the arguments bundle holds.
                binding.rightContainer.setOnClickListener {
                    choiceListener?.onChoiceSelected(AttachmentType.GALLERY)
                    bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
                // With no arguments, camera, video and profile keep their layout visibility but
                // get no listeners. A missing key reads as false, which hides that option.
                arguments?.let {
                    val shouldShowImageCaptureOption = it.getBoolean("shouldShowImageCaptureOption")
                    if (shouldShowImageCaptureOption) {
                        binding.cameraImage.setOnClickListener {
                            choiceListener?.onChoiceSelected(AttachmentType.CAMERA)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        binding.cameraImage.visibility = View.GONE
                    }
                    val shouldShowVideoRecordingOption = it.getBoolean("shouldShowVideoRecordingOption")
                    // Both the flag and the device check must pass, otherwise the video option is
                    // removed with GONE.
                    if(shouldShowVideoRecordingOption && canRecordVideo(context)) {
                        binding.cameraVideo.setOnClickListener {  v: View? ->
                            choiceListener?.onChoiceSelected(AttachmentType.VIDEO)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        binding.cameraVideo.visibility = View.GONE
                    }
                    val shouldShowProfileShareOption = it.getBoolean("shouldShowProfileShareOption")
                    if(shouldShowProfileShareOption) {
                        binding.profileCard.setOnClickListener {  v: View? ->
                            choiceListener?.onChoiceSelected(AttachmentType.PROFILE)
                            bottomSheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
                        }
                    } else {
                        binding.profileCard.visibility = View.GONE
                    }
                }
        }
        return dialog
    }

    fun setChoiceListener(inputChoiceListener: OnChoiceListener) {
        this.choiceListener = inputChoiceListener
    }

    /**
     * Queries every activity that resolves ACTION_VIDEO_CAPTURE and returns false only on API 23
     * when one of them belongs to the named package. A null context or an empty result yields
     * true.
     */
    private fun canRecordVideo(context: Context?): Boolean {
        context?.let {
            val pm = it.packageManager
            val videoCaptureIntent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
            val activities: List<ResolveInfo> =
                pm.queryIntentActivities(
                    videoCaptureIntent,
                    PackageManager.GET_RESOLVED_FILTER
                )
            for (info in activities) {
                val pName = info.activityInfo.packageName
                // Video capture counts as unavailable when Google Camera handles it on API 23
                if (android.os.Build.VERSION.SDK_INT == android.os.Build.VERSION_CODES.M) {
                    if (pName == "com.google.android.GoogleCamera") {
                        return false
                    }
                }
            }
        }
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    interface OnChoiceListener {
        fun onChoiceSelected(type: AttachmentType)
    }

    /**
     * Builds the sheet with its flags in arguments so they survive fragment recreation. The keys
     * must match the ones read in onCreateDialog.
     */
    companion object Factory {
        fun newInstance(
            shouldShowImageCaptureOption: Boolean,
            shouldShowVideoRecordingOption: Boolean,
            shouldShowProfileShareOption: Boolean
        ): AttachmentChooserBottomSheet {
            return AttachmentChooserBottomSheet().apply {
                arguments = Bundle().apply {
                    putBoolean("shouldShowImageCaptureOption", shouldShowImageCaptureOption)
                    putBoolean("shouldShowVideoRecordingOption", shouldShowVideoRecordingOption)
                    putBoolean("shouldShowProfileShareOption", shouldShowProfileShareOption)
                }
            }
        }
    }
}
