/*
 * Abstract binding that holds a toolbar and a PhoneBookViewModel variable named preferences; the
 * container FrameLayout passed to the constructor is not kept.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class DiscoverPreferencesBinding extends ViewDataBinding {

    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until a subclass's setPreferences stores a value; getPreferences returns it unchanged.
     */
    protected com.lornelin.feature.home.discover.shared.preferences.PhoneBookViewModel preferences;

    protected DiscoverPreferencesBinding(Object bindingComponent, View root, int localFieldCount, Toolbar toolbar, FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
    }

    public abstract void setPreferences(com.lornelin.feature.home.discover.shared.preferences.PhoneBookViewModel Preferences);

    public com.lornelin.feature.home.discover.shared.preferences.PhoneBookViewModel getPreferences() {
        return preferences;
    }

}
