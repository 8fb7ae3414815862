/*
 * Static setters that each assign one dependency to an ImageUploadService field and do nothing
 * else: injectServiceComponent writes a ChatManager to chatManager, and
 * injectNotificationRepository writes a ChannelRepository to pnChannelRepository.
 */
package com.lornelin.component;

import android.app.NotificationManager;

import com.lornelin.component.conversation.ChatManager;
import com.lornelin.feature.chat.repository.ChannelRepository;

public final class ImageUploadService_MembersInjector {
  public static void injectServiceComponent(ImageUploadService instance, ChatManager serviceComponent) {
    instance.chatManager = serviceComponent;
  }

  public static void injectNotificationManager(ImageUploadService instance,
      NotificationManager notificationManager) {
    instance.notificationManager = notificationManager;
  }

  public static void injectNotificationRepository(ImageUploadService instance,
      ChannelRepository pnChannelRepository) {
    instance.pnChannelRepository = pnChannelRepository;
  }
}
