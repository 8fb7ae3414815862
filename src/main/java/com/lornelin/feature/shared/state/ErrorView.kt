/*
 * Compound view that inflates its layout and binds an ErrorViewModel to it through data binding.
 * It forwards ErrorStateInformation to that model so the bound views update.
 */
package com.lornelin.feature.shared.state

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lornelin.StateBinding
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.inflate
import com.lornelin.util.resources.StringProvider

class ErrorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Property initializers run before init, so the binding exists when the view model is
     * assigned.
     */
    private val binding = inflate<StateBinding>(R.layout.view_error, this)
    private val viewModel = ErrorViewModel(StringProvider(context))

    init {
        binding.state = viewModel
    }

    fun setupWithErrorInfo(errorStateInformation: ErrorStateInformation) {
        viewModel.updateErrorInfo(errorStateInformation)
    }
}
