/*
 * Static setters that give a GroupDetailPickerFragment its GroupDetailViewModelFactory builder and
 * a StringProvider, each written straight into the fragment's field.
 */
package com.lornelin.feature.home.chat.contacts.group;

import com.lornelin.util.resources.StringProvider;

public final class GroupDetailPickerFragmentInjector {
  public static void injectViewModelFactory(GroupDetailPickerFragment instance,
      GroupDetailViewModelFactory viewModelFactory) {
    instance.groupDetailPickerViewModelFactoryBuilder = viewModelFactory;
  }

  public static void injectStringProvider(GroupDetailPickerFragment instance, StringProvider stringProvider) {
    instance.stringProvider = stringProvider;
  }
}
