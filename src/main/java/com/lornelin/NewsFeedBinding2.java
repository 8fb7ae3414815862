/*
 * Binds the news feed screen so that the tab layout's visibility follows the view model's loading
 * flag. Setting the view model, a change of that observable, or a full invalidation each set one
 * bit in mDirtyFlags and request a rebind. executeBindings then takes the bits, re-reads the flag
 * and applies visibility.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.news.NewsFeedPageTabLayout;
import com.lornelin.feature.home.news.NewsViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class NewsFeedBinding2 extends NewsFeedBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the bindings array. Slot 0 is the root, and slot 1, the tab
     * layout, is found without an id.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.view_pager, 4);
    }

    private final CoordinatorLayout coordinatorLayout;

    /**
     * Bit 1 marks a change of the loading observable, bit 2 a new view model and bit 4 a full
     * invalidation; the mask 7 in executeBindings covers all three.
     */
    private long mDirtyFlags = -1L;

    public NewsFeedBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NewsFeedBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (AppBarLayout) bindings[2]
                , (NewsFeedPageTabLayout) bindings[1]
                , (Toolbar) bindings[3]
                , (ViewPager) bindings[4]
        );
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.tabLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the same id passed to notifyPropertyChanged in setNewsFeed. Any other id is left
        // unhandled and reported as false.
        if (15 == variableId) {
            setNewsFeed((com.lornelin.feature.home.news.NewsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewsFeed(com.lornelin.feature.home.news.NewsViewModel newsFeed) {
        this.mNewsFeed = newsFeed;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLoading((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        // field id 0 stands for a change of the whole observable
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            // Returning true tells the base class that the binding is dirty, so it schedules a
            // rebind.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags inside the lock means a change that arrives during
            // binding sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        NewsViewModel newsFeedViewModel = mNewsFeed;
        ObservableBoolean loadingNewsFeedViewModel = null;
        boolean loadingNewsFeedViewModelLoadingGetBooleanFalse = false;

        if ((dirtyFlags & 7) != 0) {
            loadingNewsFeedViewModel = (newsFeedViewModel != null) ? newsFeedViewModel.getLoading() : null;
            // Re-registering on each pass moves the listener to the current view model's
            // observable; with a null view model nothing is watched and visibility gets false.
            // Example: after setNewsFeed the flags read 2, 2 & 7 is nonzero, so the flag is read
            // and applied.
            updateRegistration(0, loadingNewsFeedViewModel);
            loadingNewsFeedViewModelLoadingGetBooleanFalse = loadingNewsFeedViewModel != null ? loadingNewsFeedViewModel.get() : false;
        }
        if ((dirtyFlags & 7) != 0) {
            ViewKt.setIsVisible(this.tabLayout, loadingNewsFeedViewModelLoadingGetBooleanFalse);
        }
    }
}
