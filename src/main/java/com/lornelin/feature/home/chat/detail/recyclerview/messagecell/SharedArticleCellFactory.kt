/*
 * Shows article messages as SharedArticle views built in code and added to the given parent.
 * bindCell copies the message's id, title and thumbnail into a SharedArticleModel. It also routes
 * taps to the onCellClicked callback with the article id.
 */
package com.lornelin.feature.home.chat.detail.recyclerview.messagecell

import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.feature.home.chat.shared.sharedarticle.SharedArticle
import com.lornelin.feature.home.discover2.Message

class SharedArticleCellFactory(private val onCellClicked: (articleId: String) -> Unit) : BaseCellFactory<SharedArticleCellFactory.SharedArticleCellHolder>() {

    class SharedArticleCellHolder(val sharedArticle: SharedArticle) : CellHolder()

    override fun canHandle(message: Message): Boolean {
        return message is Message.ArticleMessage
    }

    override fun createHolder(cellView: ViewGroup, isMe: Boolean, layoutInflater: LayoutInflater): SharedArticleCellHolder {
        val sharedArticle = SharedArticle(cellView.context)
        cellView.addView(sharedArticle)

        (sharedArticle.parent as? FrameLayout)?.let {
            // Only a FrameLayout parent inside a LinearLayout is widened to full width with
            // wrapped height; other arrangements keep their params.
            if (it.parent is LinearLayout) {
                it.layoutParams = LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
            }
        }

        return SharedArticleCellHolder(sharedArticle)
    }

    override fun bindCell(holder: SharedArticleCellHolder, content: ParsedContent?, message: Message?, state: CellState?) {
        (message as? Message.ArticleMessage)?.let { articleMessage ->
            val sharedArticleModel = SharedArticleModel(
                articleMessage.articleId,
                articleMessage.title,
                articleMessage.thumbnail
            )
            holder.sharedArticle.run {
                setSharedArticle(sharedArticleModel)
                // The listener is replaced on each bind, so a recycled holder reports the id of
                // the message it now shows.
                setOnClickListener { onCellClicked(articleMessage.articleId) }
            }
        }
    }
}
