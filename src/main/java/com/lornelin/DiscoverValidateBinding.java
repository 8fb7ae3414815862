/*
 * Binds a layout whose root FrameLayout contains a ViewStub, which the parent class receives
 * wrapped in a ViewStubProxy. The constructor collects both views with mapBindings, links the stub
 * back to this binding and marks everything dirty. When the scheduled pass runs, executeBindings
 * clears the flags and forwards the pass to the stub's own binding, but only once the stub has
 * been inflated. The only variable this binding accepts is id 15, a ProfileViewModel.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.lornelin.feature.home.discover.ProfileViewModel;
import com.lornelin.rightnurse.R;

public class DiscoverValidateBinding extends DiscoverValidateEmptyStateBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // Looking up the stub by this id puts it in slot 1 of the array that mapBindings returns;
        // the root takes slot 0.
        sViewIds.put(R.id.discover_validate_stub, 1);
    }
    private final FrameLayout mRootLayout;
    // Dirty flags
    private long mDirtyFlags = -1L;

    public DiscoverValidateBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for two slots, which covers the root in slot 0 and the stub in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewIds));
    }
    private DiscoverValidateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , new ViewStubProxy((ViewStub) bindings[1])
            );

        // Links the proxy to this binding so that a layout inflated from the stub later is tied to
        // it.
        this.discoverValidateStub.setContainingBinding(this);
        this.mRootLayout = (FrameLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 flags with the single bit 0x2 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (15 == variableId) {
            setViewModel((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ProfileViewModel viewModel) {
        // Stores the model only; this call sets no dirty bit and requests no rebind.
        this.viewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // getBinding stays null until the stub has been inflated into a binding layout, so nothing
        // is forwarded before that.
        if (discoverValidateStub.getBinding() != null) {
            executeBindingsOn(discoverValidateStub.getBinding());
        }
    }
}
