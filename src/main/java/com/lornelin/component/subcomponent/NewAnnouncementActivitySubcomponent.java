/*
 * Injector contract for NewAnnouncementActivity, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.announcement.NewAnnouncementActivity;

import dagger.android.AndroidInjector;

public interface NewAnnouncementActivitySubcomponent extends AndroidInjector<NewAnnouncementActivity> {
}
