/*
 * Holds an image and a title text view for a notification item, with a protected
 * NotificationBindings field that subclasses can set; no getter is declared.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.notification.NotificationBindings;

public abstract class NotificationItemBinding extends ViewDataBinding {

    public final ImageView imageView;
    public final TextView titleView;
    /**
     * Typed as NotificationBindings although named mViewModel; only subclasses can reach it.
     */
    protected NotificationBindings mViewModel;

    protected NotificationItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView imageView
        , TextView titleView
        , Guideline topGuideline
            ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
        this.titleView = titleView;
    }
}
