/*
 * Builds a text field with an optional leading icon by inflating a layout that holds an ImageView
 * and a Material TextInputLayout. It fills that layout from XML attributes and exposes the inner
 * EditText through setters and getters. Any edit clears the shown error. Instance state is a
 * Bundle holding the parent's state, the hint and the text. The companion's static helpers connect
 * text changes to an InverseBindingListener and turn error resource ids into error text.
 */
package com.lornelin.feature.shared.profile.update.input

import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.lornelin.TextInputBinding
import com.lornelin.util.extensions2.hasText
import com.lornelin.util.extensions2.orEmpty
import com.lornelin.feature.shared.listeners.TextChangeListener
import com.lornelin.rightnurse.R
import com.lornelin.util.extensions.getColorCompat
import com.lornelin.util.extensions.inflateBinding
import com.lornelin.util.extensions.showKeyboard
import com.lornelin.util.extensions.tintDrawable

class IconInputLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in init from the EditText found inside the TextInputLayout; every member that reads
     * it relies on that assignment having happened.
     */
    lateinit var editText: EditText
    private val binding: TextInputBinding =
        inflateBinding(R.layout.view_icon_input, this)

    val textInputLayout: TextInputLayout
        get() = binding.inputLayout

    init {
        // Hint animation is turned back on once the initial layout has been posted
        textInputLayout.isHintAnimationEnabled = false
        post {
            textInputLayout.isHintAnimationEnabled = true
        }
        // Makes this view move as one unit in activity or fragment transitions instead of its
        // children moving separately.
        isTransitionGroup = true
        // Default style attribute and resource are both 0, so values come only from the XML
        // attributes and the theme.
        val typedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.IconInputLayout,
            0, 0
        )
        val editTextLayout = typedArray.getResourceId(1, 0)
        val editTextDefaultValue =
            typedArray.getString(2)
        val editTextHint = typedArray.getString(0)
        val isHintMandatory = typedArray.getBoolean(6, false)
        val icon = typedArray.getResourceId(
            4, 0
        )
        // Falls back to text_secondary, so a set icon is tinted even when no tint attribute is
        // given.
        val iconTintColor = typedArray.getResourceId(
            5,
            R.color.text_secondary
        )
        val iconContentDescription = typedArray.getResourceId(
            3, 0
        )
        val usePasswordToggle = typedArray.getBoolean(
            8, false
        )
        val isErrorEnabled = typedArray.getBoolean(
            7, true
        )
        // Every read happens before recycle, since the TypedArray must not be used afterwards.
        typedArray.recycle()

        if (icon != 0) {
            binding.iconImage.setImageResource(icon)

            if (iconTintColor != 0) {
                binding.iconImage.drawable.tintDrawable(context.getColorCompat(iconTintColor))
            }
        }

        if (iconContentDescription != 0) {
            binding.iconImage.contentDescription = context.getString(iconContentDescription)
        }

        // With no custom layout, a plain TextInputEditText of full width is added. Otherwise the
        // given layout is inflated straight into the TextInputLayout (attachToRoot true), so its
        // EditText becomes the layout's field.
        if (editTextLayout == 0) {
            textInputLayout.addView(
                TextInputEditText(context),
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
            )
        } else {
            LayoutInflater.from(context)
                .inflate(editTextLayout, textInputLayout, true)
        }

        // If no EditText ended up inside, this whole block is skipped and editText stays
        // unassigned.
        textInputLayout.editText?.let {
            editText = it

            // Null or empty values leave the text blank and the hint unset.
            if (editTextDefaultValue != null && editTextDefaultValue.isNotEmpty()) {
                editText.setText(editTextDefaultValue)
            }
            if (editTextHint != null && editTextHint.isNotEmpty()) {
                // Example: hint "Email" with the mandatory flag becomes "Email*"; without it the
                // hint stays "Email".
                textInputLayout.hint = when (isHintMandatory) {
                    true -> "$editTextHint*"
                    else -> editTextHint
                }
            }

            // Clears the error after any change, so a validation message disappears as soon as the
            // user edits the field.
            editText.addTextChangedListener(object : TextChangeListener {
                override fun afterTextChanged(editable: Editable) {
                    textInputLayout.error = null
                }
            })
        }

        textInputLayout.isPasswordVisibilityToggleEnabled = usePasswordToggle
        // Error display is on unless the attribute turns it off.
        textInputLayout.isErrorEnabled = isErrorEnabled
    }

    /**
     * Focus on the error element if there is an error message
     */
    fun focusOnError() {
        // With no error text this does nothing; otherwise it also opens the soft keyboard.
        if (textInputLayout.error.hasText()) {
            editText.requestFocus()
            editText.showKeyboard()
        }
    }

    fun getEditTextValue(): String = editText.text.toString()

    fun getText(): String = editText.text.toString()

    /**
     * Reads the Bundle written by onSaveInstanceState: hint and text first, then the parent's
     * state from its own key. Any other Parcelable goes straight to the parent.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is Bundle) {
            textInputLayout.hint = state.getString(HINT_KEY)
            // setText fires the text watchers, so restoring also clears the error and notifies any
            // bound listeners.
            editText.setText(state.getString(TEXT_KEY))
            super.onRestoreInstanceState(state.getParcelable(SUPER_STATE_KEY))
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Wraps the parent's state together with the current hint and text; the hint goes through
     * orEmpty before being stored.
     */
    override fun onSaveInstanceState(): Parcelable {
        return Bundle().apply {
            putParcelable(SUPER_STATE_KEY, super.onSaveInstanceState())
            putString(HINT_KEY, textInputLayout.hint.orEmpty())
            putString(TEXT_KEY, editText.text.toString())
        }
    }

    fun setEditTextHint(@StringRes hint: Int) {
        // An id of 0 is ignored and the current hint is kept.
        if (hint != 0) {
            setEditTextHint(context.getString(hint))
        }
    }

    fun setEditTextValue(editTextValue: String?) {
        if (editTextValue != null) {
            // Null and unchanged values are skipped, so watchers do not fire again. This prevents
            // a write from a two-way binding from bouncing back through bindTextChanged.
            if (editTextValue != editText.text.toString()) {
                editText.setText(editTextValue)
                // Puts the cursor at the end; for "abc" the selection goes to 3.
                editText.setSelection(editText.getText().length)
            }
        }
    }

    fun setEditorActionListener(onEditorActionListener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(onEditorActionListener)
    }


    /**
     * Switches the inner EditText's enabled state and its text colour between disabled_text and
     * text_primary.
     */
    override fun setEnabled(isEnabled: Boolean) {
        editText.isEnabled = isEnabled

        if (!isEnabled) {
            editText.setTextColor(context.getColorCompat(R.color.disabled_text))
        } else {
            editText.setTextColor(context.getColorCompat(R.color.text_primary))
        }
    }

    fun setError(error: CharSequence?) {
        textInputLayout.error = error
    }

    fun setIsErrorEnabled(isErrorEnable: Boolean) {
        textInputLayout.isErrorEnabled = isErrorEnable
    }

    fun setOnIconInputLayoutFocusChange(onFocusChangeListener: View.OnFocusChangeListener) {
        // Replaces any focus listener already set on the EditText.
        editText.onFocusChangeListener = onFocusChangeListener
    }

    fun setOnTextChangedListener(afterTextChanged: TextViewBindingAdapter.AfterTextChanged?) {
        // Each call adds another watcher, so repeated calls stack listeners rather than replace
        // them.
        editText.addTextChangedListener(AfterTextChangedWatcher(afterTextChanged))
    }


    fun setEditTextHint(hint: String) {
        textInputLayout.hint = hint
    }

    companion object {
        @JvmStatic
        fun bindTextChanged(iconInputLayout: IconInputLayout, listener: InverseBindingListener?) {
            // Calls onChange after every edit so the bound value can be read back through the
            // getters.
            iconInputLayout.editText.addTextChangedListener(BindingTextWatcher(listener))
        }

        @JvmStatic
        fun setErrorResource(iconInputLayout: IconInputLayout, errorResourceId: Int) {
            // An id of 0 clears the error; any other id is resolved to its string.
            iconInputLayout.setError(if (errorResourceId == 0) {
                null
            } else {
                iconInputLayout.context.getString(errorResourceId)
            })
        }
    }

    /**
     * Adapts a data binding AfterTextChanged callback to TextChangeListener; a null listener makes
     * it a no-op.
     */
    private class AfterTextChangedWatcher(
        private val listener: TextViewBindingAdapter.AfterTextChanged?
    ) : TextChangeListener {
        override fun afterTextChanged(editable: Editable) {
            listener?.afterTextChanged(editable)
        }
    }

    /**
     * Forwards each edit as onChange without passing the text.
     */
    private class BindingTextWatcher(private val listener: InverseBindingListener?) : TextChangeListener {
        override fun afterTextChanged(editable: Editable) {
            listener?.onChange()
        }
    }

}

/**
 * Keys shared by save and restore; they must stay identical in both.
 */
private const val HINT_KEY = "editTextHint"
private const val SUPER_STATE_KEY = "superSavedInstanceState"
private const val TEXT_KEY = "editTextValue"
