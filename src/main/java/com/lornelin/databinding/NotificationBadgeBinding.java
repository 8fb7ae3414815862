package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binds a notification badge layout: a ConstraintLayout root found by binding tag at index 0 plus
 * an icon and a badge text found by id. The public constructor collects three views with
 * mapBindings; the private one passes the icon and badge to NotificationBaseBinding, clears the
 * root's tag, marks the root as owned by this binding and schedules a first pass. There are no
 * variables or observables, so executeBindings only clears the dirty flag that invalidateAll set
 * to 0x1.
 */
public class NotificationBadgeBinding extends NotificationBaseBinding {

	public NotificationBadgeBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
	}
	/**
	 * bindings[1] is the notification_icon view and bindings[2] the badge, as mapped in
	 * sViewsWithIds; index 0 is the tagged root.
	 */
	private NotificationBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (TextView) bindings[2]
			, (ImageView) bindings[1]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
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
	private  long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		sIncludes = null;
		// Both views are located by resource id rather than by binding tag, which is why they get
		// fixed slots 1 and 2 here.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.notification_icon, 1);
		sViewsWithIds.put(R.id.badge, 2);
	}

// views
	private final ConstraintLayout rootLayout;
}
