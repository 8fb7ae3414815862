/*
 * Builds a system chooser that shares an article's content link as plain text.
 */
package com.lornelin.feature.home.news.shared

import android.content.Context
import android.content.Intent
import android.os.Build
import com.lornelin.component.ShareReceiver
import com.lornelin.core.data.model.business.Article
import com.lornelin.rightnurse.R

/**
 * Creates an intent to share an article.
 *
 * 創建分享文章的 intent。
 */
fun createShareIntent(context: Context, article: Article?, extra: String? = null): Intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
    // From API 22 the chooser also gets an IntentSender from ShareReceiver's pending intent, which
    // the system fires with the chosen target.
    Intent.createChooser(
        createShareText(article?.contentLink),
        context.getString(R.string.settings_share),
        ShareReceiver.createPendingIntent(context, "action.share.article", extra).intentSender
    )
} else {
    Intent.createChooser(
        createShareText(article?.contentLink),
        context.getString(R.string.settings_share)
    )
}

/**
 * A null link or article puts a null text extra.
 */
private fun createShareText(text: String?): Intent = Intent(Intent.ACTION_SEND).apply {
    putExtra(Intent.EXTRA_TEXT, text)
    type = "text/plain"
}
