/*
 * Keeps the news search screen and a NewsSearchViewModel in step in both directions. A change to
 * one of the model's observable fields reaches onFieldChange, which sets that field's bit in
 * mDirtyFlags. setViewModel and invalidateAll set broader bits. executeBindings then takes and
 * clears the bits under the lock, rereads only the fields whose bits are set and pushes those
 * values to the views. In the other direction, typing in searchQuery runs searchTextCallback,
 * which writes the text into the model's query, and onItemClick asks the model to clear its query.
 * mDirtyFlags, guarded by synchronized(this), is the one piece of state every path shares.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binds a NewsSearchViewModel to the search screen. The dirty bits are 0x1 state, 0x2 loading, 0x4
 * queryEmpty, 0x8 noResultsVisibility, 0x10 query, 0x20 a new view model and 0x40 a full rebind.
 * Observable id n in onFieldChange sets bit 1 << n.
 */
public class NewsSearchBinding2 extends NewsSearchBinding implements com.lornelin.be.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the three views that have ids but no bound values, with the slots 6–8 that mapBindings
     * fills for them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.search_back, 7);
        sViewsWithIds.put(R.id.articles, 8);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final android.view.View contentContainer;
    private final android.widget.ImageView clearSearchButton;
    /**
     * Built once in the constructor and never replaced. It is installed on clearSearchButton
     * during a full rebind.
     */
    private final android.view.View.OnClickListener backClickListener;
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;
    // writes the text typed into searchInput back to viewModel.query
    private androidx.databinding.InverseBindingListener searchTextCallback = new androidx.databinding.InverseBindingListener() {
        // Reads mViewModel when the text changes, not when the watcher is installed, so a model
        // set later through setViewModel still receives the typed text without the watcher being
        // reinstalled.
        @Override
        public void onChange() {
            // Inverse of viewModel.query
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchQuery);
            // localize variables for thread safety
            com.lornelin.feature.home.news.search.NewsSearchViewModel viewModel = mViewModel;
            // viewModel.query
            androidx.databinding.ObservableField<java.lang.String> viewModelQuery = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.query != null
            boolean viewModelQueryJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            // With no model bound, or a model whose query field is null, the typed text is dropped
            // and nothing is kept for later.
            if (viewModelJavaLangObjectNull) {

                viewModelQuery = viewModel.getQuery();

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {

                    // Setting the field notifies its listeners, which include this binding through
                    // registration id 4. That sets bit 0x10, and the next executeBindings writes
                    // the same text back to searchQuery through setText.
                    viewModelQuery.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    public NewsSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 9 slots from the root. Slots 0–5 hold the bound views taken in the
        // constructor, and slots 6–8 hold the id-only views from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NewsSearchBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five observable ids 0–4 that onFieldChange routes.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.EditText) bindings[1]
            , (com.lornelin.feature.shared.StateLayout) bindings[4]
            );
        // Each bound view's tag is cleared once the view has been captured. The tags served only
        // to locate the views while mapping.
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.contentContainer = (android.view.View) bindings[2];
        this.contentContainer.setTag(null);
        this.clearSearchButton = (android.widget.ImageView) bindings[3];
        this.clearSearchButton.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.searchQuery.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.backClickListener = new com.lornelin.be.listener.ItemClickListener(this, 1);
        // Replaces the initial -1 in mDirtyFlags with the full-rebind bit alone. The first
        // executeBindings therefore reads every field and installs the listeners that are set only
        // once.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x40 alone makes every block in executeBindings run,
                // because every mask there includes it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is waiting for executeBindings, which clears all of them in one
            // step.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings. An id outside
        // 0–4 returns false, so no rebind is requested.
        switch (localFieldId) {
        case 0 :
            return onChangeViewModelState((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
        case 1 :
            return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeViewModelEmpty((androidx.databinding.ObservableBoolean) object, fieldId);
        case 3 :
            return onChangeViewModelVisibility((androidx.databinding.ObservableInt) object, fieldId);
        case 4 :
            return onChangeViewModelQuery((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> ViewModelState, int fieldId) {
        // fieldId 0 is what an observable reports for a change to its whole value. Only that case
        // sets the bit and returns true, which asks the base class for a rebind. The four handlers
        // below follow the same pattern with bits 0x2 to 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmpty(androidx.databinding.ObservableBoolean ViewModelQueryEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibility(androidx.databinding.ObservableInt ViewModelNoResultsVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelQuery(androidx.databinding.ObservableField<java.lang.String> ViewModelQuery, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes the bits and clears them in one locked step. A change that arrives while the
            // views are being updated then sets a fresh bit and is bound in the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Holds the contentContainer size chosen from queryEmpty. It keeps its default of 0 unless
        // bit 0x4, 0x20 or 0x40 is set, and those are the same bits that gate the size update.
        float viewModelEmptyBooleanpropertyLargeContentPaddingViewModelEmptyBooleanpropertyAdditionalContentPaddingViewModelEmptyBooleanpropertyNoSize = 0;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> viewModelState = null;
        com.lornelin.feature.shared.StateLayout.State viewModelStateGet = null;
        androidx.databinding.ObservableBoolean viewModelEmpty = null;
        boolean viewModelEmptyBoolean = false;
        androidx.databinding.ObservableBoolean viewModelLoading = null;
        boolean viewModelLoadingBoolean = false;
        androidx.databinding.ObservableInt viewModelNoResultsVisibility = null;
        int viewModelNoResultsVisibilityInt = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelQuery = null;
        java.lang.String viewModelQueryJavaLangString = null;
        // With a null viewModel, every value below keeps its default (null, false or 0). Each
        // registration is then given null, which drops the watch on that id.
        com.lornelin.feature.home.news.search.NewsSearchViewModel viewModel = mViewModel;
        boolean viewModelLoadingBooleanpropertyBooleanTrueViewModelLoadingBooleanpropertyBooleanFalse = false;

        // 0x7f is the union of every bit that onFieldChange, setViewModel and invalidateAll can
        // set.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is 0x40 | 0x20 | 0x1, so state is reread on a full rebind, on a new model or on
            // a state change. The masks that follow have the same shape with bits 0x2, 0x4, 0x8
            // and 0x10.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        viewModelState = viewModel.getState();
                    }
                    // The id 0 here must match case 0 in onFieldChange, which sets bit 0x1. The
                    // same pairing holds for ids 1–4 below.
                    updateRegistration(0, viewModelState);

                    if (viewModelState != null) {
                        // read viewModel.state.get()
                        viewModelStateGet = viewModelState.get();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(1, viewModelLoading);

                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingBoolean = viewModelLoading.get();
                    }

                    // read viewModel.loading.get() ? true : false
                    viewModelLoadingBooleanpropertyBooleanTrueViewModelLoadingBooleanpropertyBooleanFalse = ((viewModelLoadingBoolean) ? (true) : (false));
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.queryEmpty
                        viewModelEmpty = viewModel.getQueryEmpty();
                    }
                    updateRegistration(2, viewModelEmpty);

                    if (viewModelEmpty != null) {
                        // read viewModel.queryEmpty.get()
                        viewModelEmptyBoolean = viewModelEmpty.get();
                    }

                    // read viewModel.queryEmpty.get() ? contentContainer.getResources().getDimension(R.dimen.large_content_padding) - contentContainer.getResources().getDimension(R.dimen.additional_content_padding) : contentContainer.getResources().getDimension(R.dimen.no_size)
                    if((dirtyFlags & 0x64L) != 0) {
                        if(viewModelEmptyBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }

                    // Example: if large_content_padding were 32 and additional_content_padding 8,
                    // an empty query would give contentContainer a size of 24, while a non-empty
                    // query gives it no_size.
                    viewModelEmptyBooleanpropertyLargeContentPaddingViewModelEmptyBooleanpropertyAdditionalContentPaddingViewModelEmptyBooleanpropertyNoSize = ((viewModelEmptyBoolean) ? (contentContainer.getResources().getDimension(R.dimen.large_content_padding)
                    - contentContainer.getResources().getDimension(R.dimen.additional_content_padding)) : (contentContainer.getResources().getDimension(R.dimen.no_size)));
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.noResultsVisibility
                        viewModelNoResultsVisibility = viewModel.getNoResultsVisibility();
                    }
                    updateRegistration(3, viewModelNoResultsVisibility);

                    if (viewModelNoResultsVisibility != null) {
                        // read viewModel.noResultsVisibility.get()
                        viewModelNoResultsVisibilityInt = viewModelNoResultsVisibility.get();
                    }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.query
                        viewModelQuery = viewModel.getQuery();
                    }
                    updateRegistration(4, viewModelQuery);

                    if (viewModelQuery != null) {
                        // read viewModel.query.get()
                        viewModelQueryJavaLangString = viewModelQuery.get();
                    }
            }
        }
        // Each view update below uses the same mask as its read block, so a view is touched only
        // when the value it shows may have changed.
        if ((dirtyFlags & 0x64L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setSize(this.contentContainer, viewModelEmptyBooleanpropertyLargeContentPaddingViewModelEmptyBooleanpropertyAdditionalContentPaddingViewModelEmptyBooleanpropertyNoSize, null);
        }
        // The click listener, the padding and the text watcher do not depend on the model, so they
        // are set only on a full rebind. The listener and the watcher read mViewModel when they
        // fire.
        if ((dirtyFlags & 0x40L) != 0) {
            this.clearSearchButton.setOnClickListener(backClickListener);
            // Right padding uses the same large-minus-additional difference as the content size
            // for an empty query.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingRight(this.clearSearchButton, this.clearSearchButton.getResources().getDimension(R.dimen.large_content_padding) - this.clearSearchButton.getResources().getDimension(R.dimen.additional_content_padding));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchQuery, null, null, null, searchTextCallback);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // clearSearchButton's visibility follows noResultsVisibility, whose int goes straight
            // to setVisibility. With no model it is 0, which is View.VISIBLE.
            this.clearSearchButton.setVisibility(viewModelNoResultsVisibilityInt);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.progressBar, viewModelLoadingBooleanpropertyBooleanTrueViewModelLoadingBooleanpropertyBooleanFalse);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchQuery, viewModelQueryJavaLangString);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // A null model passes a null state to stateLayout.
            this.stateLayout.setState(viewModelStateGet);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {

        // Reads the model at click time, so a click with no model bound does nothing. sourceId and
        // the clicked view are not used.
        com.lornelin.feature.home.news.search.NewsSearchViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.clearQuery();
        }
    }

    /**
     * Sets the variable.
     * @param variableId variable id
     * @param variable  variable value
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts. Any other id returns false and leaves
        // the model unchanged.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.news.search.NewsSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.news.search.NewsSearchViewModel viewModel) {
        // The field is assigned before the bit is set, so the rebind requested below reads the new
        // model.
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x20 is in every read mask. The next pass therefore rereads all five fields from the
            // new model and moves each registration from the old model's fields to the new ones.
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners of variable id 15, the same id that setVariable accepts.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    /** Bits of the observables and the variable whose bindings are pending. */
    private long mDirtyFlags = -1L;
}
