/*
 * Binds an ImagePreviewViewModel to an image preview screen. The progress bar's visibility follows
 * the model's progress flag, and the state layout receives the integer value of the model's State.
 * The image view is only located by its id here, and nothing is bound to it. setViewModel and the
 * observable callbacks set dirty bits, and executeBindings clears them and rereads only the
 * properties those bits select.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ActivityPubNubImagePreviewBinding extends ImagePreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included. The image is located by its id only and stored at index 3.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;

    public ActivityPubNubImagePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The four-element array holds: 0 root layout, 1 state layout, 2 progress bar, 3 image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityPubNubImagePreviewBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for the state field and 1 for the progress boolean.
        super(bindingComponent, root, 2
            , (com.github.piasy.biv.view.BigImageView) bindings[3]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.progressBar.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is part of every mask tested in executeBindings (0xf, 0xd, 0xe), so this
                // alone forces every property to be read again.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // There is no child binding, so pending work means only non-zero dirty bits.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable accepted. Other ids return false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.detail.imagepreview.ImagePreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the State field and slot 1 is the progress ObservableBoolean. Any other slot
        // returns false and schedules no rebind.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * The handler reacts only to fieldId 0, a change of the whole observable, by setting the state
     * bit 0x1.
     */
    private boolean onStateChanged(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> State, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * This observable is the one returned by getProgress, registered in slot 1. Its change sets
     * 0x2, which only the progress-bar branch tests.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.chat.detail.imagepreview.ImagePreviewViewModel ViewModel) {
        // Bit 0x4 makes the next bind reread both the state and the progress and re-register them.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are copied and cleared under the lock, so changes made during the bind schedule
            // a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean JavaLangObjectNullVmLoadingValue = false;
        int JavaLangObjectNullVmStateValue = 0;
        com.lornelin.feature.home.chat.detail.imagepreview.ImagePreviewViewModel viewModel = mViewModel;
        com.lornelin.feature.shared.StateLayout.State vmStateValue = null;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> vmState = null;
        androidx.databinding.ObservableBoolean vmLoading = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is state 0x1, viewModel 0x4 and invalidateAll 0x8. The progress bit 0x2 is left
            // out, so a progress change does not reread the state.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        vmState = viewModel.getState();
                    }
                    // Registration happens even with a null observable, so one from a replaced
                    // model is released.
                    updateRegistration(0, vmState);

                if (vmState != null) {
                    // read viewModel.state.get()
                    vmStateValue = vmState.get();
                }

                // When there is no model, no state field or no State value, the int stays 0 and
                // setState receives 0.
                if (vmStateValue != null) {
                    // read viewModel.state.get().getValue()
                    JavaLangObjectNullVmStateValue = vmStateValue.getValue();
                }
            }
            // 0xe is progress 0x2, viewModel 0x4 and invalidateAll 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progress
                        vmLoading = viewModel.getProgress();
                    }
                    updateRegistration(1, vmLoading);

                // A missing model or observable leaves the flag false, and false is what the
                // progress bar is given.
                if (vmLoading != null) {
                    // read viewModel.progress.get()
                    JavaLangObjectNullVmLoadingValue = vmLoading.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.progressBar, JavaLangObjectNullVmLoadingValue);
        }
        // The state layout is updated with the same 0xd mask used to read it, so the read and the
        // write stay in step.
        if ((dirtyFlags & 0xdL) != 0) {

            this.stateLayout.setState(JavaLangObjectNullVmStateValue);
        }
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll replaces that with
     * 0x8 before any bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.progress
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
