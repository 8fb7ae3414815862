/*
 * Abstract ViewDataBinding base that exposes one public TextInputEditText, which the subclass
 * resolves from the layout and passes in with the usual component, root and field count.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class EditTextBaseBinding extends ViewDataBinding {
	public final TextInputEditText editText;

	protected EditTextBaseBinding(final Object compoent,
                                  final View root, final int localFieldCount, final TextInputEditText editText
) {
		super(compoent, root, localFieldCount);
		this.editText = editText;
	}
}
