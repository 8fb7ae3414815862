/*
 * Static setters that write an event bus and a view-model factory builder straight into a
 * ContactListFragment's fields, assigning each reference as given.
 */
package com.lornelin.feature.home.chat.contacts.picker.list;

import com.lornelin.component.EventBus;

public final class ContactListFragmentInjector {

  public static void setBus(ContactListFragment target, EventBus bus) {
    target.bus = bus;
  }

  public static void setViewModelFactory(ContactListFragment target,
      ContactListViewModelFactory viewModelFactory) {
    target.viewModelFactoryBuilder = viewModelFactory;
  }
}
