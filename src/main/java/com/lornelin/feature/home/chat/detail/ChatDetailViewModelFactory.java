/*
 * Creates the chat-detail MessageListViewModel for one conversation. The outer factory is built
 * once with eleven app-wide collaborators, from the Android Context and NotificationManager to the
 * message cache, and withChat binds a chat id and a participant id to them in a new Creator. The
 * Creator acts as the ViewModelProvider.Factory. Its create call passes all thirteen values, ids
 * first, to the view model's constructor in the order they were given here.
 */
package com.lornelin.feature.home.chat.detail;

import android.app.NotificationManager;
import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.chat.ChatStorage;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.component.conversation.MessageCache;
import com.lornelin.locale.UserPreferences;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.contractor.discovery.UserCache;
import com.lornelin.analytics.AnalyticsTracker;

/**
 * Holds no per-chat state, so a single instance can produce Creators for any number of
 * conversations.
 */
public final class ChatDetailViewModelFactory {
  private final Context context;

  private final UserPreferences sharedPreferencesManager;

  private final UserCache userCache;

  private final AnalyticsTracker analyticsManager;

  private final RxSchedulers appDependencies;

  private final DispatcherProvider dispatcherProvider;

  private final ChatManager chatManager;

  private final ChatStorage chatStorage;

  private final CurrentUserRouter currentUserRouter;

  private final NotificationManager notificationManager;

  private final MessageCache messageCache;

  /**
   * Only stores the references and checks none of them, so a null given here reaches
   * MessageListViewModel unchanged when create runs.
   */
  public ChatDetailViewModelFactory(Context context, UserPreferences sharedPreferencesManager,
      UserCache userCache, AnalyticsTracker analyticsManager, RxSchedulers appDependencies,
      DispatcherProvider dispatcherProvider, ChatManager chatManager, ChatStorage chatStorage,
      CurrentUserRouter currentUserRouter, NotificationManager notificationManager,
      MessageCache messageCache) {
    this.context = context;
    this.sharedPreferencesManager = sharedPreferencesManager;
    this.userCache = userCache;
    this.analyticsManager = analyticsManager;
    this.appDependencies = appDependencies;
    this.dispatcherProvider = dispatcherProvider;
    this.chatManager = chatManager;
    this.chatStorage = chatStorage;
    this.currentUserRouter = currentUserRouter;
    this.notificationManager = notificationManager;
    this.messageCache = messageCache;
  }

  /**
   * Builds a fresh Creator on each call by pairing chatId and participantId with the shared
   * collaborators. Nothing is validated, so empty or null ids pass through as they are. The two
   * ids come first in the Creator's argument list, ahead of the eleven stored references.
   */
  public Creator withChat(String chatId, String participantId) {
    return new Creator(chatId,
        participantId,
        context,
        sharedPreferencesManager,
        userCache,
        analyticsManager,
        appDependencies,
        dispatcherProvider,
        chatManager,
        chatStorage,
        currentUserRouter,
        notificationManager,
        messageCache);
  }

  /**
   * Captures one chat's ids plus the factory's collaborators and keeps them for every create call
   * it serves. Because its constructor is private, it can only be obtained through withChat.
   */
  public static final class Creator implements ViewModelProvider.Factory {
    /**
     * chatId and participantId are the only per-chat values; they are set once in the constructor
     * and read by create.
     */
    private String chatId;

    private String participantId;

    private final Context context;

    private final UserPreferences sharedPreferencesManager;

    private final UserCache userCache;

    private final AnalyticsTracker analyticsManager;

    private final RxSchedulers appDependencies;

    private final DispatcherProvider dispatcherProvider;

    private final ChatManager chatManager;

    private final ChatStorage chatStorage;

    private final CurrentUserRouter currentUserRouter;

    private final NotificationManager notificationManager;

    private final MessageCache messageCache;

    /**
     * modelClass is ignored and the result is always a MessageListViewModel, so asking for another
     * class throws ClassCastException at the caller. ViewModelProvider calls this only when its
     * store has no instance for the key. A later withChat with other ids on the same owner and key
     * therefore gets the existing ViewModel back.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      //noinspection unchecked
      return (T) new MessageListViewModel(
          chatId,
          participantId,
          context,
          sharedPreferencesManager,
          userCache,
          analyticsManager,
          appDependencies,
          dispatcherProvider,
          chatManager,
          chatStorage,
          currentUserRouter,
          notificationManager,
          messageCache);
    }

    /**
     * Called only from withChat. The argument order must match that call, because several
     * parameters share a type, and a swap such as chatId with participantId would still compile.
     */
    private Creator(String chatId, String participantId, Context context,
        UserPreferences sharedPreferencesManager, UserCache userCache,
        AnalyticsTracker analyticsManager, RxSchedulers appDependencies,
        DispatcherProvider dispatcherProvider, ChatManager chatManager, ChatStorage chatStorage,
        CurrentUserRouter currentUserRouter, NotificationManager notificationManager,
        MessageCache messageCache) {
      this.chatId = chatId;
      this.participantId = participantId;
      this.context = context;
      this.sharedPreferencesManager = sharedPreferencesManager;
      this.userCache = userCache;
      this.analyticsManager = analyticsManager;
      this.appDependencies = appDependencies;
      this.dispatcherProvider = dispatcherProvider;
      this.chatManager = chatManager;
      this.chatStorage = chatStorage;
      this.currentUserRouter = currentUserRouter;
      this.notificationManager = notificationManager;
      this.messageCache = messageCache;
    }
  }
}
