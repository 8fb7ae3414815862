/*
 * Holds the observable fields that a data-binding layout reads for one article row, filled by bind
 * from an Article. The bookmark icon and tint are derived values that declare bookmarked as a
 * dependency, so setting bookmarked alone makes both re-read.
 */
package com.lornelin.feature.home.news.shared

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import com.lornelin.core.data.model.business.Article
import com.lornelin.rightnurse.R
import com.lornelin.util.TimeFormatter

class ArticleItemState(private val dateHandler: TimeFormatter) {
    val article = ObservableField<Article>()
    val thumbnail = ObservableField<String>()
    val dateText = ObservableField<String>()
    val recent = ObservableBoolean()
    val bookmarked = ObservableBoolean()
    private val featured = ObservableBoolean()
    val bookmarkIcon: ObservableInt = BookmarkIconObservable().apply { set(0) }
    val bookmarkTint: ObservableInt = BookmarkTintObservable().apply { set(0) }
    val commentCount: ObservableField<String> = ObservableField<String>()

    fun bind(article: Article?) {
        this.article.set(article)
        thumbnail.set(article?.thumbnailLarge?.trim())
        // A timestamp 23 hours old parses to more than now minus 86,400,000 ms, so recent is true,
        // while 25 hours gives false. Without a timestamp only the date text is cleared.
        article?.published?.let { ts ->
            dateText.set(dateHandler.formatIsoDate(ts))
            // Published within the last day (in milliseconds)
            recent.set(System.currentTimeMillis() - 24 * 60 * 60 * 1000 < dateHandler.parseIsoDate(ts))
        } ?: run {
            dateText.set("")
        }
        // A null article leaves bookmarked, featured and the comment count holding their previous
        // values.
        article?.let { bookmarked.set(it.isBookmarked) }
        article?.let { featured.set(it.isSharingRestricted) }
        // Zero comments shows an empty string rather than "0".
        article?.let { commentCount.set(if (it.commentsCount != 0) it.commentsCount.toString() else "") }
    }

    /**
     * The tint of the bookmark icon.
     * Changes when the article is flagged as bookmarked.
     *
     * the bookmark 圖標的顏色，會隨著文章是否收藏改變
     */
    inner class BookmarkTintObservable : ObservableInt(bookmarked) {
        /**
         * The stored int is ignored, and the value is computed from bookmarked on each read.
         */
        override fun get(): Int {
            return if (bookmarked.get()) R.color.news_bookmarked_fill else R.color.news_icon_tint
        }
    }

    /**
     * The icon of the bookmark icon.
     * Changes when the article is flagged as bookmarked.
     *
     * the bookmark 圖標，會隨著文章是否收藏改變
     */
    inner class BookmarkIconObservable : ObservableInt(bookmarked) {
        override fun get(): Int {
            return if (bookmarked.get()) R.drawable.ic_star_24dp else R.drawable.ic_star_border_24dp
        }
    }
}
