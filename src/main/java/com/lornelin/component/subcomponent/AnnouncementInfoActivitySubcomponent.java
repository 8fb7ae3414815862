/*
 * AndroidInjector typed to AnnouncementInfoActivity, so its inject method takes only that
 * activity.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.chat.announcement.info.AnnouncementInfoActivity;

import dagger.android.AndroidInjector;

public interface AnnouncementInfoActivitySubcomponent extends AndroidInjector<AnnouncementInfoActivity> {
}
