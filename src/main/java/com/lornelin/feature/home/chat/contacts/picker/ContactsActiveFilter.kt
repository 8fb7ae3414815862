/*
 * Pairs optional search text with an optional user filter; either may be null.
 */
package com.lornelin.feature.home.chat.contacts.picker

import com.lornelin.core.data.model.user.UserFilterModel

data class ContactsActiveFilter(val searchString: String?, val filter: UserFilterModel?)
