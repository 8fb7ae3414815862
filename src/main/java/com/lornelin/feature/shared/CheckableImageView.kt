package com.lornelin.feature.shared

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import androidx.databinding.InverseBindingListener

class CheckableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatImageView(context, attrs, defStyleAttr), Checkable {

    companion object {

        private val CHECKED_STATE = intArrayOf(android.R.attr.state_checked)

        fun mergeStates(stateSet: IntArray?, additionalState: IntArray?): IntArray =
                View.mergeDrawableStates(stateSet, additionalState)

        /**
         * Attaches the specified [OnCheckedChangeListener] to the provided [CheckableImageView], allowing
         * the user to be notified when the view is clicked.
         *
         * @param view     The [CheckableImageView] for which the click listener will be registered.
         * @param listener The [OnCheckedChangeListener] that is notified with the [CheckableImageView]'s
         * `isChecked` state on each click.
         * @param callback Notified after the listener on each click.
         */
        @JvmStatic
        fun bindCheckedClickListener(view: CheckableImageView, listener: OnCheckedChangeListener?, callback: InverseBindingListener?) {
            // The listener is always notified before the data-binding callback.
            val forwarder = CheckedChangeForwarder(listener, callback)
            // performClick toggles before calling super, so by the time this listener runs,
            // isChecked is already the new state.
            view.setOnClickListener { forwarder.onCheckedChanged(view.isChecked) }
        }
    }

    private var checked = false

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws so a change in drawable state is visible at once.
        invalidate()
    }

    override fun isChecked(): Boolean {
        return this.checked
    }

    public override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot for state_checked.
        val finalSpace = extraSpace + 1
        val state = super.onCreateDrawableState(finalSpace)
        if (isChecked) {
            // mergeDrawableStates writes into state in place, which is why the spare slot from
            // finalSpace is needed and the return value can be ignored.
            mergeStates(state, CHECKED_STATE)
        }
        return state
    }

    override fun performClick(): Boolean {
        // Toggling first means click listeners invoked by super.performClick see the updated
        // value.
        toggle()
        return super.performClick()
    }

    override fun setChecked(checked: Boolean) {
        // Skips the drawable refresh when the value is unchanged.
        if (this.checked != checked) {
            this.checked = checked
            refreshDrawableState()
        }
    }

    override fun toggle() {
        isChecked = !isChecked
    }

    interface OnCheckedChangeListener {

        /**
         * Called with the checked state of a [CheckableImageView].
         *
         * @param isChecked True if the view is checked, false otherwise.
         */
        fun onCheckedChanged(isChecked: Boolean)
    }

    private class CheckedChangeForwarder(private val listener: OnCheckedChangeListener?,
                                         private val callback: InverseBindingListener?) : OnCheckedChangeListener {

        override fun onCheckedChanged(isChecked: Boolean) {
            listener?.onCheckedChanged(isChecked)
            callback?.onChange()
        }
    }
}
