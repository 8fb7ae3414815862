/*
 * Renders one news article card from an ArticleItemState made of seven observables: the article,
 * the thumbnail URL, the recent flag, the comment count, the date text, the bookmark tint and the
 * bookmark icon. setNewsItem stores the state and marks bit 7. Each observable is registered under
 * its own slot, so a change to it reaches onFieldChange, which marks only that slot's bit.
 * executeBindings then rereads only the dirty observables, re-registers them and updates the
 * matching views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.business.Article;
import com.lornelin.feature.home.news.shared.ArticleItemState;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

/**
 * Bits 0-6 match observable slots 0-6: article, thumbnail, recent, commentCount, dateText,
 * bookmarkTint and bookmarkIcon. Bit 7 is newsItem and bit 8 is invalidateAll. Each view's mask
 * combines its slot bit with bits 7 and 8. For example, 0b110000001 means article, newsItem or
 * invalidate.
 */
public class NewsCardBinding extends NewsItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final androidx.cardview.widget.CardView cardRoot;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    // all bits set so that every binding runs on the first pass
    private long pendingFlags = -1L;

    public NewsCardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the card root, the content layout and eight child views. Only new_label is
        // found by id; the rest are found by tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private NewsCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots this binding can register. These are slots 0 to 6,
        // used by updateRegistration in executeBindings.
        super(bindingComponent, root, 7, (android.widget.TextView)bindings[8]
            , (android.widget.TextView)bindings[4]
            , (android.widget.TextView)bindings[3]
            , (android.widget.ImageView)bindings[7]
            , (android.widget.TextView)bindings[5]
            , (android.view.View)bindings[9]
            , (android.widget.ImageView)bindings[6]
            , (android.widget.ImageView)bindings[2]
            );
        // Each view found by tag has its tag cleared once it is held. newLabel came from the id
        // map and is left as it is.
        this.dateText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.bookmark.setTag(null);
        this.commentCount.setTag(null);
        cardRoot = (CardView) bindings[0];
        cardRoot.setTag(null);
        contentLayout = (ConstraintLayout) bindings[1];
        contentLayout.setTag(null);
        this.share.setTag(null);
        this.thumbnail.setTag(null);
        setRootTag(root);
        // Sets bit 8 alone, which every view mask includes. The first pass therefore binds
        // everything, including the comment icon that only bit 8 draws.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.new_label, 9);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under one lock means an observable that fires during this
        // pass keeps its bit for the next pass.
        ArticleItemState newsItem;        ObservableField<Article> articleItemStateArticle = null;        Article articleItemStateArticleGetArticle = null;        boolean articleItemStateArticleGetArticleIsRestrictedSharing = false;        ObservableInt bookmarkTint = null;        int bookmarkTintGet = 0;        String articleItemStateCommentCountGet = null;        ObservableInt bookmarkIcon = null;        int bookmarkIconGet = 0;        ObservableBoolean articleItemStateRecent = null;        String articleItemStateArticleGetDescription = null;        int shareVisibility = 0;        boolean articleItemStateRecentGet = false;        String articleItemStateThumbnailGet = null;        String articleItemStateDateTextGet = null;        String articleItemStateArticleGetTitle = null;        ObservableField<String> articleItemStateThumbnail = null;        ObservableField<String> articleItemStateCommentCount = null;        ObservableField<String> articleItemStateDateText = null;        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        newsItem = this.mNewsItem;
        // When no bit from 0 to 8 is set, nothing is read here and every view mask below also
        // fails.
        if ((dirtyFlags & 0b111111111L) != 0) {
            // Bit 0, 7 or 8 rereads the article observable and the three values taken from it:
            // description, title and the sharing restriction.
            if((dirtyFlags & 0b110000001L) != 0) {

                        if (newsItem != null) {
                            // read newsItem.article
                            articleItemStateArticle = newsItem.getArticle();
                        }
                        // Slot 0 is pointed at the current item's article observable. When bit 7
                        // brings in a new item, the registration moves to that item's observable,
                        // so later sets on it mark bit 0.
                        updateRegistration(0, articleItemStateArticle);


                        if (articleItemStateArticle != null) {
                            // read newsItem.article.get()
                            articleItemStateArticleGetArticle = articleItemStateArticle.get();
                        }


                        // With a null newsItem, observable or article, the texts stay null and
                        // restrictedSharing stays false, which leaves share VISIBLE.
                        if (articleItemStateArticleGetArticle != null) {
                            // read newsItem.article.get().description
                            articleItemStateArticleGetDescription = articleItemStateArticleGetArticle.getDescription();
                            // read newsItem.article.get().restrictedSharing
                            articleItemStateArticleGetArticleIsRestrictedSharing = articleItemStateArticleGetArticle.isSharingRestricted();
                            // read newsItem.article.get().title
                            articleItemStateArticleGetTitle = articleItemStateArticleGetArticle.getTitle();
                        }
                if((dirtyFlags & 0b110000001L) != 0) {
                    if(articleItemStateArticleGetArticleIsRestrictedSharing) {
                            dirtyFlags |= 0b10000000000L;
                    }
                    else {
                            dirtyFlags |= 0b1000000000L;
                    }
                }



                        // read articleItemStateArticleGetArticleIsRestrictedSharing ? View.GONE : View.VISIBLE
                        shareVisibility = articleItemStateArticleGetArticleIsRestrictedSharing ? View.GONE : View.VISIBLE;
            }
            if((dirtyFlags & 0b110000010L) != 0) {

                if (newsItem != null) {
                    // read newsItem.thumbnail
                    articleItemStateThumbnail = newsItem.getThumbnail();
                }
                // Slot 1 follows the thumbnail observable. A null observable or a null value
                // leaves the URL null, and loadUrl receives null.
                updateRegistration(1, articleItemStateThumbnail);


                if (articleItemStateThumbnail != null) {
                    // read newsItem.thumbnail.get()
                    articleItemStateThumbnailGet = articleItemStateThumbnail.get();
                }
            }
            if((dirtyFlags & 0b110000100L) != 0) {

                if (newsItem != null) {
                    // read newsItem.recent
                    articleItemStateRecent = newsItem.getRecent();
                }
                // Slot 2 follows the recent flag. It defaults to false when the item or observable
                // is missing, so newLabel is passed false.
                updateRegistration(2, articleItemStateRecent);


                if (articleItemStateRecent != null) {
                    // read newsItem.recent.get()
                    articleItemStateRecentGet = articleItemStateRecent.get();
                }
            }
            if((dirtyFlags & 0b110001000L) != 0) {

                if (newsItem != null) {
                    // read newsItem.commentCount
                    articleItemStateCommentCount = newsItem.getCommentCount();
                }
                // Slot 3 follows the comment count text. It stays null when missing, which clears
                // the commentCount text.
                updateRegistration(3, articleItemStateCommentCount);


                if (articleItemStateCommentCount != null) {
                    // read newsItem.commentCount.get()
                    articleItemStateCommentCountGet = articleItemStateCommentCount.get();
                }
            }
            if((dirtyFlags & 0b110010000L) != 0) {

                if (newsItem != null) {
                    // read newsItem.dateText
                    articleItemStateDateText = newsItem.getDateText();
                }
                // Slot 4 follows the date text, with the same null default.
                updateRegistration(4, articleItemStateDateText);


                if (articleItemStateDateText != null) {
                    // read newsItem.dateText.get()
                    articleItemStateDateTextGet = articleItemStateDateText.get();
                }
            }
            if((dirtyFlags & 0b110100000L) != 0) {

                if (newsItem != null) {
                    // read newsItem.bookmarkTint
                    bookmarkTint = newsItem.getBookmarkTint();
                }
                // Slot 5 follows the bookmark tint. A missing item or observable leaves 0, which
                // is then passed to setDrawableTint.
                updateRegistration(5, bookmarkTint);


                if (bookmarkTint != null) {
                    // read newsItem.bookmarkTint.get()
                    bookmarkTintGet = bookmarkTint.get();
                }
            }
            if((dirtyFlags & 0b111000000L) != 0) {

                if (newsItem != null) {
                    // read newsItem.bookmarkIcon
                    bookmarkIcon = newsItem.getBookmarkIcon();
                }
                // Slot 6 follows the bookmark icon, and a missing value passes resource id 0 to
                // setImageResourceId.
                updateRegistration(6, bookmarkIcon);


                if (bookmarkIcon != null) {
                    // read newsItem.bookmarkIcon.get()
                    bookmarkIconGet = bookmarkIcon.get();
                }
            }
        }
        // Each view update reuses the mask of its read, so a view changes only when its own slot,
        // bit 7 or bit 8 is dirty.
        if ((dirtyFlags & 0b110010000L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, articleItemStateDateTextGet);
        }
        if ((dirtyFlags & 0b110000001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, articleItemStateArticleGetDescription);
            TextViewBindingAdapter.setText(this.titleText, articleItemStateArticleGetTitle);
            this.share.setVisibility(shareVisibility);
        }
        // The icon and the tint use separate masks, so either one can change without the other
        // being reapplied.
        if ((dirtyFlags & 0b111000000L) != 0) {
            ImageViewKt.setImageResourceId(this.bookmark, bookmarkIconGet);
        }
        // Example: setting bookmarkTint marks 0b100000. 0b100000 & 0b110100000 is nonzero, so the
        // tint is reapplied, while 0b100000 & 0b111000000 is zero, so the icon is not reloaded.
        if ((dirtyFlags & 0b110100000L) != 0) {
            ImageViewKt.setDrawableTint(this.bookmark, bookmarkTintGet);
        }
        if ((dirtyFlags & 0b110001000L) != 0) {
            TextViewBindingAdapter.setText(this.commentCount, articleItemStateCommentCountGet);
        }
        // Only bit 8 draws the comment bubble. It uses constant arguments, so it never depends on
        // newsItem and is set once per full invalidation.
        if ((dirtyFlags & 0b100000000L) != 0) {
            TextViewKt.setCompoundDrawables(this.commentCount, R.drawable.ic_comment_bubble_20dp, 0, 0, 0, 0);
        }
        if ((dirtyFlags & 0b110000100L) != 0) {
            ViewKt.setIsVisible(this.newLabel, articleItemStateRecentGet);
        }
        if ((dirtyFlags & 0b110000010L) != 0) {
            ImageViewKt.loadUrl(this.thumbnail, articleItemStateThumbnailGet);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone, which every slot mask contains, so the next pass rereads all seven
            // observables.
            pendingFlags = 0b100000000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Any other slot falls
        // through, returns false and schedules nothing.
        switch (localFieldId) {
            case 0 :
                // Each cast matches the type registered under that slot in executeBindings.
                return onArticleChanged((ObservableField<Article>) object, fieldId);
            case 1 :
                return onThumbnailChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onRecentChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onCommentCountChanged((ObservableField<String>) object, fieldId);
            case 4 :
                return onDateTextChanged((ObservableField<String>) object, fieldId);
            case 5 :
                return onBookmarkTintChanged((ObservableInt) object, fieldId);
            case 6 :
                return onBookmarkIconChanged((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onArticleChanged(ObservableField<Article> articleItemStateArticle, int fieldId) {
        // fieldId 0 is BR._all, the id an observable reports when its whole value is set.
        // Returning true here leads the binding to schedule a rebind, while other field ids are
        // ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b1L;
            }
            return true;
        }
        return false;
    }
    private boolean onThumbnailChanged(ObservableField<String> articleItemStateThumbnail, int fieldId) {
        // Same rule for the thumbnail, marking bit 1.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b10L;
            }
            return true;
        }
        return false;
    }
    private boolean onRecentChanged(ObservableBoolean articleItemStateRecent, int fieldId) {
        // Same rule for the recent flag, marking bit 2.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b100L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommentCountChanged(ObservableField<String> articleItemStateCommentCount, int fieldId) {
        // Same rule for the comment count, marking bit 3.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onDateTextChanged(ObservableField<String> articleItemStateDateText, int fieldId) {
        // Same rule for the date text, marking bit 4.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBookmarkTintChanged(ObservableInt bookmarkTint, int fieldId) {
        // Same rule for the bookmark tint, marking bit 5.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onBookmarkIconChanged(ObservableInt bookmarkIcon, int fieldId) {
        // Same rule for the bookmark icon, marking bit 6.
        if (fieldId == 0) {
            synchronized(this) {
                    this.pendingFlags |= 0b1000000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is handled. Any other id returns false, and a value that is not an
        // ArticleItemState fails the cast.
        if (15 == variableId) {
            setNewsItem((ArticleItemState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNewsItem(@Nullable ArticleItemState NewsItem) {
        // Bit 7 is part of every slot mask, so a new item causes all seven observables to be
        // reread and re-registered on the next pass.
        this.mNewsItem = NewsItem;
        synchronized(this) {
            pendingFlags |= 0b10000000L;
        }
        // Property id 15 is the same id that setVariable accepts for this item.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
