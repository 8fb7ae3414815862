/*
 * Static setters that write five collaborators into a ChatDetailActivity: the chat manager, the
 * deep-link manager, the conversation state used as pnPushGuard, the detail view-model factory and
 * the user preferences. Each setter assigns its argument directly to the target's field, so those
 * fields must be reachable from this package.
 */
package com.lornelin.feature.home.chat.detail;

import com.lornelin.chat.pubnub.PnConversationState;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.managers.DeepLinkManager;

public final class ChatDetailActivityInjector {

  public static void setChatManager(ChatDetailActivity target, ChatManager chatManager) {
    target.chatManager = chatManager;
  }

  public static void setDeepLinkManager(ChatDetailActivity target, DeepLinkManager deepLinkManager) {
    target.deepLinkManager = deepLinkManager;
  }


  /**
   * The conversation state is stored under the field name pnPushGuard, and its value is not
   * checked.
   */
  public static void setPnPushGuard(ChatDetailActivity target,
      PnConversationState pnPushGuard) {
    target.pnPushGuard = pnPushGuard;
  }

  public static void setViewModelFactory(ChatDetailActivity target,
                                  ChatDetailViewModelFactory viewModelFactory) {
    target.pubNubChatDetailViewModelFactory = viewModelFactory;
  }

  public static void setSharedPreferencesManager(ChatDetailActivity target,
                            UserPreferences sharedPreferencesManager) {
    target.sharedPreferencesManager = sharedPreferencesManager;
  }
}
