/*
 * Sets the result to true when the ViewModel's query is null or empty, reading the query itself
 * rather than the received value.
 */
package com.lornelin.feature.home.chat.share

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

class SearchEmptyObserver(
    private val result: MediatorLiveData<Boolean>,
    private val viewModel: ArticleShareViewModel
) : Observer<String?> {
    override fun onChanged(value: String?) {
        result.value = viewModel.getQuery().value.isNullOrEmpty()
    }
}
