/*
 * Binds a DiscoverViewModel to the discover screen. It sets the DiscoverRecycler's adapter, drives
 * the progress bar from the refreshing flag and feeds the state layout the integer value of the
 * model's State. The binding is also the ScrollCallback of a ScrollListener made in the
 * constructor, so scroll events reach the model's onContractorsScrolled through handleScrolled.
 * That listener is attached to the recycler only on a full invalidation. Setters and observable
 * callbacks set dirty bits, and executeBindings clears them and rereads only what those bits
 * select.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class FragmentDiscoverBinding extends DiscoverBinding implements com.lornelin.be.listener.ScrollListener.ScrollCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included. app_bar and toolbar are located by id only, at indices 4 and 5.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;
    /**
     * Holds the ScrollListener that calls back into this binding. It is made once per binding and
     * reused for each attachment.
     */
    private final com.lornelin.feature.shared.binding.RecyclerScrolledListener itemDecoration;

    public FragmentDiscoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The six-element array holds: 0 coordinator, 1 state layout, 2 recycler, 3 progress bar,
        // 4 app bar, 5 toolbar.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentDiscoverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots are used: 0 for refreshing and 1 for stateLiveData. This order is
        // the reverse of the image preview binding's.
        super(bindingComponent, root, 2
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (com.lornelin.feature.home.discover.DiscoverRecycler) bindings[2]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.discoverRecycler.setTag(null);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
                // The listener is built after the views are mapped and before invalidateAll, so it
                // already exists when the first bind attaches it.
                this.itemDecoration =  new com.lornelin.be.listener.ScrollListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask in executeBindings and is the only bit the scroll-listener
                // branch tests.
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
        // Only id 15 is accepted, and other ids return false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.discover.DiscoverViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the refreshing ObservableBoolean and slot 1 is the State field. Any other slot
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onStateChanged((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets a bit here. It marks 0x1, which drives the progress bar alone.
     */
    private boolean onLoadingChanged(androidx.databinding.ObservableBoolean Loading, int fieldId) {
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
     * A change of the whole State field sets 0x2, which selects only the state-layout branch.
     */
    private boolean onStateChanged(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> State, int fieldId) {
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
    public final void handleScrolled(int pos, androidx.recyclerview.widget.RecyclerView recyclerView, int scrollX, int scrollY) {
        // localize variables for thread safety
        com.lornelin.feature.home.discover.DiscoverViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onContractorsScrolled(recyclerView, scrollX);
        }
    }
    @Override
    public void setViewModel(com.lornelin.feature.home.discover.DiscoverViewModel ViewModel) {
        // Bit 0x4 rereads refreshing, adapter and state, but not the scroll listener, which
        // depends on 0x8 alone.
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
            // Bits are copied and cleared under the lock, so updates made during this pass
            // schedule another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int javaLangObjectNullVmStateValue = 0;
        com.lornelin.feature.home.discover.DiscoverAdapter vmContractorsAdapterGet = null;
        androidx.databinding.ObservableBoolean vmLoading = null;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> vmStateLiveData = null;
        com.lornelin.feature.shared.StateLayout.State vmStateLiveDataValue = null;
        boolean vmLoadingGet = false;
        com.lornelin.feature.home.discover.DiscoverViewModel viewModel = mViewModel;
        com.lornelin.feature.home.discover.DiscoverAdapter vmContractorsAdapter = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is refreshing 0x1, viewModel 0x4 and invalidateAll 0x8.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        vmLoading = viewModel.getRefreshing();
                    }
                    updateRegistration(0, vmLoading);

                if (vmLoading != null) {
                    // read viewModel.refreshing.get()
                    vmLoadingGet = vmLoading.get();
                }
            }
            // 0xc is viewModel 0x4 plus invalidateAll 0x8. The adapter is not observed, so it is
            // read again only when the model is replaced or on a full refresh, and it is never
            // registered.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contractorsAdapter
                        vmContractorsAdapter = viewModel.getContractorsAdapter();
                    }

                    vmContractorsAdapterGet = vmContractorsAdapter;
            }
            // 0xe is stateLiveData 0x2, viewModel 0x4 and invalidateAll 0x8.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateLiveData
                        vmStateLiveData = viewModel.getStateLiveData();
                    }
                    // Registration happens even with null, so a field from a replaced model stops
                    // triggering rebinds.
                    updateRegistration(1, vmStateLiveData);

                if (vmStateLiveData != null) {
                    // read viewModel.stateLiveData.get()
                    vmStateLiveDataValue = vmStateLiveData.get();
                }

                // If there is no model, no field or no State, the value stays 0 and setState
                // receives 0.
                if (vmStateLiveDataValue != null) {
                    // read viewModel.stateLiveData.get().getValue()
                    javaLangObjectNullVmStateValue = vmStateLiveDataValue.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // A null adapter is passed through as it is when there is no model.
            this.discoverRecycler.setAdapter(vmContractorsAdapterGet);
        }
        // Only a full invalidation attaches the listener. Replacing the model does not attach it
        // again, which is fine because handleScrolled looks up the current model on every event.
        if ((dirtyFlags & 0x8L) != 0) {

            com.lornelin.feature.shared.binding.RecyclerViewKt.setScrollListeners(this.discoverRecycler, this.itemDecoration, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Without a model or observable, false is passed to the progress bar.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.progressBar, vmLoadingGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.stateLayout.setState(javaLangObjectNullVmStateValue);
        }
    }
    /**
     * The field starts with every bit set. The constructor's invalidateAll resets it to 0x8, which
     * selects every branch.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.refreshing
        flag 1 (0x2L): viewModel.stateLiveData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
