/*
 * Wraps the entry in a SpannableString and colours each case-insensitive match of a query of three
 * or more characters.
 */
package com.lornelin.feature.shared.search

import android.text.SpannableString
import android.text.Spanned
import com.lornelin.rightnurse.R
import com.lornelin.util.resources.SpanFactory

object SearchHighlighter {

	fun highlightMatches(spanProvider: SpanFactory, entry: CharSequence, query: String?): CharSequence {

		val builder = SpannableString(entry)

		if (query != null && query.length >= 3) {

			var index = entry.indexOf(query, ignoreCase = true)

			while (index != -1) {

				builder.setSpan(spanProvider.createForegroundColorSpan(R.color.primary), index, index + query.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

				// Resuming at index + 1 also finds overlapping matches, so "aa" in "aaa" is
				// coloured at 0 and at 1.
				index = entry.indexOf(query, index + 1, true)
			}
		}

		return builder
	}
}
