/*
 * Turns mailto links into a send-email intent and tel or callto links into a dialer intent. Other
 * URLs go to the override callback only when checkOverride is set, and the return value tells
 * whether the URL was handled.
 */
package com.lornelin.util

import android.content.Context
import android.content.Intent
import android.net.MailTo
import android.net.Uri

internal fun handleUrl(
    context: Context,
    url: String,
    checkOverride: Boolean,
    overrideUrlOpening: (url: String) -> Boolean
): Boolean {
    when {
        url.startsWith("mailto:") -> {
            val mailTo = MailTo.parse(url)
            val i = Intent(Intent.ACTION_SEND)
            i.putExtra(Intent.EXTRA_EMAIL, arrayOf(mailTo.to))
            i.putExtra(Intent.EXTRA_TEXT, mailTo.body)
            i.putExtra(Intent.EXTRA_SUBJECT, mailTo.subject)
            i.putExtra(Intent.EXTRA_CC, mailTo.cc?.let { arrayOf(it) })
            i.type = "message/rfc822"
            context.startActivity(i)
            return true
        }

        // Let the system handle callto and tel schemes
        url.startsWith("tel:") || url.startsWith("callto:") -> {
            val intent = Intent(Intent.ACTION_DIAL)
            // A callto URL is rewritten to tel, e.g. callto:123 becomes tel:123.
            val uri = Uri.parse(url.takeUnless { url.startsWith("callto:") }
                ?: url.replace("callto:", "tel:"))
            intent.data = uri
            context.startActivity(intent)
            return true
        }

        else -> return if (checkOverride) overrideUrlOpening.invoke(url) else false
    }
}
