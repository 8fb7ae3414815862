/*
 * Binds the new live group screen to a NewLiveGroupViewModel. The view model's loading LiveData
 * drives the progress bar through setIsVisible, and a click on fab calls createLiveGroup on the
 * current view model. setViewModel and loading changes set bits in mDirtyFlags and request a
 * rebind. executeBindings consumes those bits, re-registers slot 0 on the loading LiveData and
 * updates the views. The click path reads mViewModel at click time, so it follows the latest view
 * model without needing a rebind.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Acts as its own click callback, so that mCallback1 can route fab clicks back into onItemClick.
 */
public class ActivityNewLiveGroupBinding extends LiveGroupBinding implements com.lornelin.be.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 7 of the eight-slot array come from view ids; slots 0 to 2, cast below to the
        // layout, fab and progress bar, have no id entry.
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(R.id.avatar_and_name_picker, 6);
        sViewsWithIds.put(R.id.contact_list_preview, 7);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Slots 0 and 2 are held here because the base constructor takes no parameter for them; only
     * mboundView2 is updated later.
     */
    private final androidx.core.widget.ContentLoadingProgressBar mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    public ActivityNewLiveGroupBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewLiveGroupBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for the loading LiveData.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.FrameLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            );
        this.fab.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.core.widget.ContentLoadingProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelin.be.listener.ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that attaches the fab listener, so the listener is set on
                // the first bind and again after each invalidateAll.
                mDirtyFlags = 0x4L;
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
        // Only id 15 is accepted; anything else returns false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.livegroup.NewLiveGroupViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.chat.livegroup.NewLiveGroupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelData(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelData, int fieldId) {
        // Only fieldId 0 marks the loading bit 0x1; other ids return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelData = null;
        // Stays false unless the 0x7 block runs, and safeUnbox below also yields false for a null
        // Boolean, so setIsVisible gets false when there is no view model, no loading LiveData or
        // no value.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetBoolean = false;
        java.lang.Boolean viewModelDataGet = null;
        com.lornelin.feature.home.chat.livegroup.NewLiveGroupViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelData = viewModel.getLoading();
                }
                // Observes the loading LiveData through slot 0; with a null view model the slot is
                // cleared instead.
                updateLiveDataRegistration(0, viewModelData);


                if (viewModelData != null) {
                    // read viewModel.loading.getValue()
                    viewModelDataGet = viewModelData.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDataGet);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Example: when only loading changes, dirtyFlags is 0x1, so this block is skipped and
            // the existing listener stays, while visibility below is still refreshed.
            this.fab.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView2, androidxDatabindingViewDataBindingSafeUnboxViewModelDataGetBoolean);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        com.lornelin.feature.home.chat.livegroup.NewLiveGroupViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // A click that arrives before a view model is set, or after it is cleared, is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {




            viewModel.createLiveGroup();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
