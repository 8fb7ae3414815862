/*
 * Abstract holder for the news feed screen. It exposes the app bar, NewsFeedPageTabLayout, toolbar
 * and view pager, and holds a NewsViewModel in mNewsFeed. A subclass implements setNewsFeed, which
 * is how callers supply that model. The view references are fixed at construction.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class NewsFeedBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.google.android.material.appbar.AppBarLayout appBar;
    @NonNull
    public final com.lornelin.feature.home.news.NewsFeedPageTabLayout tabLayout;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;
    // variables
    @Nullable
    protected com.lornelin.feature.home.news.NewsViewModel mNewsFeed;

    protected NewsFeedBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.lornelin.feature.home.news.NewsFeedPageTabLayout tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }
    //setters
    public abstract void setNewsFeed(@Nullable com.lornelin.feature.home.news.NewsViewModel newsFeed);
}
