package com.lornelin.feature.shared.highlight

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Root view of the highlight dialog (fragment_dialog_highlight): a container that the dialog's
 * content, such as the highlight bubble, is laid out in.
 */
class HighlightView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
