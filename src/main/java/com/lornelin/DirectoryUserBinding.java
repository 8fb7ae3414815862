/*
 * Gives typed access to the views of a directory user card and to the UserItemViewModel it shows.
 * The views arrive once through the protected constructor and are fixed after that. The item is
 * read through getItem, but setItem is abstract, so a concrete subclass decides how a new item is
 * stored and how it reaches the views.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.directory.item.user.AreasOfWorkChips;
import com.lornelin.feature.home.directory.item.user.UserItemViewModel;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;

public abstract class DirectoryUserBinding extends ViewDataBinding {

    public final DetailActionButtonsView actionButtons;

    public final AreasOfWorkChips areasOfWork;

    public final ImageView avatarView;

    public final ImageView coverView;

    public final TextView nameView;

    public final TextView locationView;

    public final TextView bioView;

    protected UserItemViewModel item;

    protected DirectoryUserBinding(Object _bindingComponent, View _root, int _localFieldCount
        , DetailActionButtonsView actionButtons
        , AreasOfWorkChips areasOfWork
        , View bottomSeparator
        , ImageView avatarView
        , ImageView coverView
        , Guideline guidelineStart
        , Guideline guidelineTop
        , Guideline guidelineEnd
        , Guideline guidelineBottom
        , TextView nameView
        , TextView locationView
        , View middleSeparator
        , Guideline guidelineMiddle
        , TextView bioView
        , ImageView badgeView
        ) {
        // The separators, guidelines and badgeView are passed in but dropped. Only the seven views
        // assigned below are kept as fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButtons = actionButtons;
        this.areasOfWork = areasOfWork;
        this.avatarView = avatarView;
        this.coverView = coverView;
        this.nameView = nameView;
        this.locationView = locationView;
        this.bioView = bioView;
    }

    /**
     * Returns whatever a subclass last stored in item, or null if nothing has been stored.
     */
    public UserItemViewModel getItem() {
        return item;
    }

    public abstract void setItem(UserItemViewModel Item);
}
