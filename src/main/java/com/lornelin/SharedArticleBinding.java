/*
 * Holds an article preview's image and title text, and the SharedArticleViewModel bound to them in
 * mArticle, with setArticle and getArticle as accessors.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.shared.sharedarticle.SharedArticleViewModel;

public abstract class SharedArticleBinding extends ViewDataBinding {

    public final ImageView image;
    public final TextView titleText;
    protected SharedArticleViewModel mArticle;

    protected SharedArticleBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView image
        , TextView titleText
            ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.titleText = titleText;
    }

    /**
     * getArticle returns mArticle, which is null until a subclass stores a model.
     */
    public abstract void setArticle(SharedArticleViewModel article);

    public SharedArticleViewModel getArticle() {
        return mArticle;
    }
}
