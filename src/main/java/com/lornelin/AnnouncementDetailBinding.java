/*
 * Abstract base for the announcement detail layout: it stores one TextView and a protected
 * AnnouncementItemViewModel2 slot. No setter or getter is declared here, so only subclasses assign
 * and read the view model.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.announcement.detail.AnnouncementItemViewModel2;

public abstract class AnnouncementDetailBinding extends ViewDataBinding {
    public final TextView mTextView;
    protected AnnouncementItemViewModel2 mViewModel;

    protected AnnouncementDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTextView = textView;
    }
}
