/*
 * Pairs a section type with its optional extra query data.
 */
package com.lornelin.feature.home.news.detail

data class ArticleSectionData(val type: ArticleSectionType, val extraData: String?)
