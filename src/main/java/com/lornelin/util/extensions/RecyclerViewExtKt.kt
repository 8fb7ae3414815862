/*
 * Smoothly scrolls to position 0, but only when a LayoutManager is set; otherwise it logs an error
 * with the context.
 */
package com.lornelin.util.extensions

import android.util.Log
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.smoothScrollToTop() {
  if (this.layoutManager != null) {
    smoothScrollToPosition(0)
  } else {
    Log.e("RecyclerView",
        "smoothScrollToTop called with context:" + context + ", without a LayoutManager set")
  }
}
