/*
 * Static helper that assigns a DeepLinkManager directly to a SearchResultsActivity's
 * deepLinkManager field.
 */
package com.lornelin.feature.home.discover.bankadmin;

import com.lornelin.util.managers.DeepLinkManager;

public final class SearchResultsActivityInjector {
    public static void injectDeepLinkManager(SearchResultsActivity instance,
        DeepLinkManager result) {
      instance.deepLinkManager = result;
    }
}
