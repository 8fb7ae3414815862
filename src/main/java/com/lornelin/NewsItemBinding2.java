package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.news.shared.ArticleItemState;

/**
 * Base for a news item row whose state is held in mViewModel as an ArticleItemState.
 */
public abstract class NewsItemBinding2 extends ViewDataBinding {
    public final ImageView badge;
    public final TextView date;
    public final View divider;
    public final ImageView icon;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;
    protected ArticleItemState mViewModel;
    /**
     * Parameters follow the layout order, with image first, while fields are declared
     * alphabetically. Each field is assigned by name.
     */
    protected NewsItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        , TextView subtitle
        , ImageView badge
        , View divider
        , ImageView icon
        , TextView date
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.badge = badge;
                this.date = date;
                this.divider = divider;
                this.icon = icon;
                this.image = image;
                this.subtitle = subtitle;
                this.title = title;
    }
}
