/*
 * Binding for a layout with several root views that holds the phone number and country code
 * inputs. It has no variables. Its only work is in executeBindings on a full invalidation, where
 * it sets left and right margins on both input layouts from dimension resources. The hint text
 * view sits in slot 0 and is also roots[0], the view handed to ViewDataBinding as the root.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class PhoneNumberInputBindingImpl extends PhoneNumberUpdateBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.country_code_input, 4);
        sViewsWithIds.put(R.id.phone_number_input, 5);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    private long mDirtyFlags = -1L;

    public PhoneNumberInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The array overload of mapBindings walks every root and fills six slots.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
    }
    private PhoneNumberInputBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root. setRootTag(roots) below tags every root, so each
        // one maps back to this binding.
        super(bindingComponent, roots[0], 0
            , (com.lornelin.feature.shared.profile.update.input.PhoneCountryCodeTextView) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.TextView) bindings[0]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[3]
            );
        this.phoneNumberInputLayout.setTag(null);
        this.hint.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.countryCodeInputLayout.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, and it gates the margin code.
                mDirtyFlags = 0x1L;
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
            return variableSet;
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
        if ((dirtyFlags & 0x1L) != 0) {

            // Both margins subtract additional_small_padding, once from second_keyline and once
            // from large_content_padding. For example, 72, 4 and 24 give a left margin of 68 and a
            // right margin of 20.
            ViewKt.setMargins(this.phoneNumberInputLayout, this.phoneNumberInputLayout.getResources().getDimension(R.dimen.second_keyline) - this.phoneNumberInputLayout.getResources().getDimension(R.dimen.additional_small_padding), null, this.phoneNumberInputLayout.getResources().getDimension(R.dimen.large_content_padding) - this.phoneNumberInputLayout.getResources().getDimension(R.dimen.additional_small_padding), null);
            // The country code field uses phone_number_margin_left on its left side and the same
            // right-side formula as the number field.
            ViewKt.setMargins(this.countryCodeInputLayout, this.countryCodeInputLayout.getResources().getDimension(R.dimen.phone_number_margin_left) - this.countryCodeInputLayout.getResources().getDimension(R.dimen.additional_small_padding), null, this.countryCodeInputLayout.getResources().getDimension(R.dimen.large_content_padding) - this.countryCodeInputLayout.getResources().getDimension(R.dimen.additional_small_padding), null);
        }
    }
}
