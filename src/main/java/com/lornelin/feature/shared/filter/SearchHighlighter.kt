/*
 * Colours every case-insensitive match of the search term with the primary colour. A null term, or
 * one shorter than three characters, leaves the text unstyled.
 */
package com.lornelin.feature.shared.filter

import android.text.SpannableString
import android.text.Spanned
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

object SearchHighlighter {
	fun highlightMatches(entry: CharSequence, searchTerm: String?, spanProvider: SpanFactory): CharSequence {
		val span = SpannableString(entry)

		if (searchTerm != null && searchTerm.length >= 3) {
			var index = entry.indexOf(searchTerm, 0, true)

			while (index != -1) {
				val indexFoundSpan = spanProvider.createForegroundColorSpan(R.color.primary)
				span.setSpan(indexFoundSpan, index, index + searchTerm.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
				// The search restarts one character past the match, so overlapping matches are
				// coloured too, such as "aaa" twice in "aaaa".
				index = entry.indexOf(searchTerm, index + 1, true)
			}
		}

		return span
	}
}
