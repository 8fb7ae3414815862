/*
 * Holds an article's title and thumbnail in observable fields; bind copies both from the model so
 * a layout bound to them updates.
 */
package com.lornelin.feature.home.chat.shared.sharedarticle

import androidx.databinding.ObservableField
import com.lornelin.core.data.model.business.SharedArticleModel

class SharedArticleViewModel {
    val title = ObservableField<String>()
    val thumbnail = ObservableField<String>()

    fun bind(sharedArticle: SharedArticleModel) {
        title.set(sharedArticle.title)
        thumbnail.set(sharedArticle.thumbnail)
    }
}
