/*
 * Injector contract for AnnouncementsActivity; its inherited inject method accepts that activity.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.announcement.detail.AnnouncementsActivity;

import dagger.android.AndroidInjector;

public interface AnnouncementsActivitySubcomponent extends AndroidInjector<AnnouncementsActivity> {
}
