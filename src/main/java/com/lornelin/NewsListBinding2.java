/*
 * Binds a news list screen's swipe refresh layout and state layout to an ArticleListViewModel.
 * setNewsList and observed changes set bits in mDirtyFlags, and executeBindings re-reads only the
 * sources behind the set bits. The refreshing ObservableBoolean is observed in slot 0 and the
 * state LiveData in slot 1. A reusable NewsRefreshListener sends pull-to-refresh gestures to the
 * current view model's refresh method.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class NewsListBinding2 extends NewsListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Gives the recycler slot 2 so it can be located, though nothing is bound to it.
        sViewsWithIds.put(R.id.recycler, 2);
    }
    /**
     * Created on first use and reused, with withViewModel pointing it at each new view model.
     */
    private NewsRefreshListener mRefreshListener;

    public NewsListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    /**
     * Bits: 0x1 refreshing changed, 0x2 state changed, 0x4 view model replaced, 0x8 full rebind.
     * The field starts with every bit set.
     */
    private long mDirtyFlags = -1L;
    /**
     * Slots: 0 swipe refresh root, 1 state layout, 2 recycler. The 2 passed to super is the number
     * of observed slots.
     */
    private NewsListBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (com.lornelin.feature.shared.state.DynamicStateLayout) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            );
        this.stateLayout.setTag(null);
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x8, which lies inside all three section masks 0xd, 0xe and 0xc.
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
        // Only variable id 15 is taken, as the news list view model. Other ids return false.
        if (15 == variableId) {
            setNewsList((com.lornelin.feature.home.news.list.ArticleListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks 0x4, so both observables are re-registered and the refresh listener is rebuilt for the
     * new object.
     */
    @Override
    public void setNewsList(com.lornelin.feature.home.news.list.ArticleListViewModel NewsList) {
        this.newsList = NewsList;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // An unknown slot returns false and schedules nothing. In both handlers, only field id 0
        // marks a bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStateLiveData((androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateLiveData(androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State> ViewModelStateLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State> viewModelStateLiveData = null;
        com.lornelin.feature.home.news.list.ArticleListViewModel newsList = this.newsList;
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener androidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNewsListNewsRefreshListener = null;
        com.lornelin.feature.shared.state.DynamicStateLayout.State viewModelStateLiveDataD = null;
        boolean viewModelLoadingBoolean = false;

        if ((dirtyFlags & 0xfL) != 0) {


            // For example, flags 0x1 after a refreshing change enter here but skip the state and
            // listener sections.
            if ((dirtyFlags & 0xdL) != 0) {
                    if (newsList != null) {
                        // read newsList.refreshing
                        viewModelLoading = newsList.getRefreshing();
                    }
                    // Runs even when the value is null, so a cleared view model stops observing
                    // the old ObservableBoolean.
                    updateRegistration(0, viewModelLoading);


                if (viewModelLoading != null) {
                    // read newsList.refreshing.get()
                    viewModelLoadingBoolean = viewModelLoading.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (newsList != null) {
                        // read newsList.stateLiveData
                        viewModelStateLiveData = newsList.getLayoutState();
                    }
                    updateLiveDataRegistration(1, viewModelStateLiveData);


                if (viewModelStateLiveData != null) {
                    // read newsList.stateLiveData.getValue()
                    viewModelStateLiveDataD = viewModelStateLiveData.getValue();
                }
            }
            // Mask 0xc is view model replaced or full rebind. With a null view model the listener
            // stays null, and setOnRefreshListener receives null.
            if ((dirtyFlags & 0xcL) != 0) {

                    if (newsList != null) {
                        // read newsList::refresh
                        androidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNewsListNewsRefreshListener = (((mRefreshListener == null) ? (mRefreshListener = new NewsRefreshListener()) : mRefreshListener).withViewModel(newsList));
                    }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            this.stateLayout.setState(viewModelStateLiveDataD);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.refreshLayout.setOnRefreshListener(androidxSwiperefreshlayoutWidgetSwipeRefreshLayoutOnRefreshListenerNewsListNewsRefreshListener);
        }
        // When the view model or its refreshing field is null, the flag stays false and refreshing
        // is turned off.
        if ((dirtyFlags & 0xdL) != 0) {

            this.refreshLayout.setRefreshing(viewModelLoadingBoolean);
        }
    }
    /**
     * Holds one view model and forwards each refresh gesture to its refresh method.
     */
    public static class NewsRefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
        private com.lornelin.feature.home.news.list.ArticleListViewModel viewModel;
        public NewsRefreshListener withViewModel(com.lornelin.feature.home.news.list.ArticleListViewModel viewModel) {
            this.viewModel = viewModel;
            // Returning null for a null view model lets the caller detach the swipe listener
            // instead of holding one with no target.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onRefresh() {
            this.viewModel.refresh();
        }
    }

}
