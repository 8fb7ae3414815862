/*
 * Abstract holder for a two-button layout. It exposes both buttons and keeps a ProfileViewModel in
 * mContent for a subclass to bind.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DiscoverBinding4 extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button firstButton;
    @NonNull
    public final android.widget.Button secondButton;
    // variables
    @Nullable
    protected com.lornelin.feature.home.discover.ProfileViewModel mContent;

    protected DiscoverBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button firstButton
        , android.widget.Button secondButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }
}
