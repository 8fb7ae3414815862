/*
 * Binds a layout made of one TextInputEditText at index 0, which is handed to the
 * BaseTextInputLayoutBinding constructor. The public constructor collects the view with
 * mapBindings, and the private one clears the tag of the textInput view, records this binding on
 * the root and calls invalidateAll. The binding has no variables or observables, so its one pass
 * just zeroes the dirty flag that invalidateAll set to 0x1.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public class TextInputEditTextBinding extends BaseTextInputLayoutBinding {

	public TextInputEditTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private TextInputEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable slots: nothing is registered, so onFieldChange always returns false.
		super(bindingComponent, root, 0
			, (TextInputEditText) bindings[0]
			);
		this.textInput.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				mDirtyFlags = 0x1L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}
}
