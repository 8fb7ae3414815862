package com.lornelin.feature.home.news

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.lornelin.core.data.repository.news.ArticleListType

/**
 * Shared by the News tab page and its article list tabs: the page sends tab events down to the
 * lists, and the lists report back whether the organisation feed has content.
 */
class NewsViewModel : ViewModel() {

    /**
     * Whether the tabs are shown.
     */
    val loading = ObservableBoolean(true)

    /**
     * Whether the organisation feed has content, posted by the organisation list after each load.
     */
    val refreshRequests = MutableLiveData<Boolean>()

    /**
     * One-shot events for the list of the given type; the list that takes one sets it back to null.
     */
    val tabEvents = MutableLiveData<TabEvent?>()

    sealed class TabEvent {
        abstract val listType: ArticleListType

        /** The tab was tapped again (or the News page was reselected): scroll up and reload. */
        data class ForceLoadTab(override val listType: ArticleListType) : TabEvent()

        /** The tab was selected: reload it when it last failed, or when it is the favourites. */
        data class UpdateTab(override val listType: ArticleListType) : TabEvent()
    }
}
