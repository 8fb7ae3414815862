package com.lornelin.article.interactor

import com.lornelin.profile.Ward
import com.lornelin.core.data.model.user.profile.DataSet
import io.reactivex.functions.BiFunction

/**
 * Stateless combiner for Single.zip that pairs a profile DataSet with its list of wards.
 */
object DataSetAreasZipper : BiFunction<DataSet, List<Ward>, Pair<DataSet, List<Ward>>> {

    override fun apply(dataSet: DataSet, areasOfWork: List<Ward>): Pair<DataSet, List<Ward>> {
        return dataSet to areasOfWork
    }
}
