/*
 * Binds a DirectoryViewModel to a fragment layout made of an app bar holding an included search
 * toolbar binding, a state layout fed from LiveData, and a swipe refresh layout. The refresh
 * spinner follows an ObservableBoolean, and a pull calls the model's refresh. setDirectory stores
 * the model and sets bit 0x8, onFieldChange sets 0x1 or 0x2 when the refreshing flag or the state
 * LiveData changes, and invalidateAll sets 0x10. executeBindings clears the bits, re-reads what
 * they select, hands the model to the included toolbar and then runs that child's pending
 * bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to the toolbar
 * binding, which keeps parent and child in step.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.directory.DirectoryViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.rightnurse.R;

/**
 * Dirty bits: 0x1 is the refreshing observable, 0x2 the state LiveData, 0x4 local field 2, 0x8 a
 * new view model and 0x10 a full invalidation. Bit 0x4 appears in none of the masks in
 * executeBindings.
 */
public class DirectoryFragmentBinding extends DirectoryBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(6);
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // View slot 1, the app bar, holds an included view_filter_and_search_toolbar layout, and
        // its binding is stored in slot 4 of the six-slot array.
        INCLUDES.setIncludes(1,
                new String[]{"view_filter_and_search_toolbar"},
                new int[]{4},
                new int[]{R.layout.view_filter_and_search_toolbar});
        // The recycler has an id but no binding expression, so it is found by id and kept in slot
        // 5.
        VIEW_IDS.put(R.id.recycler, 5);
    }
    // views
    private final CoordinatorLayout mRoot;
    // listeners
    private DirectoryFragmentBinding.RefreshListener swipeListener;

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included toolbar binding has its own registrations, so it gets the same lifecycle
        // owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        filterSearchToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 15 is handled; any other id returns false.
        boolean variableSet = true;
        // 15 is the id of the view model variable
        if (15 == variableId) {
            setDirectory((DirectoryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public DirectoryFragmentBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                 mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private DirectoryFragmentBinding(
            final DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 3 local field ids match the cases of onFieldChange. Slots 1 to 5 supply the app bar,
        // the toolbar binding, the recycler, the state layout and the refresh layout.
        super(bindingComponent, root, 3
                , (AppBarLayout) bindings[1]
                , (SearchToolbarBinding) bindings[4]
                , (RecyclerView) bindings[5]
                , (DynamicStateLayout) bindings[2]
                , (SwipeRefreshLayout) bindings[3]
                );
        this.appBar.setTag(null);
        // Makes the toolbar binding a child of this one, so its rebind requests go through this
        // binding.
        setContainedBinding(this.filterSearchToolbar);
        // initialize binding mRoot
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x10 alone matches the masks 0x18, 0x19 and 0x1a, so the next pass refreshes
                // every view. The toolbar is invalidated too because it keeps its own flags.
                mDirtyFlags = 0x10L;
        }
        filterSearchToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A change pending only in the toolbar still counts, because the executeBindings of this
        // binding is what runs it.
        if (filterSearchToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for whole-object changes (fieldId 0) in the three known slots.
        switch (localFieldId) {
            case 0 :
                return onChangeRefreshing((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeStateLiveData((LiveData<DynamicStateLayout.State>) object, fieldId);
            case 2 :
                return onChangeToolbarViewModel((SearchToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbarViewModel(SearchToolbarBinding ToolbarViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateLiveData(LiveData<DynamicStateLayout.State> StateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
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
        // With no view model, refreshing falls back to false, the state to null and the refresh
        // listener to null.
        ObservableBoolean refreshingDirectory = null;
        LiveData<DynamicStateLayout.State> stateDirectory = null;
        boolean refreshingDirectoryGet = false;
        DynamicStateLayout.State stateDirectoryGet = null;
        DirectoryViewModel directory = mDirectory;
        DirectoryFragmentBinding.RefreshListener swipeListenerWithViewModel = null;

        // 0x1b is 0x10|0x8|0x2|0x1, so a pass where only 0x4 is set skips every read here.
        if ((dirtyFlags & 0x1bL) != 0) {

            // The listener object is created once and reused, and withViewModel points it at the
            // current model. With a null model the variable stays null, so setOnRefreshListener
            // below clears the listener.
            if ((dirtyFlags & 0x18L) != 0 && directory != null) {
                    if (swipeListener == null) {
                        swipeListener = new RefreshListener();
                    }
                    swipeListenerWithViewModel = swipeListener.withViewModel(directory);
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (directory != null) {
                    // read directory.refreshing
                    refreshingDirectory = directory.getRefreshing();
                }
                // Registration moves slot 0's listener to the current model's refreshing
                // observable.
                updateRegistration(0, refreshingDirectory);

                if (refreshingDirectory != null) {
                    // read directory.refreshing.get()
                    refreshingDirectoryGet = refreshingDirectory.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                if (directory != null) {
                    // read directory.stateLiveData
                    stateDirectory = directory.getStateLiveData();
                }
                // LiveData goes through its own registration call, which observes it with the
                // lifecycle owner set on this binding.
                updateLiveDataRegistration(1, stateDirectory);

                if (stateDirectory != null) {
                    // read directory.stateLiveData.getValue()
                    stateDirectoryGet = stateDirectory.getValue();
                }
            }
        }
        // For example, a new model sets 0x8, which matches 0x18, 0x19 and 0x1a, so the toolbar,
        // listener, state and spinner are all updated. A change of only the state LiveData sets
        // 0x2 and reaches just setState.
        if ((dirtyFlags & 0x18L) != 0) {
            this.filterSearchToolbar.setViewModel(directory);
            this.refreshLayout.setOnRefreshListener(swipeListenerWithViewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.stateLayout.setState(stateDirectoryGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            this.refreshLayout.setRefreshing(refreshingDirectoryGet);
        }
        // Runs the toolbar's pending bindings on every pass, after the view model has been handed
        // to it above.
        executeBindingsOn(filterSearchToolbar);
    }
    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        /**
         * value is the model that the next onRefresh calls, and withViewModel replaces it on each
         * bind that has a model.
         */
        private DirectoryViewModel value;
        @Override
        public void onRefresh() {
            this.value.refresh();
        }
        /**
         * Returns null for a null model, so the result can go straight to setOnRefreshListener.
         */
        public RefreshListener withViewModel(DirectoryViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setDirectory(@androidx.annotation.Nullable DirectoryViewModel Directory) {
        // Setting 0x8 and requesting a rebind defers all view work to executeBindings. 15 is the
        // id that setVariable maps to this setter.
        this.mDirectory = Directory;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
