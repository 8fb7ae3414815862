/*
 * Static setters that give an AnnouncementInfoActivity its two factory builders, the
 * AnnouncementInfoViewModelFactory and the ChatContactPreviewViewModelFactory, each stored in its
 * field by direct assignment.
 */
package com.lornelin.feature.home.chat.announcement.info;

import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewViewModelFactory;

public final class AnnouncementInfoActivityInjector {
  public static void injectViewModelFactory(AnnouncementInfoActivity instance,
      AnnouncementInfoViewModelFactory viewModelFactory) {
    instance.announcementInfoViewModelFactoryBuilder = viewModelFactory;
  }

  public static void injectPreview(AnnouncementInfoActivity instance,
      ChatContactPreviewViewModelFactory mChatContactsPreviewFactoryBuilder) {
    instance.chatContactsPreviewViewModelFactoryBuilder = mChatContactsPreviewFactoryBuilder;
  }
}
