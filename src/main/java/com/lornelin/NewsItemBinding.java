/*
 * Abstract binding for a news list row. Its date, title, subtitle and comment-count texts, the new
 * label, and the bookmark, share and thumbnail views are public final fields set once in the
 * constructor. The ArticleItemState sits in a protected field with no accessor here, so only
 * subclasses read or write it.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.news.shared.ArticleItemState;

public abstract class NewsItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView bookmark;

  @NonNull
  public final TextView commentCount;

  @NonNull
  public final View newLabel;

  @NonNull
  public final ImageView share;

  @NonNull
  public final ImageView thumbnail;

  protected ArticleItemState mNewsItem;

  /**
   * Views are assigned one to one; swapping two arguments of the same type compiles but binds the
   * wrong view.
   */
  protected NewsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateText, TextView subtitleText, TextView titleText, ImageView bookmark,
      TextView commentCount, View newLabel, ImageView share, ImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateText = dateText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.bookmark = bookmark;
    this.commentCount = commentCount;
    this.newLabel = newLabel;
    this.share = share;
    this.thumbnail = thumbnail;
  }

}
