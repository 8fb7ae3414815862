/*
 * Builds contact-picker list view models in two steps. The outer factory holds the preferences,
 * search pager and schedulers that every picker screen shares, and withMode copies them, together
 * with one ContactPickerMode, into a new Creator. The Creator is the ViewModelProvider.Factory
 * handed to the framework, and its create call passes the mode and the three dependencies to a new
 * ContactsListViewModel.
 */
package com.lornelin.feature.home.chat.contacts.picker.list;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.locale.UserPreferences;

public final class ContactListViewModelFactory {
  private final UserPreferences chatRepository;

  private final ContactSearchPager contactsProvider;

  private final RxSchedulers appDependencies;

  public ContactListViewModelFactory(UserPreferences chatRepository,
      ContactSearchPager contactsProvider, RxSchedulers appDependencies) {
    this.chatRepository = chatRepository;
    this.contactsProvider = contactsProvider;
    this.appDependencies = appDependencies;
  }

  /**
   * Each call returns a new Creator, and the factory itself stores no mode, so one instance can
   * serve pickers in different modes.
   */
  public Creator withMode(ContactPickerMode mode) {
    return new Creator(mode,
        chatRepository,
        contactsProvider,
        appDependencies);
  }

  public static final class Creator implements ViewModelProvider.Factory {
    private ContactPickerMode mode;

    private final UserPreferences chatRepository;

    private final ContactSearchPager contactsProvider;

    private final RxSchedulers appDependencies;

    /**
     * modelClass is not consulted and a ContactsListViewModel is always built, so the unchecked
     * cast only fails, with a ClassCastException, at a caller that expected another type.
     */
    @SuppressWarnings("unchecked")
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      //noinspection unchecked
      return (T) new ContactsListViewModel(
          mode,
          chatRepository,
          contactsProvider,
          appDependencies );
    }

    private Creator(ContactPickerMode mode, UserPreferences chatRepository,
        ContactSearchPager contactsProvider, RxSchedulers appDependencies) {
      this.mode = mode;
      this.chatRepository = chatRepository;
      this.contactsProvider = contactsProvider;
      this.appDependencies = appDependencies;
    }
  }
}
