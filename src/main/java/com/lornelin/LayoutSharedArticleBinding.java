package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.chat.shared.sharedarticle.SharedArticleViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;

/**
 * Binds an article view model to an image and a title across several root views. Dirty bits are
 * 0x1 for title, 0x2 for thumbnail, 0x4 for a new article and 0x8 for a full invalidate.
 */
public class LayoutSharedArticleBinding extends SharedArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView mboundView2;

    // dirty flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public LayoutSharedArticleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 3 is the bindings array size: image at 0, title at 1, the other TextView at 2.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private LayoutSharedArticleBinding(@Nullable DataBindingComponent bindingComponent,
                                       @NonNull View[] roots, @NonNull Object[] bindings) {
         // 2 is the number of observable slots this binding can listen to: local field ids 0
         // (title) and 1 (thumbnail).
         super(bindingComponent, roots[0], 2
                        , (android.widget.ImageView) bindings[0]
                                    , (android.widget.TextView) bindings[1]
                                    );
        // views
        mboundView2 = (TextView) bindings[2];
        mboundView2.setTag(null);
        image.setTag(null);
        titleText.setTag(null);
        // Tags every root, not only the first, with this binding.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mArticle is read once, after the flags are taken, so a setArticle racing this pass
        // raises 0x4 again and is picked up on the next pass.
        SharedArticleViewModel article = mArticle;
        String articleThumbnailGet = null;
        String articleTitleGet = null;

        // 0xf is any of the four bits.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x1 | 0x4 | 0x8: title changed, article replaced or full invalidate.
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> articleTitle = null;

                if (article != null) {
                    // read article.title
                    articleTitle = article.getTitle();
                }
                // Re-registering slot 0 on every pass makes the binding follow the title field of
                // the current article. A null argument drops the listener on the previous one.
                updateRegistration(0, articleTitle);

                if (articleTitle != null) {
                    // read article.title.get()
                    articleTitleGet = articleTitle.get();
                }
            }
            // 0xe is 0x2 | 0x4 | 0x8: thumbnail changed, article replaced or full invalidate.
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> articleThumbnail = null;

                if (article != null) {
                    // read article.thumbnail
                    articleThumbnail = article.getThumbnail();
                }
                updateRegistration(1, articleThumbnail);

                if (articleThumbnail != null) {
                    // read article.thumbnail.get()
                    articleThumbnailGet = articleThumbnail.get();
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // The image URL is the value of article.thumbnail. It is null when there is no
            // article or no thumbnail field.
            ImageViewKt.loadUrl(this.image, articleThumbnailGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Receives null when article or its title field is null.
            TextViewBindingAdapter.setText(this.titleText, articleTitleGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone is enough, because both the 0xd and 0xe masks include it.
            mDirtyFlags = 0x8L;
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
        // 15 is the variable id of article. Any other id returns false so the caller knows it was
        // not handled.
        if (15 == variableId) {
            setArticle((SharedArticleViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setArticle(@Nullable SharedArticleViewModel Article) {
        this.mArticle = Article;
        synchronized(this) {
            // Bit 0x4 is in both masks, so a new article re-reads and re-registers both title and
            // thumbnail.
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that variable 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the slot registered for the title in executeBindings, and id 1 the
                // slot for the thumbnail.
                return onChangeArticleTitle((ObservableField) object, fieldId);
            case 1 :
                return onChangeArticleThumbnail((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeArticleTitle(ObservableField<String> ArticleTitle, int fieldId) {
        // ObservableField reports a value change with field id 0. Other ids are ignored and
        // trigger no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                    // Returning true makes the base class schedule a rebind for bit 0x1.
                    return true;
            }
        }
        return false;
    }
    private boolean onChangeArticleThumbnail(ObservableField<String> ArticleThumbnail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                    return true;
            }
        }
        return false;
    }
}
