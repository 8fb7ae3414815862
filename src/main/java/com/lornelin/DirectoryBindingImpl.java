/*
 * Binds an InductionDirectoryViewModel in both directions: query text flows into searchInput, and
 * typed text flows back. searchEnabled controls the icon's visibility and the search field's right
 * margin. mDirtyFlags uses 0x1 for query, 0x2 for searchEnabled, 0x4 for a new view model and 0x8
 * for a full invalidation. executeBindings tests masks over these bits, so each section runs only
 * when one of its inputs changed. The inverse listener is attached only under the 0x8 bit and
 * writes typed text back into viewModel.query.
 */
package com.lornelin;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class DirectoryBindingImpl extends InductionDirectoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only slots 3 and 4 are looked up by id. Slot 0 is the root, and slots 1 and 2 are icon
        // and searchInput, which carry expressions, making five slots in all.
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener searchInputandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when searchInput's text changes. It reads the current text and stores it in
        // viewModel.query, and does nothing if the view model or its query is null.
        @Override
        public void onChange() {
            // Inverse of viewModel.query.get()
            //         is viewModel.query.set((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // viewModel
            com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.query
            androidx.databinding.ObservableField<java.lang.String> viewModelQuery = null;
            // viewModel.query != null
            boolean viewModelQueryJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelQuery = viewModel.getQuery();

                viewModelQueryJavaLangObjectNull = (viewModelQuery) != (null);
                if (viewModelQueryJavaLangObjectNull) {




                    // Setting query notifies its observers, and this binding is one of them
                    // through local field 0. A rebind therefore follows and writes the same text
                    // back. TextViewBindingAdapter.setText returns early when the text is
                    // unchanged, which stops an endless loop.
                    viewModelQuery.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    /**
     * Stays -1 until the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public DirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DirectoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // A local field count of 2 lets query and searchEnabled each be observed.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 passes every mask in executeBindings (0xf, 0xd, 0xe and 0x8), so a full
                // invalidation also installs the text watcher.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 routes to setViewModel. Any other id changes nothing and returns false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.discover.induction.directory.InductionDirectoryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x4 falls in both 0xd and 0xe, so a new view model refreshes query and searchEnabled
            // but does not attach the watcher again.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is viewModel.query and local field 1 is viewModel.searchEnabled, matching
        // the updateRegistration slots in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEmptyFlag((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only fieldId 0, a change of the whole observable, sets bit 0x1. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmptyFlag(androidx.databinding.ObservableBoolean ViewModelEmptyFlag, int fieldId) {
        // As above, but for searchEnabled, so it sets bit 0x2.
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
        float searchInputMarginRight = 0;
        InductionDirectoryViewModel viewModel = mViewModel;
        boolean viewModelSearchEnabledGet = false;
        java.lang.String viewModelQueryGet = null;

        // 0xf is the union of all four bits. When none is set, nothing is read.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers a query change, a new view model and a full invalidation. A change to
            // searchEnabled alone (0x2) skips reading query again.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<java.lang.String> viewModelQuery = null;
                if (viewModel != null) {
                    // read viewModel.query
                    viewModelQuery = viewModel.getQuery();
                }
                // Moves the listener to the current query observable, or drops it when the
                // observable is null.
                updateRegistration(0, viewModelQuery);

                if (viewModelQuery != null) {
                    // read viewModel.query.get()
                    viewModelQueryGet = viewModelQuery.get();
                }
            }

            // 0xe covers a searchEnabled change, a new view model and a full invalidation.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableBoolean viewModelSearchEnabled = null;
                if (viewModel != null) {
                    // read viewModel.searchEnabled
                    viewModelSearchEnabled = viewModel.getSearchEnabled();
                }
                updateRegistration(1, viewModelSearchEnabled);

                if (viewModelSearchEnabled != null) {
                    // read viewModel.searchEnabled.get()
                    viewModelSearchEnabledGet = viewModelSearchEnabled.get();
                }
                if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModelSearchEnabledGet) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }
                Resources resources = searchInput.getResources();
                // The right margin is no_size when search is enabled. Otherwise it is
                // large_content_padding minus additional_content_padding, in pixels as
                // getDimension returns. For example, 24 and 4 give a margin of 20.
                searchInputMarginRight = viewModelSearchEnabledGet ? resources.getDimension(R.dimen.no_size) : resources.getDimension(R.dimen.large_content_padding) - searchInput.getResources().getDimension(R.dimen.additional_content_padding);
            }
        }
        // Icon visibility and the margins are applied together, whenever searchEnabled or the view
        // model changes.
        if ((dirtyFlags & 0xeL) != 0) {

            ViewKt.setIsVisible(this.icon, viewModelSearchEnabledGet);
            // The left margin is first_keyline minus small_content_padding, a value that does not
            // depend on the view model.
            ViewKt.setMargins(this.searchInput, this.searchInput.getResources().getDimension(R.dimen.first_keyline) - this.searchInput.getResources().getDimension(R.dimen.small_content_padding), null, searchInputMarginRight, null);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null view model or a null query passes null text.
            TextViewBindingAdapter.setText(this.searchInput, viewModelQueryGet);
        }
        // Only a full invalidation attaches the watcher. Because the before, on and after
        // callbacks are null, only the inverse listener is called.
        if ((dirtyFlags & 0x8L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
            , (androidx.databinding.InverseBindingListener)searchInputandroidTextAttrChanged);
        }
    }
}
