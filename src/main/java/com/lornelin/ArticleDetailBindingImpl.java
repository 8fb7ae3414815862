/*
 * Binds an article detail layout to an ArticleDetailViewModel. It reads four values from the view
 * model (a next-article flag, the next article's title, the comments button text and a layout
 * state) and pushes them into views. setViewModel, invalidateAll and the observer callbacks routed
 * through onFieldChange only OR a bit into mDirtyFlags and request a rebind. executeBindings later
 * takes and clears those bits under the lock, re-reads and re-registers only the observables whose
 * bits are set, and refreshes just their views. Each observable owns one observer slot (0 to 3)
 * that matches its bit (0x1 to 0x8).
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ArticleDetailBindingImpl extends NewsDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression are found by id and placed at indices 5 to
     * 10 of the bindings array. Indices 0 to 4 hold the tagged views that do carry expressions.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.web_view_toolbar, 5);
        sViewsWithIds.put(R.id.container, 6);
        sViewsWithIds.put(R.id.web_view, 7);
        sViewsWithIds.put(R.id.next_article_label, 8);
        sViewsWithIds.put(R.id.next_article, 9);
        sViewsWithIds.put(R.id.next_article_bottom_barrier, 10);
    }
    // views
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    /**
     * Visible only inside this class; its visibility follows viewModel.hasNextArticle.
     */
    private final Group nextArticleGroup;

    public ArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 11 is the length of the bindings array, one slot for each index 0 to 10 used by the tags
        // and by sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ArticleDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observer slots, matching local field ids 0 to 3 handled in
        // onFieldChange. The casts are positional, so each index must line up with the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 4
            , (androidx.core.widget.NestedScrollView) bindings[6]
            , (android.widget.ImageButton) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[4]
            , (com.lornelin.feature.shared.state.DynamicStateLayout) bindings[1]
            , (android.webkit.WebView) bindings[7]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        // Clearing the tags removes the binding markers that mapBindings used to locate these
        // views.
        this.mboundView0.setTag(null);
        this.nextArticleGroup = (androidx.constraintlayout.widget.Group) bindings[3];
        this.nextArticleGroup.setTag(null);
        this.nextArticleTitle.setTag(null);
        this.commentsButton.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with just 0x20, so the first executeBindings refreshes
        // every view and also applies the comments button drawable.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x20 is part of every mask tested in
                // executeBindings and alone forces a full refresh, so any other pending bits add
                // nothing.
                mDirtyFlags = 0x20L;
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
        // 15 is the id of the bound view model variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.news.detail.ArticleDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.news.detail.ArticleDetailViewModel ViewModel) {
        // Sets only bit 0x10. Every read mask in executeBindings includes 0x10, so a new view
        // model re-reads and re-registers all four observables. The 0x20-only drawable step is
        // skipped.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Tells listeners on this binding that its variable with id 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
        // executeBindings. Any slot outside 0 to 3 reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHasNextFlag((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCommentsText((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStateObservable((androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State>) object, fieldId);
            case 3 :
                return onChangeNextArticle((androidx.lifecycle.LiveData<com.lornelin.core.data.model.business.Article>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCommentsText(androidx.lifecycle.LiveData<java.lang.String> CommentsText, int fieldId) {
        // fieldId 0 stands for a change of the whole observed value. Only that case sets bit 0x2
        // and returns true, which leads to a rebind; any other property id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNextArticle(androidx.lifecycle.LiveData<com.lornelin.core.data.model.business.Article> NextArticle, int fieldId) {
        // Same rule as onChangeCommentsText, marking bit 0x8 for the next article.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHasNextFlag(androidx.databinding.ObservableBoolean HasNextFlag, int fieldId) {
        // Same rule, marking bit 0x1 for the next-article flag.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStateObservable(androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> StateObservable, int fieldId) {
        // Same rule, marking bit 0x4 for the layout state.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags inside one lock means a change arriving while the rest of
        // this method runs sets fresh bits and schedules another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start as null or false, so with a null view model each view is still written,
        // with null or false.
        androidx.databinding.ObservableBoolean hasNextFlagHasNextArticle = null;
        com.lornelin.feature.home.news.detail.ArticleDetailViewModel viewModel = this.viewModel;
        boolean viewModelHasNextArticle = false;
        androidx.lifecycle.LiveData<java.lang.String> viewModelCommentsText = null;
        java.lang.String viewModelCommentsTextGetValue = null;
        androidx.databinding.ObservableField<com.lornelin.feature.shared.state.DynamicStateLayout.State> viewModelStateObservable = null;
        java.lang.String viewModelNextArticleTitle = null;
        androidx.lifecycle.LiveData<com.lornelin.core.data.model.business.Article> viewModelNextArticle = null;
        com.lornelin.core.data.model.business.Article viewModelNextArticleGetValue = null;
        com.lornelin.feature.shared.state.DynamicStateLayout.State stateLayoutGetState = null;

        // 0x3f is all six bits; nothing is read when none of them is set.
        if ((dirtyFlags & 0x3fL) != 0) {



                // 0x31 combines hasNextArticle (0x1), viewModel (0x10) and invalidateAll (0x20).
                // Example: when only the flag changes, dirtyFlags is 0x1, so this block and the
                // visibility step run while the other three read blocks are skipped.
                if ((dirtyFlags & 0x31L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hasNextArticle
                            hasNextFlagHasNextArticle = viewModel.getHasNextArticle();
                        }
                        // Registering in slot 0 routes later changes to onChangeHasNextFlag.
                        // Passing null drops the earlier observer when there is no view model.
                        updateRegistration(0, hasNextFlagHasNextArticle);


                        if (hasNextFlagHasNextArticle != null) {
                            // read viewModel.hasNextArticle.get()
                            viewModelHasNextArticle = hasNextFlagHasNextArticle.get();
                        }
                }
                // 0x32 is the commentsText bit 0x2 plus the two shared bits 0x10 and 0x20.
                if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commentsText
                            viewModelCommentsText = viewModel.getCommentsText();
                        }
                        // Slot 1. When onChangeCommentsText reports a change it sets 0x2.
                        updateLiveDataRegistration(1, viewModelCommentsText);


                        if (viewModelCommentsText != null) {
                            // read viewModel.commentsText.getValue()
                            viewModelCommentsTextGetValue = viewModelCommentsText.getValue();
                        }
                }
                // 0x34 is the state bit 0x4 plus the shared bits. A null view model or a null
                // field leaves stateLayoutGetState null, and that null is what stateLayout
                // receives.
                if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.state
                            viewModelStateObservable = viewModel.getState();
                        }
                        updateRegistration(2, viewModelStateObservable);


                        if (viewModelStateObservable != null) {
                            // read viewModel.state.get()
                            stateLayoutGetState = viewModelStateObservable.get();
                        }
                }
                // 0x38 is the nextArticle bit 0x8 plus the shared bits. The title is read in the
                // same block because it is derived from the article value.
                if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nextArticle
                            viewModelNextArticle = viewModel.getNextArticle();
                        }
                        updateLiveDataRegistration(3, viewModelNextArticle);


                        if (viewModelNextArticle != null) {
                            // read viewModel.nextArticle.getValue()
                            viewModelNextArticleGetValue = viewModelNextArticle.getValue();
                        }


                        // A null article leaves viewModelNextArticleTitle null, and null is then
                        // passed for the title view.
                        if (viewModelNextArticleGetValue != null) {
                            // read viewModel.nextArticle.getValue().getTitle()
                            viewModelNextArticleTitle = viewModelNextArticleGetValue.getTitle();
                        }
                }
        }
        // Each write uses the same mask as its read above, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x31L) != 0) {

            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.nextArticleGroup, viewModelHasNextArticle);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nextArticleTitle, viewModelNextArticleTitle);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.commentsButton.setText(viewModelCommentsTextGetValue);
        }
        // Only 0x20 triggers this. The forward arrow and primary tint on commentsButton are applied
        // on a full invalidate, not on field changes.
        if ((dirtyFlags & 0x20L) != 0) {

            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.commentsButton, 0, 0, R.drawable.ic_arrow_forward_24dp, 0, ViewDataBinding.getColorFromResource(this.commentsButton, R.color.primary));
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.stateLayout.setState(stateLayoutGetState);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.hasNextArticle
        flag 1 (0x2L): viewModel.commentsText
        flag 2 (0x4L): viewModel.state
        flag 3 (0x8L): viewModel.nextArticle
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
