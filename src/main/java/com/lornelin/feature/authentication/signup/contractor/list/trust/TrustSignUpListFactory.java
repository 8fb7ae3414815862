/*
 * Builds view model factories for the trust sign-up list in two steps. The outer factory holds
 * seven shared dependencies: EventBus, CountryCache, TrustCache, RxSchedulers, LocaleManager,
 * UserPreferences and AnalyticsTracker. withRequest adds a SignUpRequestBody, and the resulting
 * TrustSignUpListCreator passes all eight values, request first, to a ContractorTrustListViewModel
 * when the view model provider calls create.
 */
package com.lornelin.feature.authentication.signup.contractor.list.trust;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;
import com.lornelin.component.RxSchedulers;
import com.lornelin.core.networking.feature.authentication.signup.SignUpRequestBody;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CountryCache;
import com.lornelin.contractor.discovery.TrustCache;
import com.lornelin.locale.LocaleManager;
import com.lornelin.locale.UserPreferences;

public final class TrustSignUpListFactory {

    private final EventBus coreComponent;

    private final CountryCache trustState;

    private final TrustCache navigator;

    private final RxSchedulers appComponent;

    private final LocaleManager contractorRepository;

    private final UserPreferences userRepository;

    private final AnalyticsTracker sharedFactory;

    /**
     * Keeps each dependency unchanged in a final field, so every creator this factory makes
     * receives the same instances.
     */
    public TrustSignUpListFactory(EventBus coreComponent, CountryCache trustState, TrustCache navigator, RxSchedulers appComponent, LocaleManager contractorRepository, UserPreferences userRepository, AnalyticsTracker sharedFactory) {
        this.coreComponent = coreComponent;
        this.trustState = trustState;
        this.navigator = navigator;
        this.appComponent = appComponent;
        this.contractorRepository = contractorRepository;
        this.userRepository = userRepository;
        this.sharedFactory = sharedFactory;
    }

    /**
     * The request is stored by reference, not copied, so changes to it before create runs are seen
     * by the view model. A null request is passed through unchecked.
     */
    public TrustSignUpListFactory.TrustSignUpListCreator withRequest(SignUpRequestBody request) {
        return new TrustSignUpListFactory.TrustSignUpListCreator(request, this.coreComponent, this.trustState, this.navigator, this.appComponent, this.contractorRepository, this.userRepository, this.sharedFactory);
    }

    /**
     * Holds one request plus the outer factory's dependencies. Its constructor is private, so only
     * code in TrustSignUpListFactory, through withRequest, can make one.
     */
    public static final class TrustSignUpListCreator implements ViewModelProvider.Factory {

        private SignUpRequestBody request;

        private EventBus coreComponent;

        private CountryCache trustState;

        private TrustCache navigator;

        private RxSchedulers appComponent;

        private LocaleManager contractorRepository;

        private UserPreferences userRepository;

        private AnalyticsTracker sharedFactory;

        /**
         * Builds a ContractorTrustListViewModel whatever modelClass asks for, using an unchecked
         * cast. The argument order here must match that view model's constructor: request first,
         * AnalyticsTracker last.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ContractorTrustListViewModel(request, coreComponent, trustState, navigator, appComponent, contractorRepository, userRepository, sharedFactory);
        }

        private TrustSignUpListCreator(SignUpRequestBody request, EventBus coreComponent, CountryCache trustState, TrustCache navigator, RxSchedulers appComponent, LocaleManager contractorRepository, UserPreferences userRepository, AnalyticsTracker sharedFactory) {
            this.request = request;
            this.coreComponent = coreComponent;
            this.trustState = trustState;
            this.navigator = navigator;
            this.appComponent = appComponent;
            this.contractorRepository = contractorRepository;
            this.userRepository = userRepository;
            this.sharedFactory = sharedFactory;
        }
    }
}
