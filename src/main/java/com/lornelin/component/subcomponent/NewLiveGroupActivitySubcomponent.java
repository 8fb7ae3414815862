/*
 * AndroidInjector typed to NewLiveGroupActivity, adding nothing to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.livegroup.NewLiveGroupActivity;

import dagger.android.AndroidInjector;

public interface NewLiveGroupActivitySubcomponent extends AndroidInjector<NewLiveGroupActivity> {
}
