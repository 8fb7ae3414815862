package com.lornelin.feature.home.chat.contacts.picker.list;

import com.lornelin.component.EventBus;

/**
 * Static setters that assign dependencies straight into ContactListFragment fields, with no null
 * checks.
 */
public final class ContactListFragmentInjector {

  public static void setAppComponent(ContactListFragment target, EventBus appComponent) {
    target.bus = appComponent;
  }

  public static void setViewModelFactory(ContactListFragment target,
      ContactListViewModelFactory viewModelFactory) {
    target.viewModelFactoryBuilder = viewModelFactory;
  }
}
