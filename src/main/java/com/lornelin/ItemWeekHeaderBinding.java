/*
 * Shows a WeekHeaderViewModel's observable week text in the base class's TextView. setVariable
 * with id 15 routes to setOffer, which stores the model and sets bit 0x2. A change of the observed
 * field arrives through onFieldChange and sets 0x1, and invalidateAll sets 0x4. executeBindings
 * snapshots and clears the bits, re-registers local field 0 on the current model's weekText, and
 * writes its value into the TextView, or null when there is no model or field.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.offer.detail.item.WeekHeaderViewModel;

/**
 * Binding of item_week_header, written by hand in the generated form (the mapper names it): the
 * week range text of a WeekHeaderViewModel (variable id 15).
 */
public class ItemWeekHeaderBinding extends OfferItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FrameLayout mboundView0;
    // 0x1 offer.weekText, 0x2 offer, 0x4 full rebind
    private long mDirtyFlags = -1L;

    public ItemWeekHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots with no id map: the FrameLayout root at 0 and the tagged TextView at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemWeekHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for the observable week text that executeBindings
        // registers.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than ORs, so any pending 0x1 or 0x2 bit is dropped. That loses
            // nothing, because 0x4 alone passes the 0x7 mask and rebinds everything.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 15 is the only variable. A non-null object that is not a WeekHeaderViewModel throws
        // ClassCastException, and null clears the model.
        if (15 == variableId) {
            setOffer((WeekHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setOffer(@Nullable WeekHeaderViewModel Offer) {
        // mOffer is declared in the base class. The model is stored before the flag is raised, so
        // the pass that follows reads it.
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of property 15 that it changed, then schedules a pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local slot 0 with field id 0 is handled. Any other change is ignored and returns
        // false.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Snapshot and reset happen together under the lock, so a change after this point sets
            // a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WeekHeaderViewModel offer = mOffer;
        String weekText = null;
        // Any of the three bits triggers a rebind. Example: after only setOffer, dirtyFlags is
        // 0x2, and 0x2 & 0x7 = 0x2, so the text is rewritten.
        if ((dirtyFlags & 0x7L) != 0) {
            ObservableField<String> offerWeekText = offer != null ? offer.getWeekText() : null;
            // Registering slot 0 on the current field, or on null, drops the listener on a
            // previous model's field, so an old model's text no longer dirties this binding.
            updateRegistration(0, offerWeekText);
            if (offerWeekText != null) {
                weekText = offerWeekText.get();
            }
            // weekText stays null when the model or its field is null, which clears the TextView.
            TextViewBindingAdapter.setText(this.textView, weekText);
        }
    }
}
