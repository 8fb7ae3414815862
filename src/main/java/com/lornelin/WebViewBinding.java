/*
 * Binds an SSO login view model to a screen with a toolbar, a web view and a container frame, and
 * feeds the view model's loading LiveData to ViewKt.setIsVisible on the container. The toolbar and
 * the web view are found by id and never written; only the container depends on data. A change to
 * the loading value, a new view model and a full invalidation each set a bit. Any one of these
 * bits makes executeBindings re-read the value and apply the visibility again.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lornelin.feature.authentication.sso.SsoLoginViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class WebViewBinding extends SsoWebViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags;
    @NonNull
    private final CoordinatorLayout mboundView0;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 2);
        // Slots 2 and 3 come from these ids, so mapBindings finds the toolbar and the web view
        // even though they carry no binding tags.
        sViewsWithIds.put(R.id.web_view, 3);
    }

    public WebViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observable slots; slot 0 holds the loading LiveData.
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[1]
            , (Toolbar) bindings[2]
            , (WebView) bindings[3]
            );
        this.mDirtyFlags = -1L;
        this.mContainer.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of the 0x7 mask, so the first pass reads loading and sets the
                // container's visibility.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((SsoLoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SsoLoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 is also inside 0x7, so a new or null view model re-reads loading.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is registered through updateLiveDataRegistration, so the object that
                // arrives here is the loading LiveData.
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> ViewModelLoading
, int fieldId) {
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
        SsoLoginViewModel viewModel = mViewModel;
        LiveData<Boolean> viewModelLoading = null;
        boolean viewModelLoadingBooleanTrue = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x7 covers every bit, so any recorded change re-reads loading.
        if ((dirtyFlags & 0x7L) != 0) {


                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
            // Unlike updateRegistration, this observes a LiveData. Passing null removes the
            // registration on a previous view model's LiveData.
            updateLiveDataRegistration(0, viewModelLoading);


            // safeUnbox turns a null Boolean into false. Together with the null checks, this means
            // false is passed to setIsVisible when there is no view model, no LiveData or no value
            // yet.
            if (viewModelLoading != null) {
                // read viewModel.loading.getValue()
                viewModelLoadingBooleanTrue = ViewDataBinding.safeUnbox(viewModelLoading.getValue());
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewKt.setIsVisible(this.mContainer, viewModelLoadingBooleanTrue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.loading
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
