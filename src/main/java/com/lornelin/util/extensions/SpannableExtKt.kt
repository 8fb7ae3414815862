package com.lornelin.util.extensions

import android.content.Context
import android.text.Spannable
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.view.View
import com.lornelin.rightnurse.R

/**
 * Sets the text style to [R.style.TextMedium], the color to R.color.primary, and sets [onClickAction]
 * as well as [openUrl] to be invoked when the URL is clicked.
 */
fun Spannable.setSpanWithUrl(
    context: Context,
    start: Int,
    end: Int,
    url: String,
    onClickAction: (() -> Unit)? = null
) {

  // INCLUSIVE_INCLUSIVE lets text inserted at either edge take on the style and the click.
  setSpan(TextAppearanceSpan(context, R.style.TextMedium), start, end,
      Spannable.SPAN_INCLUSIVE_INCLUSIVE)
  setSpan(ForegroundColorSpan(context.getColorCompat(R.color.primary)), start, end,
      Spannable.SPAN_INCLUSIVE_INCLUSIVE)

  setSpan(object : ClickableSpan() {
    override fun onClick(widget: View) {
      // The callback runs before the URL is opened.
      onClickAction?.invoke()
      context.openUrl(url)
    }

    override fun updateDrawState(ds: TextPaint) {
      // Removes the default link underline. The colour comes from the ForegroundColorSpan.
      ds.isUnderlineText = false
    }
  }, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
}
