/*
 * Builds OfferDetailViewModel2 instances for one offer in two steps. The outer factory is
 * constructed once with seven services, among them the Android NotificationManager. createFactory
 * then pairs them with an offer id and returns a ViewModelProvider.Factory. When the
 * ViewModelProvider needs a model it calls create, which passes the offer id and the same service
 * references into the view model constructor in a fixed order.
 */
package com.lornelin.feature.home.offer.detail;

import android.app.NotificationManager;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.data.repository.ShiftRepository;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.UserCache;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

public final class OfferDetailViewModelFactory {
    private final UserCache userCache;
    private final CurrentUserRouter currentUserRouter;
    private final UserPreferences userPreferences;
    private final ShiftRepository shiftRepository;
    private final NotificationManager notificationManager;

    private final TimeFormatter timeFormatter;

    private final RxSchedulers rxSchedulers;

    public OfferDetailViewModelFactory(UserCache userCache, CurrentUserRouter currentUserRouter, UserPreferences userPreferences, ShiftRepository shiftRepository, NotificationManager notificationManager, TimeFormatter timeFormatter, RxSchedulers rxSchedulers) {
        this.userCache = userCache;
        this.currentUserRouter = currentUserRouter;
        this.userPreferences = userPreferences;
        this.shiftRepository = shiftRepository;
        this.notificationManager = notificationManager;
        this.timeFormatter = timeFormatter;
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * The offer id is stored as given, even if it is null or empty, and nothing here reads it; it
     * is only forwarded to the view model built in create.
     */
    public ScopedViewModelFactory createFactory(String offerId) {
        return new ScopedViewModelFactory(offerId, userCache, currentUserRouter, userPreferences, shiftRepository, notificationManager, timeFormatter, rxSchedulers);
    }

    public static final class ScopedViewModelFactory implements ViewModelProvider.Factory {

        private String offerId;
        private UserCache userCache;
        private CurrentUserRouter currentUserRouter;
        private UserPreferences userPreferences;
        private ShiftRepository shiftRepository;
        private NotificationManager notificationManager;
        private TimeFormatter timeFormatter;
        private RxSchedulers rxSchedulers;

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass is not consulted: every call returns a new OfferDetailViewModel2, cast
            // unchecked to T, so the caller should request that class.
            return (T) new OfferDetailViewModel2(offerId, userCache, currentUserRouter, userPreferences, shiftRepository, notificationManager, timeFormatter, rxSchedulers);
        }

        /**
         * Private, so scoped factories come only from createFactory; the fields set here are never
         * reassigned afterwards within this class.
         */
        private ScopedViewModelFactory(String offerId, UserCache userCache, CurrentUserRouter currentUserRouter, UserPreferences userPreferences, ShiftRepository shiftRepository, NotificationManager notificationManager, TimeFormatter timeFormatter, RxSchedulers rxSchedulers) {
            this.offerId = offerId;
            this.userCache = userCache;
            this.currentUserRouter = currentUserRouter;
            this.userPreferences = userPreferences;
            this.shiftRepository = shiftRepository;
            this.notificationManager = notificationManager;
            this.timeFormatter = timeFormatter;
            this.rxSchedulers = rxSchedulers;
        }
    }
}
