package com.lornelin.util

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlUtils {

    /**
     * @see [android.text.Html.fromHtml]
     */
    fun fromHtml(string: String): Spanned = run {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Flag 0 is the legacy parsing mode, matching the older single-argument call.
            Html.fromHtml(string, 0)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(string)
        }
    }

    /**
     * Joins two strings with a non-breaking space entity
     */
    infix fun String.joinWithNonBreakingSpace(second: String) = "$this&nbsp;$second"

    /**
     * Return a string in `<b>bold</b>` format
     */
    fun String.bold(): String =
        "<b>$this</b>"

}
