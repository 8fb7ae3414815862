package com.lornelin.feature.home.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.util.managers.AppShortcutManager;

public final class OfferViewModelFactory {
    private final AnalyticsTracker networkMonitor;
    private final CurrentUserRouter offerRepository;
    private final RxSchedulers resourceProvider;
    private final AppShortcutManager sessionManager;

    /**
     * A new instance is built on each createFactory call, so every creator carries its own
     * autoLoad flag.
     */
    public static final class OfferViewModelCreator implements ViewModelProvider.Factory {
        private boolean autoLoad;
        private AnalyticsTracker networkMonitor;
        private CurrentUserRouter offerRepository;
        private RxSchedulers resourceProvider;
        private AppShortcutManager sessionManager;

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored and OfferListViewModel is always built; requesting any other
            // class fails with ClassCastException where the result is used.
            return (T) new OfferListViewModel(this.autoLoad, this.offerRepository, this.resourceProvider, this.sessionManager, this.networkMonitor);
        }

        private OfferViewModelCreator(boolean autoLoad, CurrentUserRouter drawableOfferNavigator, RxSchedulers baseSchedulerProvider, AppShortcutManager sessionManager, AnalyticsTracker networkMonitor) {
            this.autoLoad = autoLoad;
            this.offerRepository = drawableOfferNavigator;
            this.resourceProvider = baseSchedulerProvider;
            this.sessionManager = sessionManager;
            this.networkMonitor = networkMonitor;
        }
    }

    public OfferViewModelFactory(CurrentUserRouter drawableOfferNavigator, RxSchedulers baseSchedulerProvider, AppShortcutManager sessionManager, AnalyticsTracker networkMonitor) {
        this.offerRepository = drawableOfferNavigator;
        this.resourceProvider = baseSchedulerProvider;
        this.sessionManager = sessionManager;
        this.networkMonitor = networkMonitor;
    }

    /**
     * ViewModelProvider reuses a view model already stored under the same key, so autoLoad only
     * takes effect on first creation.
     */
    public OfferViewModelCreator createFactory(boolean autoLoad) {
        return new OfferViewModelCreator(autoLoad, this.offerRepository, this.resourceProvider, this.sessionManager, this.networkMonitor);
    }
}
