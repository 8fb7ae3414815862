/*
 * Abstract base for an announcement item layout: it stores the single TextView passed to its
 * constructor and keeps a protected AnnouncementItemViewModel slot, which only subclasses can read
 * or assign because no setter or getter is declared here.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.announcement.detail.AnnouncementItemViewModel;

public abstract class AnnouncementBinding extends ViewDataBinding {
    public final TextView mTextView;
    protected AnnouncementItemViewModel mViewModel;

    protected AnnouncementBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = textView;
    }
}
