/*
 * AndroidInjector typed to ChatContactsPickerActivity, adding no members to the inherited inject.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.contacts.ChatContactsPickerActivity;

import dagger.android.AndroidInjector;

public interface ChatContactsPickerActivitySubcomponent extends AndroidInjector<ChatContactsPickerActivity> {
}
