package com.lornelin.feature.home.news.comments

import androidx.databinding.ObservableField
import com.lornelin.core.data.model.business.ArticleComment
import com.lornelin.util.TimeFormatter

/**
 * One row of the comment list: the author's name and picture, the comment and when it was written.
 */
class CommentItemViewModel(private val dateHandler: TimeFormatter) {
    val title = ObservableField<String>()
    val avatar = ObservableField<String>()
    val body = ObservableField<String>()
    val footer = ObservableField<String>()

    fun bind(comment: ArticleComment) {
        title.set(comment.userName)
        avatar.set(comment.user.profileImage)
        body.set(comment.content)
        footer.set(dateHandler.formatSmartDate(comment.createdAt))
    }
}
