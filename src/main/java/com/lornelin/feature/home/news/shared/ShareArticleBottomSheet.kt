/*
 * Shows a bottom sheet with two ways to share one article passed in through newInstance. The title
 * row opens the in-app article share screen, and the description row opens the system chooser. The
 * article travels in the fragment arguments, so it is still there when the fragment is recreated.
 */
package com.lornelin.feature.home.news.shared

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lornelin.ArticleShareBottomSheetBinding
import com.lornelin.core.data.model.business.Article
import com.lornelin.feature.home.chat.share.ArticleShareActivity
import com.lornelin.util.BundleDelegate

/**
 * Bottom sheet for sharing a single article.
 *
 * 分享單篇文章的 Bottom Sheet。
 */
class ShareArticleBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val initDialog = super.onCreateDialog(savedInstanceState)
        val binding = ArticleShareBottomSheetBinding.inflate(LayoutInflater.from(context))
        initDialog.setContentView(binding.getRoot())
        // The content's parent is the sheet container, and actions are bound only when its
        // behavior is a BottomSheetBehavior.
        val parent = binding.getRoot().getParent() as View
        val behavior = (parent.getLayoutParams() as CoordinatorLayout.LayoutParams).behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            bindActions(binding)
        }
        return initDialog
    }

    private fun bindActions(binding: ArticleShareBottomSheetBinding) {
        // Missing arguments or a missing article leave both rows without click handlers.
        val bundle = arguments ?: return
        val article = bundle.article ?: return

        binding.titleView.setOnClickListener {
            // A null large thumbnail is passed as an empty string.
            startActivity(
                ArticleShareActivity.createIntent(
                    requireContext(), article.id, article.thumbnailLarge ?: "", article.title
                )
            )
            // Each action closes the sheet after starting its activity.
            dismiss()
        }

        binding.descriptionView.setOnClickListener {
            startActivity(createShareIntent(requireContext(), article))
            dismiss()
        }
    }

    companion object {
        /**
         * Reads and writes the article under the "article" key of a Bundle through the delegate.
         */
        private val articleKey = BundleDelegate.NullableParcelableDelegate<Article>("article")

        private var Bundle.article: Article? by articleKey

        fun newInstance(article: Article): ShareArticleBottomSheet {
            val sheet = ShareArticleBottomSheet()
            val bundle = Bundle()
            bundle.article = article
            return sheet.apply { arguments = bundle }
        }
    }
}
