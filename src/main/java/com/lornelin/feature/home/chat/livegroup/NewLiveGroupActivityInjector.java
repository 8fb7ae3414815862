/*
 * Static setters store a preview view model factory, a live group view model factory and a
 * ViewModelProvider.Factory into fields of a NewLiveGroupActivity; each must run before the
 * activity reads its field.
 */
package com.lornelin.feature.home.chat.livegroup;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.feature.home.chat.shared.preview.ChatContactPreviewViewModelFactory;

public final class NewLiveGroupActivityInjector {
  public static void injectPreviewFactory(NewLiveGroupActivity instance,
      ChatContactPreviewViewModelFactory previewViewModelFactory) {
    // The previewViewModelFactory argument lands in the field
    // chatContactsPreviewViewModelFactoryBuilder.
    instance.chatContactsPreviewViewModelFactoryBuilder = previewViewModelFactory;
  }

  public static void injectLiveGroupFactory(NewLiveGroupActivity instance,
      LiveGroupViewModelFactory liveGroupViewModelFactory) {
    instance.viewModelFactoryBuilder = liveGroupViewModelFactory;
  }

  public static void injectViewModelFactory(NewLiveGroupActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    // The factory goes into the field named viewModelProvider.
    instance.viewModelProvider = viewModelFactory;
  }
}
