/*
 * Abstract binding for a news item row that exposes eight views and an ArticleItemState held in
 * mViewModel. No setter or getter for that state is declared here, so only subclasses and code in
 * the same package can reach the field directly.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.news.shared.ArticleItemState;

public abstract class NewsItemBinding2 extends ViewDataBinding {
    public final ImageView bookmark;
    public final TextView commentCount;
    public final TextView content;
    public final ImageView image;
    /**
     * Typed as a plain View, so only View methods such as visibility apply without a cast.
     */
    public final View newLabel;
    public final ImageView pinIcon;
    public final ImageView share;
    public final TextView time;
    protected ArticleItemState mViewModel;
    /**
     * Parameters follow the layout order, while fields are declared alphabetically. Each field is
     * assigned by name.
     */
    protected NewsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView content
        , TextView commentCount
        , ImageView bookmark
        , View newLabel
        , ImageView pinIcon
        , TextView time
        , ImageView share
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.bookmark = bookmark;
                this.commentCount = commentCount;
                this.content = content;
                this.image = image;
                this.newLabel = newLabel;
                this.pinIcon = pinIcon;
                this.share = share;
                this.time = time;
    }
}
