package com.lornelin.util.extensions

import android.os.Build
import android.widget.TextView
import androidx.annotation.StyleRes

/**
 * Provides compatibility for older APIs when using setTextAppearance.
 */
fun TextView.applyTextAppearance(@StyleRes resId: Int) {
  // setTextAppearance(Int) exists only from API 23. Older versions need the Context overload.
  if (Build.VERSION.SDK_INT >= 23) {
    setTextAppearance(resId)
  } else {
    @Suppress("DEPRECATION")
    setTextAppearance(context, resId)
  }
}
