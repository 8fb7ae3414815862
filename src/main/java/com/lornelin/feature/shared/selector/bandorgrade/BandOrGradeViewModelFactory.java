package com.lornelin.feature.shared.selector.bandorgrade;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.ContractorSession;
import com.lornelin.contractor.discovery.profile.ProfileCache;
import com.lornelin.contractor.profile.UserUpdateService;

public final class BandOrGradeViewModelFactory implements f.a.c_2<BandOrGradeViewModel> {
    /**
     * Every call builds a new BandOrGradeViewModel and nothing is cached. A caller that needs one
     * shared instance must hold on to it.
     */
    public static BandOrGradeViewModel create(ProfileCache contractorProfileCache,
                                              ContractorSession contractorSession,
                                              UserUpdateService contractorDataUpdateService,
                                              AnalyticsTracker analyticsManager, RxSchedulers component) {
        return new BandOrGradeViewModel(contractorProfileCache, contractorSession,
                contractorDataUpdateService, analyticsManager, component);
    }
}
