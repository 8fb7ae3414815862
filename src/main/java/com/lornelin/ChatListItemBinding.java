/*
 * Holds the views of one chat list row: an avatar image and four text views for title, subtitle,
 * time and badge, so callers can fill them without looking views up.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.list.ConversationListViewModel;

public abstract class ChatListItemBinding extends ViewDataBinding {

    public final ImageView avatar;
    public final TextView titleText;
    public final TextView subtitle;
    public final TextView timeText;
    public final TextView badge;
    /**
     * A protected ConversationListViewModel field; this class declares no accessor for it, so only
     * subclasses read or write it.
     */
    protected ConversationListViewModel mViewModel;

    protected ChatListItemBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView avatar
        , TextView titleText
        , TextView subtitle
        , TextView timeText
        , TextView badge
            ) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.titleText = titleText;
        this.subtitle = subtitle;
        this.timeText = timeText;
        this.badge = badge;
    }
}
