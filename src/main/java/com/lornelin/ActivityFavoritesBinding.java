/*
 * Keeps a favorites screen's recycler view, state layout and swipe-refresh indicator in step with
 * a FavoritesViewModel. Setting the view model, or a change in one of its two observed fields,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those
 * bits under the lock and reapplies only the views whose bits are set. The adapter depends only on
 * the view model, while the state and refreshing values also depend on their own observable
 * fields. executeBindings re-registers those fields on every pass so that their later changes come
 * back through onFieldChange.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.discover.bankadmin.favorites.ChatPartnersAdapter;
import com.lornelin.feature.home.discover.bankadmin.favorites.FavoritesViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class ActivityFavoritesBinding extends FavoritesBinding {

    /**
     * There are no included layouts, so mapBindings finds views only by their binding tags or
     * through the id table below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are listed here so that mapBindings can
     * still place them in the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar is mapped to slot 4, which is why the constructor can pass bindings[4] to
        // the superclass.
        sViewsWithIds.put(R.id.toolbar, 4);
    }

    // views
    @NonNull
    private final CoordinatorLayout mCoordinator;
    // dirty bits: 0x1 state, 0x2 refreshing, 0x4 view model, 0x8 full rebind
    private long mDirtyFlags = -1;

    public ActivityFavoritesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy and fills an array of 5 views: slots 0 to 3 come from
        // tagged views and slot 4 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFavoritesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields this binding can register (local ids 0 and 1 in
        // onFieldChange), and each cast relies on the slot order fixed by the layout.
        super(bindingComponent, root, 2
            , (RecyclerView) bindings[3]
            , (StateLayout) bindings[1]
            , (SwipeRefreshLayout) bindings[2]
            , (Toolbar) bindings[4]
            );
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        // Clears the tags that marked these views for mapping, now that they are held in fields.
        this.mCoordinator.setTag(null);
        this.recyclerView.setTag(null);
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // Everything starts dirty, so the first executeBindings pushes values into every bound
        // view even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because 0x8 is part of every mask
                // executeBindings tests (0xc, 0xd, 0xe) and alone forces every update.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the lock is the same one every
            // writer of mDirtyFlags holds.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((FavoritesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FavoritesViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x4 is in the masks 0xc, 0xd and 0xe, so a new view model refreshes the adapter,
            // the state and the refreshing indicator together.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0 is the view
        // model's stateLayout field and 1 its refreshing flag. A true result marks a rebind as
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeStateLiveData((ObservableField<StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeRefreshingObservable((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeStateLiveData(ObservableField<StateLayout.State> StateLiveData, int fieldId) {
        // fieldId 0 is the whole-value change an observable field reports when it is set; any
        // other property id is ignored.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRefreshingObservable(ObservableBoolean RefreshingObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means a change that arrives while binding is in
            // progress sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelStateLayoutNull = 0;
        boolean viewModelRefreshingGet = false;
        FavoritesViewModel viewModel = this.viewModel;
        StateLayout.State viewModelStateLayout = null;
        ChatPartnersAdapter viewModelAdapter = null;
        ObservableBoolean viewModelRefreshing = null;
        ObservableField<StateLayout.State> viewModelStateLayoutJavaLangObjectNull = null;

        if ((dirtyFlags & 0xfL) != 0) {


            // Worked example: after setViewModel the flags are 0x4, and 0x4 meets 0xc, 0xd and
            // 0xe, so all three sections run; a later refreshing change (0x2) meets only 0xe.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.adapter
                        viewModelAdapter = viewModel.getAdapter();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.stateLayout
                        viewModelStateLayoutJavaLangObjectNull = viewModel.getStateLayout();
                    }
                    // Registration is redone even when the field is null, which stops watching a
                    // previous view model's field and starts watching the current one.
                    updateRegistration(0, viewModelStateLayoutJavaLangObjectNull);


                    if (viewModelStateLayoutJavaLangObjectNull != null) {
                        // read viewModel.stateLayout.get()
                        viewModelStateLayout = viewModelStateLayoutJavaLangObjectNull.get();
                    }


                    // A missing view model, field or state leaves the value at 0, so the state
                    // layout then receives 0.
                    if (viewModelStateLayout != null) {
                        // read viewModel.stateLayout.get().getValue()
                        viewModelStateLayoutNull = viewModelStateLayout.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.refreshing
                        viewModelRefreshing = viewModel.getRefreshing();
                    }
                    updateRegistration(1, viewModelRefreshing);


                    if (viewModelRefreshing != null) {
                        // read viewModel.refreshing.get()
                        viewModelRefreshingGet = viewModelRefreshing.get();
                    }
            }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // With no view model the recycler view is given a null adapter.
            this.recyclerView.setAdapter(viewModelAdapter);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            this.stateLayout.setState(viewModelStateLayoutNull);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Without a view model or refreshing field the indicator is switched off, since the
            // flag keeps its default of false.
            this.refreshLayout.setRefreshing(viewModelRefreshingGet);
        }
    }

}
