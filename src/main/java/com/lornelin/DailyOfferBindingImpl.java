/*
 * Connects an OfferDailyViewModel to a seven-slot coordinator layout. Setting the view model, or a
 * change in the watched flag, ORs a bit into mDirtyFlags and schedules a rebind. executeBindings
 * then takes and clears those bits under the lock. It reads editable again, registers for its
 * changes as local field 0 and applies the result to the button. The constructor ends with
 * invalidateAll, so the first pass runs with a non-zero mask.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lornelin.rightnurse.R;

/**
 * Binds OfferDailyViewModel. Its editable field drives previousDayButton's visibility. Bits: 0x1
 * editable changed, 0x2 view model replaced, 0x4 full invalidation.
 */
public class DailyOfferBindingImpl extends DailyOfferBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers within the 7-slot bindings array. Slot 0 is the root and slot 1 is
        // previousDayButton, the only view bound by an expression.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.view_pager, 5);
        sViewsWithIds.put(R.id.next_day_button, 6);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    /**
     * Starts at -1, meaning all bits, until the constructor's invalidateAll narrows it to 0x4. Any
     * non-zero value means a rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public DailyOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an Object[7], placing views by the
        // ids in sViewsWithIds. The root (slot 0) and previousDayButton (slot 1) are the views
        // with expressions, and their tags are cleared after lookup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DailyOfferBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 1 means exactly one observable, editable, can be watched.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[1]
            , (com.google.android.material.tabs.TabLayout) bindings[4]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.previousDayButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so it replaces any earlier bits. 0x4 alone
                // still passes the 0x7 test in executeBindings, so every binding runs again.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id that routes to setViewModel. Any other id leaves state unchanged and
        // returns false, which tells the caller the variable does not belong to this layout.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.offer.daily.OfferDailyViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.offer.daily.OfferDailyViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Listeners on this binding learn that id 15 changed. requestRebind then schedules
        // executeBindings instead of running it at once.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisibility((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibility(androidx.databinding.ObservableBoolean ViewModelVisibility, int fieldId) {
        // Only fieldId 0, a change of the whole observable, marks work. Any other id returns false
        // without scheduling anything.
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
            // Copying the flags and then zeroing them under the lock means a change that arrives
            // during the rest of this method sets fresh bits for the next pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelVisibilityGet = false;
        com.lornelin.feature.home.offer.daily.OfferDailyViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelVisibility = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if (viewModel != null) {
                // read viewModel.editable
                viewModelVisibility = viewModel.getEditable();
            }
            // Registering on every pass moves the listener to the new observable when the view
            // model is replaced. With null, updateRegistration drops the old registration, so a
            // discarded model no longer triggers rebinds.
            updateRegistration(0, viewModelVisibility);


            // A null view model or a null editable leaves viewModelVisibilityGet false, and false
            // is what reaches setIsVisible.
            if (viewModelVisibility != null) {
                // read viewModel.editable.get()
                viewModelVisibilityGet = viewModelVisibility.get();
            }
        }
        // Any of the three bits reaches this call. For example, a fresh view model (0x2) both
        // reads editable again and applies it to the button.
        if ((dirtyFlags & 0x7L) != 0) {

            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.previousDayButton, viewModelVisibilityGet);
        }
    }
}
