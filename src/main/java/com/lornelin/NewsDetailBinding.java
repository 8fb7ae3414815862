/*
 * Declares, as an abstract base, the view references and view-model slot of a news article detail
 * screen. A concrete binding finds the views in its layout, passes them to the constructor and
 * supplies setViewModel. The view fields are final and set once there, so callers reach the views
 * directly.
 */
package com.lornelin;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Barrier;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.news.detail.ArticleDetailViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class NewsDetailBinding extends ViewDataBinding {

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final ImageButton nextArticleButton;

    @NonNull
    public final TextView nextArticleTitle;

    @NonNull
    public final Button commentsButton;

    @NonNull
    public final DynamicStateLayout stateLayout;

    @NonNull
    public final WebView webView;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Protected so a subclass's setViewModel can store the model here; null until one is given.
     */
    protected ArticleDetailViewModel viewModel;

    protected NewsDetailBinding(Object factory,
                                @NonNull View root,
                                int index,
                                @NonNull NestedScrollView scrollView,
                                @NonNull ImageButton nextArticleButton,
                                @NonNull Barrier nextArticleBottomBarrier,
                                @NonNull TextView nextArticleLabel,
                                @NonNull TextView nextArticleTitle,
                                @NonNull Button commentsButton,
                                @NonNull DynamicStateLayout stateLayout,
                                @NonNull WebView webView,
                                @NonNull Toolbar toolbar) {
        // index goes to ViewDataBinding as the number of observable slots the subclass will
        // register.
        super(factory, root, index);
        this.scrollView = scrollView;
        this.nextArticleButton = nextArticleButton;
        this.nextArticleTitle = nextArticleTitle;
        this.commentsButton = commentsButton;
        this.stateLayout = stateLayout;
        this.webView = webView;
        this.toolbar = toolbar;
    }

    /**
     * Each subclass decides how a new model marks the binding dirty and triggers a rebind.
     */
    public abstract void setViewModel(@Nullable ArticleDetailViewModel viewModel);
}
