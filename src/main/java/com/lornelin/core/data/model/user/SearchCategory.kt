/*
 * Three scopes a search can be limited to.
 */
package com.lornelin.core.data.model.user

enum class SearchCategory {
    ALL, PEOPLE, PLACES
}
