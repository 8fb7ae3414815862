package com.lornelin.feature.shared.selector.skill;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.contractor.profile.UserUpdateService;

public final class SkillViewModelFactory implements f.a.c_2<SkillSelectorViewModel> {
    /**
     * Every call builds a new SkillSelectorViewModel and nothing is cached. A caller that needs
     * one shared instance must hold on to it.
     */
    public static SkillSelectorViewModel create(ProfileCache contractorProfileCache,
                                                ContractorSession contractorSession,
                                                UserUpdateService contractorDataUpdateService,
                                                AnalyticsTracker analyticsManager, RxSchedulers component) {
        return new SkillSelectorViewModel(contractorProfileCache, contractorSession,
                contractorDataUpdateService, analyticsManager, component);
    }
}
