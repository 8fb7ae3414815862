/*
 * Lets a screen's view model have its user filter replaced and read back.
 */
package com.lornelin.feature.home.chat.shared.preview

import com.lornelin.core.data.model.user.UserFilterModel

interface ContactPreviewFilterable {

    fun setFilter(filter: UserFilterModel)

    fun getFilter(): UserFilterModel
}
