package com.lornelin.feature.home.profile.yours.wizard

import com.lornelin.profile.DataObject
import com.lornelin.util.extensions2.isNotEmpty
import com.lornelin.util.extensions2.isNullOrEmpty

internal object WardDataPredicate {
    // True when the user has no values of a kind that the data set offers.
    fun matches(dataObjectList: List<DataObject>?, dataSetObjectList: List<DataObject>): Boolean {
        // Null counts as empty. For example, user null with set [a] gives true, user [x] gives
        // false, and an empty set always gives false because there is nothing to choose.
        return dataObjectList.isNullOrEmpty() && dataSetObjectList.isNotEmpty()
    }
}
