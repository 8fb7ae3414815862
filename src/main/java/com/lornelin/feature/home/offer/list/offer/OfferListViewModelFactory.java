/*
 * Supplies OfferListViewModel instances parameterized by offer type. The outer factory keeps six
 * services, including a DispatcherProvider alongside RxSchedulers. createFactory attaches one
 * Offer.OfferType to them to produce a ViewModelProvider.Factory. That scoped factory is what a
 * ViewModelProvider receives. Its create forwards the type and the services to the view model
 * constructor, so each offer type shown needs its own scoped factory.
 */
package com.lornelin.feature.home.offer.list.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.core.data.model.business.offer.Offer;
import com.lornelin.di.factory.profile.OfferListRepository;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.RatingPromptManager;

public final class OfferListViewModelFactory {

    private final CurrentUserRouter currentUserRouter;
    private final OfferListRepository offerListRepository;
    private final RxSchedulers rxSchedulers;
    private final DispatcherProvider dispatcherProvider;
    private final UserPreferences userPreferences;
    private final RatingPromptManager ratingPromptManager;

    public OfferListViewModelFactory(CurrentUserRouter currentUserRouter, OfferListRepository offerListRepository,
                                     RxSchedulers rxSchedulers, DispatcherProvider dispatcherProvider, UserPreferences userPreferences, RatingPromptManager ratingPromptManager) {
        this.currentUserRouter = currentUserRouter;
        this.offerListRepository = offerListRepository;
        this.rxSchedulers = rxSchedulers;
        this.dispatcherProvider = dispatcherProvider;
        this.userPreferences = userPreferences;
        this.ratingPromptManager = ratingPromptManager;
    }

    /**
     * offerType is stored without a null check. The service references are shared rather than
     * duplicated, so every scoped factory made from one outer factory points at the same
     * repository, schedulers and dispatcher provider.
     */
    public ScopedViewModelFactory createFactory(Offer.OfferType offerType) {
        return new ScopedViewModelFactory(offerType, currentUserRouter, offerListRepository, rxSchedulers, dispatcherProvider, userPreferences, ratingPromptManager);
    }

    public static final class ScopedViewModelFactory implements ViewModelProvider.Factory {
        private Offer.OfferType offerType;
        private CurrentUserRouter currentUserRouter;
        private OfferListRepository offerListRepository;
        private RxSchedulers rxSchedulers;
        private DispatcherProvider dispatcherProvider;
        private UserPreferences userPreferences;
        private RatingPromptManager ratingPromptManager;

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and builds a fresh OfferListViewModel on each call.
            // ViewModelProvider calls create only when its store holds no model for the key, so
            // this normally runs once per store and key.
            return (T) new OfferListViewModel(offerType, currentUserRouter,
                    offerListRepository, rxSchedulers, dispatcherProvider, userPreferences, ratingPromptManager);
        }

        /**
         * Private, so it is reachable only through createFactory; it copies each argument into the
         * matching field and does nothing else.
         */
        private ScopedViewModelFactory(Offer.OfferType offerType, CurrentUserRouter currentUserRouter,
                                       OfferListRepository offerListRepository, RxSchedulers rxSchedulers,
                                       DispatcherProvider dispatcherProvider, UserPreferences userPreferences, RatingPromptManager ratingPromptManager) {
            this.offerType = offerType;
            this.currentUserRouter = currentUserRouter;
            this.offerListRepository = offerListRepository;
            this.rxSchedulers = rxSchedulers;
            this.dispatcherProvider = dispatcherProvider;
            this.userPreferences = userPreferences;
            this.ratingPromptManager = ratingPromptManager;
        }
    }
}
