/*
 * Binds the profile settings screen by passing its SettingsViewModel into a nested binding for an
 * included settings content layout. The outer binding has no observers of its own; it only tracks
 * whether a new settings value or a full invalidate is pending. executeBindings hands the model
 * down and then runs the nested binding's pending work in the same pass. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the nested binding, so the two stay in
 * step.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ProfileSettingsBindingImpl extends ProfileSettingsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Four views in total. view_settings_content is included inside the view at index 1, the
        // scroll view, and its binding fills index 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"view_settings_content"},
            new int[]{2}, new int[]{R.layout.view_settings_content});
        sViewsWithIds = new SparseIntArray();
        // profile_header has no expressions, so it is found by id and placed at index 3.
        sViewsWithIds.put(R.id.profile_header, 3);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    private final com.lornelin.databinding.SettingsBindingBase mboundView2;

    public ProfileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ProfileSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lornelin.feature.home.profile.yours.header.ProfileHeaderView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[1]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.lornelin.databinding.SettingsBindingBase) bindings[2];
        // Attaching the nested binding routes its rebind requests through this binding.
        setContainedBinding(this.mboundView2);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // The nested binding is invalidated too; without this its views would keep stale values
        // after a full refresh.
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending for this binding as well.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passed down so observers in the included layout use the same lifecycle owner.
        mboundView2.setLifecycleOwner(owner);
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the bound settings variable
        if (15 == variableId) {
            setSettings((com.lornelin.feature.home.settings.SettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSettings(com.lornelin.feature.home.settings.SettingsViewModel Settings) {
        this.mSettings = Settings;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lornelin.feature.home.settings.SettingsViewModel settings = mSettings;
        // 0x3 covers settings (0x1) and invalidateAll (0x2). A null settings is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView2.setViewModel(settings);
        }
        // Runs on every pass, so the nested binding applies its pending work, including a model
        // just set above, before this method returns.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settings
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
