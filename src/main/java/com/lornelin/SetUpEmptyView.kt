package com.lornelin

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lornelin.rightnurse.R

/**
 * Puts the news search's own empty message (view_article_search_empty) into a state layout's empty
 * view, once.
 */
fun View.setUpEmptyView() {
    val group = this as? ViewGroup ?: return
    if (group.findViewWithTag<View>(EMPTY_VIEW_TAG) == null) {
        group.removeAllViews()
        LayoutInflater.from(context).inflate(R.layout.view_article_search_empty, group, false).also {
            it.tag = EMPTY_VIEW_TAG
            group.addView(it)
        }
    }
}

private const val EMPTY_VIEW_TAG = "articleSearchEmptyView"
