/*
 * Holds a label text, a search input and a toolbar with the QueryViewModel behind them. The
 * constructor runs the base ViewDataBinding setup first, and subclasses supply setQuery.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.timesheet.query.QueryViewModel;

public abstract class TimesheetQueryBinding extends ViewDataBinding {
  public final TextView labelText;

  public final EditText searchInput;

  public final Toolbar toolbar;

  protected QueryViewModel query;

  protected TimesheetQueryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelText, EditText searchInput, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelText = labelText;
    this.searchInput = searchInput;
    this.toolbar = toolbar;
  }

  /**
   * Returns query, which stays null until a subclass assigns it.
   */
  public QueryViewModel getQuery() {
      return query;
  }

  public abstract void setQuery(QueryViewModel query);
}
