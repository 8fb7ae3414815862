/*
 * Binds the empty-offers placeholder layout. It registers no observables and only sets compound
 * drawables on the primary button when a full invalidation is pending. The id map gives slots 2 to
 * 5 to the placeholder image, title, text and update-profile button. Slots 0 and 1 are the root
 * layout and the other button, which the base class receives.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.OfferListViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class EmptyShiftBinding extends EmptyOffersStateBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.empty_placeholder_image, 2);
        sViewsWithIds.put(R.id.empty_shift_title, 3);
        sViewsWithIds.put(R.id.empty_shift_text, 4);
        sViewsWithIds.put(R.id.update_profile_button, 5);
    }

    /**
     * Stays -1 only until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView0;

    public EmptyShiftBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private EmptyShiftBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, which matches onFieldChange returning false for every id.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                , (Button) bindings[1]
                , (Button) bindings[5]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mPrimaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit this binding sets or checks.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 15 is accepted and reported as set, but setOffer stores nothing and requests no
        // rebind.
        if (15 == variableId) {
            setOffer((OfferListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setOffer(@Nullable OfferListViewModel offer) {
        // the layout binds nothing from the offer
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets bit 2, so the drawables are applied once per full rebind and
        // never on a variable change.
        if ((dirtyFlags & 0x2L) != 0) {
            TextViewKt.setCompoundDrawables(this.mPrimaryButton, R.drawable.ic_help_24dp, 0, 0, 0, 0);
        }
    }
}
