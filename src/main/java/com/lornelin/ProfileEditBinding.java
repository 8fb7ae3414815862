/*
 * Binds a ProfileEditViewModel to a profile edit screen so that the tab strip is shown or hidden
 * from the model's validity LiveData. Bits in mDirtyFlags are 0x1 for that LiveData, 0x2 for a new
 * model and 0x4 for invalidateAll, and any of them triggers the single block in executeBindings.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ProfileEditBinding extends ProfileEditTabsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // App bar, toolbar and view pager carry no expression and are found by id into slots 2, 3
        // and 4; the bound tab layout sits in slot 1 and the root in slot 0.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    private long mDirtyFlags = -1L;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public ProfileEditBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ProfileEditBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field, local id 0, which holds the validity LiveData.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[2]
                , (com.google.android.material.tabs.TabLayout) bindings[1]
                , (androidx.appcompat.widget.Toolbar) bindings[3]
                , (androidx.viewpager.widget.ViewPager) bindings[4]
        );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" binding variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.profile.edit.ProfileEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.profile.edit.ProfileEditViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 holds the LiveData from getIsValidLiveData; a whole-value change sets
                // 0x1.
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the inverse of the validity value, which is the flag given to setIsVisible for the
        // tab layout.
        boolean viewModelLoadingViewBooleanNegated = false;
        com.lornelin.feature.home.profile.edit.ProfileEditViewModel viewModel = this.viewModel;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsValidLiveData = null;
        java.lang.Boolean viewModelIsValidLiveDataGet = null;

        // 0x7 covers all three bits, so any change re-reads the validity value.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.isValidLiveData
                    viewModelIsValidLiveData = viewModel.getIsValidLiveData();
                }
                // Registering in slot 0 on each pass keeps the observation on the current model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelIsValidLiveData);


                if (viewModelIsValidLiveData != null) {
                    // read viewModel.isValidLiveData.getValue()
                    viewModelIsValidLiveDataGet = viewModelIsValidLiveData.getValue();
                }

                // read !viewModel.isValidLiveData.getValue()
                viewModelLoadingViewBooleanNegated = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsValidLiveDataGet));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // safeUnbox turns a null Boolean into false, so the tabs get true while the value is
            // null or false and get false only when it is true.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.tabLayout, viewModelLoadingViewBooleanNegated);
        }
    }
}
