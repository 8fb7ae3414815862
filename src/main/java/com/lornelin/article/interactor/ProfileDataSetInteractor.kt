/*
 * Loads a profile DataSet and the wards of a trust at the same time and emits them together as one
 * pair.
 */
package com.lornelin.article.interactor

import com.lornelin.contractor.discovery.TrustAreaCache
import com.lornelin.contractor.discovery.profile.ProfileCache
import com.lornelin.profile.Ward
import com.lornelin.core.data.model.user.BaseUser
import com.lornelin.core.data.model.user.profile.DataSet
import io.reactivex.Single

class ProfileDataSetInteractor(
    private val dataSetRepository: ProfileCache,
    private val areaOfWorkRepository: TrustAreaCache
) {

    fun loadDataSetWithAreasOfWork(
        countryCode: String,
        userType: BaseUser.UserType,
        trustId: String
    ): Single<Pair<DataSet, List<Ward>>> {
        // Both requests are subscribed; the result emits only when both succeed and fails on the
        // first error from either.
        return Single.zip(
            dataSetRepository.getProfile(countryCode, userType, trustId),
            areaOfWorkRepository.loadAreasOfWork(trustId),
            DataSetAreasZipper
        )
    }
}
