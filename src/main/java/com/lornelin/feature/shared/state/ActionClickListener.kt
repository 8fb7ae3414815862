package com.lornelin.feature.shared.state

import android.view.View

/**
 * Only constructed with TimesheetDeclarationNotAcceptedState; any other ErrorState makes the cast
 * throw.
 */
internal class ActionClickListener(
  private val errorState: DynamicStateLayout.State.ErrorState
) : View.OnClickListener {
  override fun onClick(view: View?) {
    (errorState as DynamicStateLayout.State.ErrorState.TimesheetDeclarationNotAcceptedState).action()
  }
}
