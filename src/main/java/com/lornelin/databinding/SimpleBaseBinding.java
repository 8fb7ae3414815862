/*
 * Abstract ViewDataBinding base with no fields or methods beyond a constructor that forwards the
 * component, root and observable-field count.
 */
package com.lornelin.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SimpleBaseBinding extends ViewDataBinding {
	protected SimpleBaseBinding(final Object compoent,
                                final View root, final int localFieldCount) {
		super(compoent, root, localFieldCount);
	}

}
