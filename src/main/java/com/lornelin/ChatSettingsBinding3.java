/*
 * Holds the avatar, name, subtitle, status and title views of a chat settings layout, plus a
 * protected slot for a ChatSettingsViewModel2. Subclasses supply the views through the protected
 * constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel2;

public abstract class ChatSettingsBinding3 extends ViewDataBinding {

    public final ImageView avatarView;

    public final TextView nameView;

    public final TextView subtitleView;

    public final TextView statusView;

    public final TextView titleView;

    protected ChatSettingsViewModel2 mSettings;

    protected ChatSettingsBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatarView
        , TextView nameView
        , TextView subtitleView
        , TextView statusView
        , Guideline guidelineStart
        , TextView titleView
        , Guideline guidelineEnd
        ) {
        // Of the seven view arguments, guidelineStart and guidelineEnd are accepted but not
        // stored, so only five views become fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.subtitleView = subtitleView;
        this.statusView = statusView;
        this.titleView = titleView;
    }
}
