/*
 * Holds a news list's recycler, dynamic state layout and swipe-to-refresh container, together with
 * the ArticleListViewModel they show. The constructor runs the base ViewDataBinding setup before
 * storing the views, and subclasses supply setNewsList.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.feature.home.news.list.ArticleListViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class NewsListBinding extends ViewDataBinding {
  public final RecyclerView recycler;

  public final DynamicStateLayout stateLayout;

  public final SwipeRefreshLayout refreshLayout;

  protected ArticleListViewModel newsList;

  protected NewsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recycler, DynamicStateLayout stateLayout, SwipeRefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recycler = recycler;
    this.stateLayout = stateLayout;
    this.refreshLayout = refreshLayout;
  }

  public abstract void setNewsList(ArticleListViewModel newsList);

  /**
   * Returns newsList, which stays null until a subclass assigns it.
   */
  public ArticleListViewModel getNewsList() {
    return newsList;
  }
}
