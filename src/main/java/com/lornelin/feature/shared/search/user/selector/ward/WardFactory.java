/*
 * Produces ViewModelProvider factories for the ward search criteria selector. The outer class
 * keeps a StringProvider, RxSchedulers and a TrustAreaCache, and create pairs them with a query
 * alone, with no user type, in a ViewModelFactory. That factory builds a WardSelectorSource from
 * the four values whenever a ViewModelProvider requests a model.
 */
package com.lornelin.feature.shared.search.user.selector.ward;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.TrustAreaCache;
import com.lornelin.util.resources.StringProvider;

public final class WardFactory {
  private final StringProvider preferences;

  private final RxSchedulers component;

  private final TrustAreaCache repository;

  public WardFactory(StringProvider preferences, RxSchedulers component,
      TrustAreaCache repository) {
    this.preferences = preferences;
    this.component = component;
    this.repository = repository;
  }

  /**
   * Takes only the query; each call returns a fresh factory that reuses the three stored
   * dependencies.
   */
  public WardFactory.ViewModelFactory create(String query) {
    return new WardFactory.ViewModelFactory(query, preferences, component, repository);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private String query;

    private StringProvider preferences;

    private RxSchedulers component;

    private TrustAreaCache repository;

    private ViewModelFactory(String query, StringProvider preferences, RxSchedulers component,
        TrustAreaCache repository) {
      this.query = query;
      this.preferences = preferences;
      this.component = component;
      this.repository = repository;
    }

    /**
     * The requested class is not checked; a new WardSelectorSource is returned and cast to T.
     */
    @Override public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new WardSelectorSource(query, preferences, component, repository);
    }
  }
}
