/*
 * Produces OfferReplyViewModel instances for a single reply action. The outer factory is built
 * once with ten services, among them analytics, reply and cancel-option repositories, an offer
 * status cache and a string provider. createFactory then binds a ReplyType together with the Offer
 * and Shift the reply concerns, and returns a ViewModelProvider.Factory. Its create passes those
 * three values first and the ten services after them, in the same order, into the view model
 * constructor. Per-reply data is therefore fixed at createFactory time and cannot change on the
 * scoped factory afterwards.
 */
package com.lornelin.feature.home.offer.reply;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.core.data.model.business.offer.Offer;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.data.repository.ShiftRepository;
import com.lornelin.di.factory.profile.CancelOptionsRepository;
import com.lornelin.di.factory.profile.OfferReplyRepository;
import com.lornelin.di.factory.profile.OfferStatusCache;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.RatingPromptManager;
import com.lornelin.util.resources.StringProvider;

public final class OfferReplyViewModelFactory {

    private final AnalyticsTracker analyticsTracker;

    private final OfferReplyRepository offerReplyRepository;

    private final OfferStatusCache offerStatusCache;

    private final CancelOptionsRepository cancelOptionsRepository;

    private final CurrentUserRouter currentUserRouter;

    private final UserPreferences userPreferences;

    private final ShiftRepository shiftRepository;

    private final RatingPromptManager ratingPromptManager;

    private final StringProvider stringProvider;

    private final RxSchedulers rxSchedulers;

    /**
     * Only stores references; none of the ten services is called or checked for null here.
     */
    public OfferReplyViewModelFactory(AnalyticsTracker analyticsTracker, OfferReplyRepository offerReplyRepository, OfferStatusCache offerStatusCache, CancelOptionsRepository cancelOptionsRepository, CurrentUserRouter currentUserRouter, UserPreferences userPreferences, ShiftRepository shiftRepository, RatingPromptManager ratingPromptManager, StringProvider stringProvider, RxSchedulers rxSchedulers) {
        this.analyticsTracker = analyticsTracker;
        this.offerReplyRepository = offerReplyRepository;
        this.offerStatusCache = offerStatusCache;
        this.cancelOptionsRepository = cancelOptionsRepository;
        this.currentUserRouter = currentUserRouter;
        this.userPreferences = userPreferences;
        this.shiftRepository = shiftRepository;
        this.ratingPromptManager = ratingPromptManager;
        this.stringProvider = stringProvider;
        this.rxSchedulers = rxSchedulers;
    }

    /**
     * The offer and shift objects are kept as references, not copied, so changes made to them
     * before create runs are visible to the view model it builds. No check ties the shift to the
     * offer or requires either to be non-null, and replyType is likewise accepted as given.
     */
    public ScopedViewModelFactory createFactory(OfferReplyViewModel.ReplyType replyType, Offer offer, Shift shift) {
        return new ScopedViewModelFactory(replyType, offer, shift, analyticsTracker, offerReplyRepository, offerStatusCache, cancelOptionsRepository, currentUserRouter, userPreferences, shiftRepository, ratingPromptManager, stringProvider, rxSchedulers);
    }

    public static final class ScopedViewModelFactory implements ViewModelProvider.Factory {

        private OfferReplyViewModel.ReplyType replyType;
        private Offer offer;
        private Shift shift;
        private AnalyticsTracker analyticsTracker;
        private OfferReplyRepository offerReplyRepository;
        private OfferStatusCache offerStatusCache;
        private CancelOptionsRepository cancelOptionsRepository;
        private CurrentUserRouter currentUserRouter;
        private UserPreferences userPreferences;
        private ShiftRepository shiftRepository;
        private RatingPromptManager ratingPromptManager;
        private StringProvider stringProvider;
        private RxSchedulers rxSchedulers;

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // modelClass plays no part; each call yields a new OfferReplyViewModel, cast unchecked
            // to T. This constructor takes thirteen arguments, the three per-reply values followed
            // by the ten services, so its order has to stay aligned with the field list above and
            // with the view model's parameters.
            return (T) new OfferReplyViewModel(replyType, offer, shift, analyticsTracker, offerReplyRepository, offerStatusCache, cancelOptionsRepository, currentUserRouter, userPreferences, shiftRepository, ratingPromptManager, stringProvider, rxSchedulers);
        }

        /**
         * Private, so only createFactory builds scoped factories. It just copies each argument
         * into its field, and nothing later in this class reassigns them.
         */
        private ScopedViewModelFactory(OfferReplyViewModel.ReplyType replyType, Offer offer, Shift shift, AnalyticsTracker analyticsTracker,
                                       OfferReplyRepository offerReplyRepository, OfferStatusCache offerStatusCache, CancelOptionsRepository cancelOptionsRepository,
                                       CurrentUserRouter currentUserRouter, UserPreferences userPreferences, ShiftRepository shiftRepository,
                                       RatingPromptManager ratingPromptManager, StringProvider stringProvider, RxSchedulers rxSchedulers) {
            this.replyType = replyType;
            this.offer = offer;
            this.shift = shift;
            this.analyticsTracker = analyticsTracker;
            this.offerReplyRepository = offerReplyRepository;
            this.offerStatusCache = offerStatusCache;
            this.cancelOptionsRepository = cancelOptionsRepository;
            this.currentUserRouter = currentUserRouter;
            this.userPreferences = userPreferences;
            this.shiftRepository = shiftRepository;
            this.ratingPromptManager = ratingPromptManager;
            this.stringProvider = stringProvider;
            this.rxSchedulers = rxSchedulers;
        }
    }
}
