/*
 * Drives an offers screen from an OfferListViewModel. A LiveData flag shows or hides the tabs, an
 * ObservableBoolean shows or hides a progress bar, and an ObservableInt picks which child a
 * ViewSwitcher displays and whether the pager is visible. setViewModel and the three change
 * handlers each OR one bit into mDirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits, re-reads and re-registers only the sources whose mask matches, then applies
 * the values to the views, with local ids 0, 1 and 2 tying each source to its handler.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lornelin.feature.home.offer.OfferListViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class OffersTabsBinding extends OffersBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    /**
     * Bits: 0x1 list-mode LiveData, 0x2 calendar-action flag, 0x4 view-mode index, 0x8 view model
     * set, 0x10 full invalidation.
     */
    private long mDirtyFlags = -1L;
    private final CoordinatorLayout rootLayout;
    /**
     * This view is held here rather than in the superclass, and its visibility follows
     * calendarActionVisible.
     */
    private final ContentLoadingProgressBar progressBar;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public OffersTabsBinding(DataBindingComponent bindingComponent, View root) {
        // The array has seven slots: the root in 0; tabs, switcher, pager and progress bar in 1 to
        // 4 from their binding tags; and appbar and toolbar in 5 and 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        int viewModelViewModeIndexGet0 = 0;
        // These primitive defaults apply when the model or a source is null: tabs and progress
        // hidden, and index 0 shown.
        boolean viewModelListModeVisibleGetValue = false;
        boolean viewModelCalendarActionVisibleGet = false;
        LiveData<java.lang.Boolean> viewModelListModeVisible = null;
        com.lornelin.feature.home.offer.OfferListViewModel viewModel = mViewModel;
        ObservableBoolean viewModelCalendarActionVisible = null;
        ObservableInt viewModelViewModeIndex = null;
        int viewModelViewModeIndexGet = 0;
        java.lang.Boolean viewModelListModeVisibleGet = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers the LiveData bit, a new view model and full invalidation.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.listModeVisible
                        viewModelListModeVisible = viewModel.getListModeVisible();
                    }
                    // LiveData is observed only once a lifecycle owner is set on the binding;
                    // until then its changes do not reach onVisibilityChanged.
                    updateLiveDataRegistration(0, viewModelListModeVisible);


                    // If the LiveData or its value is null, the Boolean stays null and safeUnbox
                    // turns it into false, which hides the tabs.
                    if (viewModelListModeVisible != null) {
                        // read viewModel.listModeVisible.getValue()
                        viewModelListModeVisibleGet = viewModelListModeVisible.getValue();
                    }


                    // read safeUnbox(viewModel.listModeVisible.getValue())
                    viewModelListModeVisibleGetValue = ViewDataBinding.safeUnbox(viewModelListModeVisibleGet);
            }
            if ((dirtyFlags & 0x1aL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.calendarActionVisible
                        viewModelCalendarActionVisible = viewModel.getCalendarActionVisible();
                    }
                    updateRegistration(1, viewModelCalendarActionVisible);


                    if (viewModelCalendarActionVisible != null) {
                        // read viewModel.calendarActionVisible.get()
                        viewModelCalendarActionVisibleGet = viewModelCalendarActionVisible.get();
                    }
            }
            // With mask 0x1c, setting the index to 1 gives flags 0x4, so only this block and the
            // switcher update run, because 0x4 & 0x19 and 0x4 & 0x1a are both 0.
            if ((dirtyFlags & 0x1cL) != 0) {



                    if (viewModel != null) {
                        // read viewModel.viewModeIndex
                        viewModelViewModeIndex = viewModel.getViewModeIndex();
                    }
                    updateRegistration(2, viewModelViewModeIndex);


                    if (viewModelViewModeIndex != null) {
                        // read viewModel.viewModeIndex.get()
                        viewModelViewModeIndexGet = viewModelViewModeIndex.get();
                    }


                    // read safeUnbox(viewModel.viewModeIndex.get())
                    viewModelViewModeIndexGet0 = ViewDataBinding.safeUnbox(viewModelViewModeIndexGet);
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            ViewKt.setIsVisible(this.progressBar, viewModelCalendarActionVisibleGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
                this.switcher.setDisplayedChild(viewModelViewModeIndexGet0);
            // The pager shows only for index 0; for example, index 1 switches to the second child
            // and hides the pager.
            ViewKt.setIsVisible(this.pager, viewModelViewModeIndexGet0 == 0);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewKt.setIsVisible(this.tabs, viewModelListModeVisibleGetValue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // 0x10 overlaps every mask, so the next pass re-reads all three sources.
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Ids match the updateRegistration calls: 0 is the list-mode LiveData, 1 the
                // calendar-action flag and 2 the view-mode index; true means a rebind is needed.
                return onVisibilityChanged((androidx.lifecycle.MutableLiveData<Boolean>) object, fieldId);
            case 1 :
                return onProgressChanged((ObservableBoolean) object, fieldId);
            case 2 :
                return onDisplayedChildChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onVisibilityChanged(androidx.lifecycle.MutableLiveData<Boolean> viewModelListModeVisible, int fieldId) {
        // field id 0 means the whole observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(ObservableBoolean viewModelCalendarActionVisible, int fieldId) {
        // Only a whole-value change (field id 0) marks the flag dirty; other field ids are ignored
        // and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onDisplayedChildChanged(ObservableInt viewModelViewModeIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // 15 is the binding variable id of the bound view model
            if (15 == variableId) {
                setViewModel((OfferListViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

        @Override
            public void setViewModel(OfferListViewModel ViewModel) {
                this.mViewModel = ViewModel;
                synchronized(this) {
                    // Bit 0x8 matches all three masks, so a new model refreshes every view and
                    // moves the registrations to its sources.
                    mDirtyFlags |= 0x8L;
                }
                notifyPropertyChanged(15);
                super.requestRebind();
            }

    private OffersTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the count of local observable ids that onFieldChange handles.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.ViewSwitcher) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[1]
            , (Toolbar) bindings[6]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.switcher.setTag(null);
        this.tabs.setTag(null);
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

}
