/*
 * Abstract ViewDataBinding base whose constructor receives a badge TextView and an icon ImageView
 * from the subclass and forwards the component, root and field count to ViewDataBinding.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationBaseBinding extends ViewDataBinding {
	protected NotificationBaseBinding(final Object compoent,
                                      final View root, final int localFieldCount, final TextView badge, final ImageView notificationIcon
) {
		super(compoent, root, localFieldCount);
	}
}
