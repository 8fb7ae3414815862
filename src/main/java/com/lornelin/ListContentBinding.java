/*
 * Binding base for a list layout. It keeps four of the views handed to its constructor as public
 * fields: a stub for the current chat user, the leave-group and add-participants texts, and the
 * identities recycler.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListContentBinding extends ViewDataBinding {

    /**
     * ViewStubProxy wraps a ViewStub, so the view behind it does not exist until the stub is
     * inflated.
     */
    public final ViewStubProxy currentChatUser;
    public final TextView leaveGroup;
    public final RecyclerView identitiesRecyclerView;
    public final TextView addParticipants;

    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView addParticipants
        , android.widget.FrameLayout contentFrame
        , androidx.databinding.ViewStubProxy currentChatUser
        , android.widget.FrameLayout errorFrame
        , android.view.View divider
        , android.widget.TextView leaveGroup
        , android.widget.FrameLayout loadingFrame
        , android.view.View headerView
        , android.view.View footerView
        , androidx.recyclerview.widget.RecyclerView identitiesRecyclerView
        , android.view.View spacer
        , android.widget.TextView subtitleText
        , android.view.View shadowView
        , android.widget.TextView actionText
        ) {
        // The other views passed in are not stored, so they cannot be reached through this
        // binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.currentChatUser = currentChatUser;
        this.leaveGroup = leaveGroup;
        this.identitiesRecyclerView = identitiesRecyclerView;
        this.addParticipants = addParticipants;
    }

}
