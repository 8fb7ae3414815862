/*
 * Auto-complete field for a phone country code. It filters at any text length and opens its
 * suggestion list as soon as it gains focus, provided the adapter has entries.
 */
package com.lornelin.feature.shared.profile.update.input

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lornelin.rightnurse.R

class PhoneCountryCodeTextView @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = R.attr.autoCompleteTextViewStyle
) : AppCompatAutoCompleteTextView(context, attr, defStyleAttr) {

    override fun enoughToFilter(): Boolean {
        // Returns true even for empty text, so the full list can be shown without typing.
        return true
    }

    override fun onFocusChanged(hasFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(hasFocus, direction, previouslyFocusedRect)

        if (hasFocus && adapter != null && !adapter.isEmpty) {
            //Show the dropdown automatically
            performFiltering(text, 0)
            try {
                showDropDown()
            } catch (e: WindowManager.BadTokenException) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }
}
