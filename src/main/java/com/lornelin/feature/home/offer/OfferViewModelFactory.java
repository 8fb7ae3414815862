package com.lornelin.feature.home.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.util.managers.AppShortcutManager;

public final class OfferViewModelFactory {
    private final AnalyticsTracker analyticsTracker;
    private final CurrentUserRouter userRouter;
    private final RxSchedulers schedulers;
    private final AppShortcutManager appShortcutManager;

    /**
     * A new instance is built on each createFactory call, so every creator carries its own
     * isInCalendarState flag.
     */
    public static final class OfferViewModelCreator implements ViewModelProvider.Factory {
        private boolean isInCalendarState;
        private AnalyticsTracker analyticsTracker;
        private CurrentUserRouter userRouter;
        private RxSchedulers schedulers;
        private AppShortcutManager appShortcutManager;

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is ignored and OfferListViewModel is always built; requesting any other
            // class fails with ClassCastException where the result is used.
            return (T) new OfferListViewModel(this.isInCalendarState, this.userRouter, this.schedulers, this.appShortcutManager, this.analyticsTracker);
        }

        private OfferViewModelCreator(boolean isInCalendarState, CurrentUserRouter userRouter, RxSchedulers schedulers, AppShortcutManager appShortcutManager, AnalyticsTracker analyticsTracker) {
            this.isInCalendarState = isInCalendarState;
            this.userRouter = userRouter;
            this.schedulers = schedulers;
            this.appShortcutManager = appShortcutManager;
            this.analyticsTracker = analyticsTracker;
        }
    }

    public OfferViewModelFactory(CurrentUserRouter userRouter, RxSchedulers schedulers, AppShortcutManager appShortcutManager, AnalyticsTracker analyticsTracker) {
        this.userRouter = userRouter;
        this.schedulers = schedulers;
        this.appShortcutManager = appShortcutManager;
        this.analyticsTracker = analyticsTracker;
    }

    /**
     * ViewModelProvider reuses a view model already stored under the same key, so isInCalendarState
     * only takes effect on first creation.
     */
    public OfferViewModelCreator createFactory(boolean isInCalendarState) {
        return new OfferViewModelCreator(isInCalendarState, this.userRouter, this.schedulers, this.appShortcutManager, this.analyticsTracker);
    }
}
