/*
 * Binds a layout whose only bound view is a FrameLayout at binding index 0, with no variables and
 * no observables. The public constructor walks the root with mapBindings, and the private one
 * takes the resulting array, clears the view's binding tag, records this binding on the root and
 * schedules a first pass. invalidateAll sets bit 0x1 and requests a rebind, hasPendingBindings
 * reports any nonzero flag, and executeBindings only clears the flag.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FrameLayoutBinding2 extends AbstractBinding {

	public FrameLayoutBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private FrameLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero observable slots: nothing here calls updateRegistration, so onFieldChange has no
		// field to react to and returns false.
		super(bindingComponent, root, 0
			);
		this.frameLayout = (FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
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

	/**
	 * Only resets the dirty flag; with no variables or observables there is no view property to
	 * update.
	 */
	@Override
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private  long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		sViewsWithIds = null;
	}

// views
	private final FrameLayout frameLayout;
}
