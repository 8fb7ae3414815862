/*
 * Builds ViewModelProvider.Factory objects for NewLiveGroupViewModel that pair per-screen inputs
 * with shared services. The outer class keeps a Context, a ChatManager and a DispatcherProvider
 * from its constructor. createFactory copies those three into a new Factory together with the
 * contact, avatar source and preview passed in. That Factory's create then hands all six to the
 * view model constructor in a fixed order.
 */
package com.lornelin.feature.home.chat.livegroup;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.user.UserFilterModel;
import com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarSource;
import com.lornelin.feature.home.chat.shared.preview.ContactPreviewFilterable;

public final class LiveGroupViewModelFactory {
  private final Context context;

  private final ChatManager chatManager;

  private final DispatcherProvider dispatcherProvider;

  public LiveGroupViewModelFactory(Context context, ChatManager chatManager,
      DispatcherProvider dispatcherProvider) {
    this.context = context;
    this.chatManager = chatManager;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Each call returns a fresh Factory: the outer services are shared by every factory made here,
   * while contact, detail and preview belong to that one factory only.
   */
  public Factory createFactory(UserFilterModel contact, GroupAvatarSource detail, ContactPreviewFilterable preview) {
    return new Factory(contact, detail, preview, this.context, this.chatManager,
        this.dispatcherProvider);
  }

  public static final class Factory implements ViewModelProvider.Factory {
    private UserFilterModel contact;

    private GroupAvatarSource detail;

    private ContactPreviewFilterable preview;

    private Context context;

    private ChatManager chatManager;

    private DispatcherProvider dispatcherProvider;

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new NewLiveGroupViewModel(contact, detail, preview, context, chatManager,
          dispatcherProvider);
    }

    /**
     * Private, so instances come only from createFactory.
     */
    private Factory(UserFilterModel contact, GroupAvatarSource detail, ContactPreviewFilterable preview,
        Context context, ChatManager chatManager, DispatcherProvider dispatcherProvider) {
      this.contact = contact;
      this.detail = detail;
      this.preview = preview;
      this.context = context;
      this.chatManager = chatManager;
      this.dispatcherProvider = dispatcherProvider;
    }
  }
}
