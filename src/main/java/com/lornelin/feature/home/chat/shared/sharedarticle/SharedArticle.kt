/*
 * A compound layout that shows a shared article card. It inflates its own layout, binds a private
 * SharedArticleViewModel to it, and setSharedArticle pushes a model's title and thumbnail into
 * that view model. Just before it is next drawn, it makes itself full width, takes its height from
 * a dimension resource and sets a ripple background.
 */
package com.lornelin.feature.home.chat.shared.sharedarticle

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import androidx.core.view.updateLayoutParams
import com.lornelin.SharedArticleBinding
import com.lornelin.core.data.model.business.SharedArticleModel
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getPixelDimension
import com.lornelin.util.extensions.inflateBinding

class SharedArticle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = inflateBinding<SharedArticleBinding>(
        R.layout.layout_shared_article,
        this
    )

    private val viewModel = SharedArticleViewModel()
    
    init {
        // Bound once here, so later setSharedArticle calls update the layout through the
        // observable fields without rebinding.
        binding.article = viewModel

        // size and background are applied once the view is about to be drawn
        doOnPreDraw {
            updateLayoutParams<ViewGroup.LayoutParams> {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                height = context.getPixelDimension(R.dimen.shared_article_view_height)
                background = context.getDrawable(R.drawable.bg_shared_article_ripple)
            }
        }
    }

    fun setSharedArticle(sharedArticle: SharedArticleModel) {
        viewModel.bind(sharedArticle)
    }
}
