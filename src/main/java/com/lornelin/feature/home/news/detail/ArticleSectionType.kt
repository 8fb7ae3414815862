/*
 * Article section kinds that decide how the next article is found.
 */
package com.lornelin.feature.home.news.detail

enum class ArticleSectionType {
    MY_ORGANIZATION,
    PROFESSIONAL,
    FAVOURITE,
    SEARCH,
    NOTIFICATION,
    SHARED
}
