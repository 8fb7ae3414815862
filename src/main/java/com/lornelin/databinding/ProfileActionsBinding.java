/*
 * Abstract binding for a profile card showing an avatar, name, subtitle, badge icon, status area
 * and action buttons. It carries the discover card view model that a subclass receives through
 * setProfile.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.discover.card.DiscoverCardViewModel;
import com.lornelin.feature.shared.profile.action.ProfileActionButtonsView;

public abstract class ProfileActionsBinding extends ViewDataBinding {

    public final ProfileActionButtonsView actionButtons;

    public final LinearLayout container;

    public final ImageView avatarView;

    public final RelativeLayout statusContainer;

    public final TextView subtitleText;

    public final ImageView badgeIcon;

    public final TextView nameText;

    /**
     * Views must be passed in exactly this order, which matches the field declarations one to one.
     */
    protected ProfileActionsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProfileActionButtonsView actionButtons
            , LinearLayout container
            , ImageView avatarView
            , RelativeLayout statusContainer
            , TextView subtitleText
            , ImageView badgeIcon
            , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);

        this.actionButtons = actionButtons;
        this.container = container;
        this.avatarView = avatarView;
        this.statusContainer = statusContainer;
        this.subtitleText = subtitleText;
        this.badgeIcon = badgeIcon;
        this.nameText = nameText;
    }

    public abstract void setProfile(DiscoverCardViewModel profile);

    /**
     * Returns the protected field as it is. It starts null and nothing here assigns it, so its
     * value depends on the subclass setter.
     */
    public DiscoverCardViewModel getProfile() {
        return profile;
    }

    /**
     * Protected so that a subclass setter can store into it.
     */
    protected DiscoverCardViewModel profile;

}
