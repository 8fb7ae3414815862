/*
 * Builds SkillSelectorViewModel instances from six injected providers. get takes one value from
 * each of five providers and passes them to the static create to construct the view model. It then
 * takes user preferences from the sixth provider and sets them on the new instance through
 * SkillMembersInjector. Because preferences arrive only after the constructor returns, the
 * constructor cannot read that field.
 */
package com.lornelin.feature.shared.selector.skill;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.contractor.profile.UserUpdateService;
import com.lornelin.locale.UserPreferences;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class SkillViewModelFactory implements Factory<SkillSelectorViewModel> {
    private final Provider<ProfileCache> dataSetProvider;
    private final Provider<ContractorSession> sessionProvider;
    private final Provider<UserUpdateService> updateServiceProvider;
    private final Provider<AnalyticsTracker> analyticsProvider;
    private final Provider<RxSchedulers> schedulersProvider;
    private final Provider<UserPreferences> preferencesProvider;

    public SkillViewModelFactory(Provider<ProfileCache> dataSetProvider, Provider<ContractorSession> sessionProvider,
            Provider<UserUpdateService> updateServiceProvider, Provider<AnalyticsTracker> analyticsProvider,
            Provider<RxSchedulers> schedulersProvider, Provider<UserPreferences> preferencesProvider) {
        this.dataSetProvider = dataSetProvider;
        this.sessionProvider = sessionProvider;
        this.updateServiceProvider = updateServiceProvider;
        this.analyticsProvider = analyticsProvider;
        this.schedulersProvider = schedulersProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Each call asks every provider again and always returns a new view model. Whether the
     * dependencies are shared between calls depends on how each provider is scoped.
     */
    @Override
    public SkillSelectorViewModel get() {
        SkillSelectorViewModel viewModel = create(dataSetProvider.get(), sessionProvider.get(), updateServiceProvider.get(),
                analyticsProvider.get(), schedulersProvider.get());
        // This must run after create, because it writes to the finished instance. Without it, this
        // factory never sets the view model's preferences field.
        SkillMembersInjector.injectDataSource(viewModel, preferencesProvider.get());
        return viewModel;
    }

    /**
     * Builds the view model from values the caller already holds, with no providers involved. It
     * does not set user preferences, so a caller using create alone must also call
     * SkillMembersInjector.injectDataSource.
     */
    public static SkillSelectorViewModel create(ProfileCache contractorProfileCache,
                                                ContractorSession contractorSession,
                                                UserUpdateService contractorDataUpdateService,
                                                AnalyticsTracker analyticsManager, RxSchedulers component) {
        return new SkillSelectorViewModel(contractorProfileCache, contractorSession,
                contractorDataUpdateService, analyticsManager, component);
    }
}
