/*
 * Binds an ArticleShareViewModel to a screen with an app bar, an included search toolbar, a
 * recycler, a progress bar and a state layout. Setters and observable callbacks OR bits into
 * mDirtyFlags under the instance lock and ask for a rebind. executeBindings later takes a snapshot
 * of those bits, clears them, reads only the view-model properties whose bits are set,
 * re-registers observers on them and pushes the values to the views. The included toolbar binding
 * is invalidated, given the same view model and lifecycle owner, and executed in the same pass, so
 * its pending work also counts as this binding's pending work.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ActivityArticleShareBinding extends AppBarRecyclerBinding {

    /**
     * The app bar at bindings index 1 includes view_filter_and_search_toolbar, and that layout's
     * binding is stored at index 4 of the six-slot array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"view_filter_and_search_toolbar"},
                new int[] {4},
                new int[] {R.layout.view_filter_and_search_toolbar});
        // recycler_view is located by its id rather than by a tag, and goes to index 5.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }
    private final androidx.coordinatorlayout.widget.CoordinatorLayout coordinatorLayout;
    private final androidx.core.widget.ContentLoadingProgressBar progressBar;

    /**
     * mapBindings walks the root view tree into a six-element array whose indices the private
     * constructor relies on: 0 coordinator, 1 app bar, 2 state layout, 3 progress bar, 4 toolbar
     * binding, 5 recycler.
     */
    public ActivityArticleShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityArticleShareBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots that onFieldChange dispatches on: 0 state, 1
        // loading LiveData, 2 toolbar binding.
        super(bindingComponent, root, 3
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (com.lornelin.SearchToolbarBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (com.lornelin.feature.shared.StateLayout) bindings[2]
            );
        // mapBindings finds the bound views by their tags, so each tag is cleared once its view
        // has been captured.
        this.appBar.setTag(null);
        // Links the toolbar binding to this one, so rebind requests from the toolbar are routed
        // through this binding.
        setContainedBinding(this.filterSearchToolbar);
        this.coordinatorLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (androidx.core.widget.ContentLoadingProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Without it, the views keep their layout defaults until a
        // setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so any earlier bits are replaced. Bit
                // 0x10 alone is enough because every mask in executeBindings includes it (0x1b,
                // 0x19, 0x1a, 0x18).
                mDirtyFlags = 0x10L;
        }
        // The included toolbar is invalidated here as well, so a full refresh also reaches the
        // views it owns.
        this.filterSearchToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A dirty toolbar makes this binding report pending work even when its own bits are all
        // zero.
        if (this.filterSearchToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id returns false and changes nothing.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.share.ArticleShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration. A true result makes the base
        // binding schedule a rebind, and an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onStateChanged((androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State>) object, fieldId);
            case 1 :
                return onLoadingLiveDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onToolbarBindingChanged((com.lornelin.SearchToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> State, int fieldId) {
        // Only fieldId 0, which marks a change of the whole observable, sets a bit. Any other id
        // is ignored.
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
    private boolean onLoadingLiveDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> LoadingLiveData, int fieldId) {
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
    /**
     * Sets 0x4, which no branch mask in executeBindings tests. A toolbar change therefore triggers
     * a pass here without rereading any view-model property.
     */
    private boolean onToolbarBindingChanged(com.lornelin.SearchToolbarBinding ToolbarBinding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The toolbar gets the same owner so that its LiveData observers follow the same lifecycle
        // as this binding's.
        this.filterSearchToolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public void setViewModel(com.lornelin.feature.home.chat.share.ArticleShareViewModel ViewModel) {
        // Nothing is written to the views here. The 0x8 bit makes the next executeBindings reread
        // every view-model property and hand the new model to the toolbar.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a change that arrives during the bind
        // sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean javaLangObjectNullVmLoadingLive = false;
        java.lang.Boolean javaLangObjectNullVmLoadingLiveDValue = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> vmLoadingLive = null;
        com.lornelin.feature.home.chat.share.ArticleShareViewModel viewModel = mViewModel;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.StateLayout.State> vmState = null;
        com.lornelin.feature.shared.StateLayout.State vmStateValue = null;

        // 0x1b is state 0x1, loading 0x2, viewModel 0x8 and invalidateAll 0x10. The toolbar bit
        // 0x4 is left out because no read below depends on it.
        if ((dirtyFlags & 0x1bL) != 0) {

            // 0x19 is state, viewModel and invalidateAll. For example, after setViewModel only 0x8
            // is set, 0x8 & 0x19 is not 0, so the state is read again.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.state
                        vmState = viewModel.getState();
                    }
                    // Runs even when vmState is null, so an observable from a replaced view model
                    // is released from slot 0.
                    updateRegistration(0, vmState);

                if (vmState != null) {
                    // read viewModel.state.get()
                    vmStateValue = vmState.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingLiveData
                        vmLoadingLive = viewModel.getLoadingLiveData();
                    }
                    // Registers the LiveData in slot 1. With a null model, the previous LiveData
                    // is dropped.
                    updateLiveDataRegistration(1, vmLoadingLive);

                // If the model or its LiveData is missing, the Boolean stays null.
                if (vmLoadingLive != null) {
                    // read viewModel.loadingLiveData.getValue()
                    javaLangObjectNullVmLoadingLiveDValue = vmLoadingLive.getValue();
                }

                // read Boolean.TRUE.equals(viewModel.loadingLiveData.getValue())
                javaLangObjectNullVmLoadingLive = ViewDataBinding.safeUnbox(javaLangObjectNullVmLoadingLiveDValue);
            }
        }
        // 0x18 is viewModel plus invalidateAll, so the toolbar receives the model only when it is
        // replaced or on a full refresh.
        if ((dirtyFlags & 0x18L) != 0) {

            this.filterSearchToolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // safeUnbox turned a null value into false, so the progress bar is passed false until
            // the LiveData holds TRUE.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.progressBar, javaLangObjectNullVmLoadingLive);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Unlike the other screens' bindings, this one passes the State object itself, which
            // is null when there is no model or no state.
            this.stateLayout.setState(vmStateValue);
        }
        // The toolbar's pending bindings run right after this binding's, in the same pass.
        ViewDataBinding.executeBindingsOn(this.filterSearchToolbar);
    }
    /**
     * The field starts with every bit set, but the constructor's invalidateAll overwrites it with
     * 0x10 before the first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel.loadingLiveData
        flag 2 (0x4L): toolbar
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
