/*
 * Builds a Snackbar whose whole message is tinted with the primary-dark text colour.
 */
package com.lornelin.util

import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat

fun makeColoredSnackbar(view: View, text: String, duration: Int): Snackbar {
    val spannableString = SpannableString(text)
    // The span runs from 0 to text.length so every character is coloured, and exclusive bounds
    // keep later edge insertions uncoloured.
    spannableString.setSpan(
        ForegroundColorSpan(getColorCompat(view.context, R.color.text_primary_dark)),
        0,
        text.length,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return Snackbar.make(view, spannableString, duration)
}
