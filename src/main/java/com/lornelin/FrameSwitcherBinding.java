/*
 * Exposes the parts of a toolbar button under toolbar-prefixed field names: a FrameLayout, an
 * icon, a text label and a ViewSwitcher.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.databinding.ViewDataBinding;

public abstract class FrameSwitcherBinding extends ViewDataBinding {

    public final FrameLayout toolbarButton;
    public final ImageView toolbarIcon;
    public final TextView toolbarText;
    public final ViewSwitcher toolbarViewSwitcher;

    protected FrameSwitcherBinding(Object bindingComponent, View root, int localFieldCount
        , FrameLayout container
        , ImageView icon
        , TextView label
        , ViewSwitcher switcher
            ) {
        super(bindingComponent, root, localFieldCount);
        // The constructor's argument names differ from the field names: container becomes
        // toolbarButton, icon becomes toolbarIcon, label becomes toolbarText and switcher becomes
        // toolbarViewSwitcher.
        this.toolbarButton = container;
        this.toolbarIcon = icon;
        this.toolbarText = label;
        this.toolbarViewSwitcher = switcher;
    }

}
