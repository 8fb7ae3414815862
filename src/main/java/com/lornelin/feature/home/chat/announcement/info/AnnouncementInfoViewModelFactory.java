/*
 * Holds no dependencies: createFactory wraps only a UserFilterModel, and the resulting
 * ViewModelFactory builds an AnnouncementInfoViewModel from that user.
 */
package com.lornelin.feature.home.chat.announcement.info;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.core.data.model.user.UserFilterModel;

public final class AnnouncementInfoViewModelFactory {
  public ViewModelFactory createFactory(UserFilterModel user) {
    return new ViewModelFactory(user);
  }

  public static final class ViewModelFactory implements ViewModelProvider.Factory {
    private UserFilterModel user;

    private ViewModelFactory(UserFilterModel user) {
      this.user = user;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // The requested modelClass is not consulted, and every call returns a new
        // AnnouncementInfoViewModel for the same stored user.
        return (T) new AnnouncementInfoViewModel(user);
    }
  }
}
