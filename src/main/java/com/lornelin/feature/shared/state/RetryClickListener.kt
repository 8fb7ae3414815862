package com.lornelin.feature.shared.state

import android.view.View

/**
 * Only constructed with a NetworkErrorState; any other ErrorState makes the cast throw on click.
 */
internal class RetryClickListener(
  private val errorState: DynamicStateLayout.State.ErrorState
) : View.OnClickListener {
  override fun onClick(view: View?) {
    (errorState as DynamicStateLayout.State.ErrorState.NetworkErrorState).retryAction()
  }
}
