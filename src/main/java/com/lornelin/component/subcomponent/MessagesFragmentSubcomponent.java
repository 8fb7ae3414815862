/*
 * AndroidInjector typed to MessagesFragment, with no members of its own.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.list.MessagesFragment;

import dagger.android.AndroidInjector;

public interface MessagesFragmentSubcomponent extends AndroidInjector<MessagesFragment> {
}
