package com.lornelin.feature.home.profile

import com.lornelin.article.interactor.ProfileDataSetInteractor
import com.lornelin.contractor.discovery.ContractorSession
import com.lornelin.contractor.discovery.CurrentUserRouter
import com.lornelin.feature.shared.NavDrawerViewModel
import dagger.Module
import dagger.Provides

/**
 * Provides the navigation drawer state (profile completion and notification count) that
 * NavDrawerViewModelFactory hands out.
 */
@Module
class ProfileNavigationModule {

    @Provides
    fun provideNavDrawerViewModel(
        session: ContractorSession,
        repository: CurrentUserRouter,
        dataSetInteractor: ProfileDataSetInteractor
    ): NavDrawerViewModel = NavDrawerViewModel(session, repository, dataSetInteractor)
}
