/*
 * Fills a card from an item-state model that exposes seven observable properties: the article
 * (title text and pin-icon visibility), thumbnail URL, recent flag, comment-count text, date text,
 * bookmark tint and bookmark icon. Each property's observer callback ORs one bit into mDirtyFlags;
 * setViewModel adds a model bit and invalidateAll a full bit. executeBindings takes and clears the
 * flags, re-reads only the properties whose masks match, re-registers their observer slots, then
 * writes just the matching views. Data flows one way only: no listener writes view state back to
 * the model.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class NewsFeedArticleItemBinding extends com.lornelin.NewsItemBinding2 {
    private static final ViewDataBinding.IncludedLayouts innerIncludeLayoutIds = null;
    /**
     * The id-only views are new_label at slot 8 and share at slot 9, which mapBindings finds by
     * id.
     */
    private static final android.util.SparseIntArray innerViewsWithIds;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        innerViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.new_label, 8);
        sparseIntArray.put(R.id.share, 9);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * The card root at slot 0 and the inner layout at slot 1 are kept only so their tags can be
     * cleared.
     */
    private final androidx.cardview.widget.CardView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public NewsFeedArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 slots, 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, innerIncludeLayoutIds, innerViewsWithIds));
    }

    private NewsFeedArticleItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 observer slots, matching localFieldId 0 to 6. The superclass receives the views in its
        // own parameter order, so slot 8, the new label, arrives as a plain View.
        super(bindingComponent, root, 7
                , (android.widget.ImageView) bindings[6]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[7]
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[8]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.ImageView) bindings[9]
        );
        // Each view found by tag during mapBindings has its binding tag cleared once it is held in
        // a field.
        this.bookmark.setTag(null);
        this.commentCount.setTag(null);
        this.content.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.pinIcon.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones starting value of the flags with 0x100 and schedules the first
        // pass.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 article, 0x2 thumbnail, 0x4 recent, 0x8 commentCount, 0x10 dateText, 0x20
     * bookmarkTint, 0x40 bookmarkIcon, 0x80 view model replaced, 0x100 full rebind. 0x100 is in
     * every mask, so this assignment redraws everything, including the fixed comment drawable.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 15 sets the model; any other id is refused with false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.news.shared.ArticleItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(com.lornelin.feature.home.news.shared.ArticleItemState ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is in every property mask but not in the 0x100-only branch. A model swap
            // therefore re-reads, re-registers and rewrites every property view, while the comment
            // drawable is left as it is.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case number is the slot that updateRegistration uses in executeBindings.
        // Renumbering one side without the other sends changes to the wrong bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticle((androidx.databinding.ObservableField<com.lornelin.core.data.model.business.Article>) object, fieldId);
            case 1 :
                return onChangeViewModelThumbnail((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelRecent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCommentCount((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelDateText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelBookmarkTint((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeViewModelBookmarkIcon((androidx.databinding.ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticle(androidx.databinding.ObservableField<com.lornelin.core.data.model.business.Article> viewModelArticle, int fieldId) {
        // Only fieldId 0, a change to the whole value, counts; any other id returns false and
        // flags nothing. The other six handlers follow this pattern, each with its own bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelThumbnail(androidx.databinding.ObservableField<java.lang.String> viewModelThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRecent(androidx.databinding.ObservableBoolean viewModelRecent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCommentCount(androidx.databinding.ObservableField<java.lang.String> viewModelCommentCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDateText(androidx.databinding.ObservableField<java.lang.String> viewModelDateText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookmarkTint(androidx.databinding.ObservableInt viewModelBookmarkTint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelBookmarkIcon(androidx.databinding.ObservableInt viewModelBookmarkIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are taken and zeroed in one locked step, so a change during the pass sets
            // fresh bits and gets another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<com.lornelin.core.data.model.business.Article> viewModelArticle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelThumbnail = null;
        // The defaults cover a null model, property or article: false flags, zero ints and null
        // strings. With no article, isPublic stays false, so the pin icon ends up VISIBLE and the
        // title null.
        boolean viewModelArticleIsPublic = false;
        java.lang.String viewModelArticleTitle = null;
        androidx.databinding.ObservableBoolean viewModelRecent = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCommentCount = null;
        com.lornelin.core.data.model.business.Article viewModelArticleGet = null;
        int viewModelBookmarkTintGet = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateText = null;
        com.lornelin.feature.home.news.shared.ArticleItemState viewModel = mViewModel;
        java.lang.String viewModelDateTextGet = null;
        androidx.databinding.ObservableInt viewModelBookmarkTint = null;
        int viewModelVISIBLEViewVISIBLEGONE = 0;
        java.lang.String viewModelThumbnailGet = null;
        androidx.databinding.ObservableInt viewModelBookmarkIcon = null;
        int viewModelBookmarkIconGet = 0;
        boolean viewModelRecentGet = false;
        java.lang.String viewModelCommentCountGet = null;

        // 0x1ff spans bits 0x1 through 0x100, so this block is skipped only when no flag is
        // pending.
        if ((dirtyFlags & 0x1ffL) != 0) {


                // 0x181 is article 0x1 | model 0x80 | full 0x100. For example, a tint change sets
                // only 0x20: 0x20 & 0x181 is 0, so the article is not re-read, while 0x20 & 0x1a0
                // is 0x20, so only the tint branch runs.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.article
                            viewModelArticle = viewModel.getArticle();
                        }
                        // Slot 0 now observes the current article field; on a null model it is
                        // given null and stops observing.
                        updateRegistration(0, viewModelArticle);


                        if (viewModelArticle != null) {
                            // read viewModel.article.get()
                            viewModelArticleGet = viewModelArticle.get();
                        }


                        // An article counts as public when its sharing is not restricted. The
                        // title comes from the same object, so the pin and the title always
                        // reflect one read.
                        if (viewModelArticleGet != null) {
                            // read viewModel.article.isPublic
                            viewModelArticleIsPublic = !viewModelArticleGet.isSharingRestricted();
                            // read viewModel.article.title (the card's headline)
                            viewModelArticleTitle = viewModelArticleGet.getTitle();
                        }
                        if ((dirtyFlags & 0x181L) != 0) {
                            if (viewModelArticleIsPublic) {
                                    dirtyFlags |= 0x400L;
                            }
                            else {
                                    dirtyFlags |= 0x200L;
                            }
                        }

                        // read viewModel.article.isPublic ? View.GONE : View.VISIBLE
                        viewModelVISIBLEViewVISIBLEGONE = ((viewModelArticleIsPublic) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                }

                if ((dirtyFlags & 0x182L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.thumbnail
                            viewModelThumbnail = viewModel.getThumbnail();
                        }
                        // Slot numbers 1 to 6 in these registrations must stay paired with the
                        // cases in onFieldChange.
                        updateRegistration(1, viewModelThumbnail);


                        if (viewModelThumbnail != null) {
                            // read viewModel.thumbnail.get()
                            viewModelThumbnailGet = viewModelThumbnail.get();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.recent
                            viewModelRecent = viewModel.getRecent();
                        }
                        updateRegistration(2, viewModelRecent);


                        if (viewModelRecent != null) {
                            // read viewModel.recent.get()
                            viewModelRecentGet = viewModelRecent.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.commentCount
                            viewModelCommentCount = viewModel.getCommentCount();
                        }
                        updateRegistration(3, viewModelCommentCount);


                        if (viewModelCommentCount != null) {
                            // read viewModel.commentCount.get()
                            viewModelCommentCountGet = viewModelCommentCount.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.dateText
                            viewModelDateText = viewModel.getDateText();
                        }
                        updateRegistration(4, viewModelDateText);


                        if (viewModelDateText != null) {
                            // read viewModel.dateText.get()
                            viewModelDateTextGet = viewModelDateText.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bookmarkTint
                            viewModelBookmarkTint = viewModel.getBookmarkTint();
                        }
                        updateRegistration(5, viewModelBookmarkTint);


                        if (viewModelBookmarkTint != null) {
                            // read viewModel.bookmarkTint.get()
                            viewModelBookmarkTintGet = viewModelBookmarkTint.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.bookmarkIcon
                            viewModelBookmarkIcon = viewModel.getBookmarkIcon();
                        }
                        updateRegistration(6, viewModelBookmarkIcon);


                        if (viewModelBookmarkIcon != null) {
                            // read viewModel.bookmarkIcon.get()
                            viewModelBookmarkIconGet = viewModelBookmarkIcon.get();
                        }
                }
        }

        // Each write below uses the same mask as its read block, so a view is touched only when
        // its value was just re-read.
        if ((dirtyFlags & 0x1c0L) != 0) {

            com.lornelin.feature.shared.binding.ImageViewKt.setImageResourceId(this.bookmark, viewModelBookmarkIconGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

            com.lornelin.feature.shared.binding.ImageViewKt.setDrawableTint(this.bookmark, viewModelBookmarkTintGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentCount, viewModelCommentCountGet);
        }
        // Runs only after invalidateAll. The drawable and the zero arguments are constants, so a
        // model swap (0x80) has nothing new to write here.
        if ((dirtyFlags & 0x100L) != 0) {

            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.commentCount, R.drawable.ic_comment_bubble_20dp, 0, 0, 0, 0);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelDateTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // The thumbnail string is passed on as it is, including null when the model or the
            // field is missing.
            com.lornelin.feature.shared.binding.ImageViewKt.loadCircularUrl(this.image, viewModelThumbnailGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            // With a null model or recent field, the label gets false.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.newLabel, viewModelRecentGet);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // Pin visibility and title share the article mask because both come from the same
            // article read.
            this.pinIcon.setVisibility(viewModelVISIBLEViewVISIBLEGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.content, viewModelArticleTitle);
        }
    }
}
