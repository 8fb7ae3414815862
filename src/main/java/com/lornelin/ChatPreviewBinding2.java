/*
 * Keeps a contact preview screen's progress bar and state layout in step with a
 * ContactPreviewViewModel. Both setPreview and observed value changes set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits under the lock and re-reads
 * only the sources whose bits are set. The state is observed as an ObservableField in local slot 0
 * and the loading flag as LiveData in slot 1, and onFieldChange routes changes from both. The
 * recycler is only located here and receives no bound values.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ChatPreviewBinding2 extends ChatPreviewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the recycler's view id slot 3 of the bindings array, so mapBindings finds it even
     * though nothing is bound to it.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.recycler, 3);
    }

    public ChatPreviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    /**
     * Bits: 0x1 state value changed, 0x2 loading value changed, 0x4 preview replaced, 0x8 full
     * rebind. The field starts with every bit set, and the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long mDirtyFlags = -1L;
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;

    /**
     * Slots from mapBindings: 0 root layout, 1 progress bar, 2 state layout, 3 recycler. The 2
     * passed to super is the number of observed local slots.
     */
    private ChatPreviewBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.core.widget.ContentLoadingProgressBar) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (com.lornelin.feature.shared.StateLayout) bindings[2]
            );
        this.progressBar.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings pushes both values, even before any preview is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the flags rather than OR-ing into them, because 0x8 alone falls inside every
        // section mask in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        // Only variable id 15 is taken, as the preview. Any other id returns false and leaves the
        // binding unchanged.
        if (15 == variableId) {
            setPreview((com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, so both sections re-read and re-register against the new object, then notifies id
     * 15 before scheduling the rebind.
     */
    @Override
    public void setPreview(com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel Preview) {
        this.preview = Preview;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown local slot returns false, so no rebind is scheduled for it.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
        // Only field id 0, a whole-value change, marks the state bit. Any other field id returns
        // false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change that arrives while views
        // update sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelin.feature.shared.StateLayout.State viewModelStateGet = null;
        java.lang.Boolean viewModelProgressD = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelProgressD = false;
        com.lornelin.feature.home.chat.shared.preview.ContactPreviewViewModel Preview = this.preview;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelProgress = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Mask 0xd covers the state, preview and full-rebind bits. For example, flags 0x1 from
            // a state change enter here but skip the 0xe loading section.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (Preview != null) {
                        // read Preview.state
                        viewModelState = Preview.getState();
                    }
                    // Runs even when the state is null, so a cleared preview stops observing the
                    // old ObservableField in slot 0.
                    updateRegistration(0, viewModelState);


                if (viewModelState != null) {
                    // read Preview.state.get()
                    viewModelStateGet = viewModelState.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (Preview != null) {
                        // read Preview.loading
                        viewModelProgress = Preview.getLoading();
                    }
                    updateLiveDataRegistration(1, viewModelProgress);


                // A null LiveData or a null current value leaves the Boolean null, and safeUnbox
                // turns it into false, so false reaches the progress bar.
                if (viewModelProgress != null) {
                    // read Preview.loading.getValue()
                    viewModelProgressD = viewModelProgress.getValue();
                }


                // read safeUnbox(Preview.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelProgressD = ViewDataBinding.safeUnbox(viewModelProgressD);
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            ViewKt.setIsVisible(this.progressBar, androidxDatabindingViewDataBindingSafeUnboxViewModelProgressD);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // When the preview or its state is null, null is passed to setState.
            this.stateLayout.setState(viewModelStateGet);
        }
    }

}
