/*
 * Static helpers that give an OfferCalendarFragment its event bus and view model factory, each
 * storing its argument in the fragment's field without any check.
 */
package com.lornelin.feature.home.offer.calendar;

import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.EventBus;

public final class OfferCalendarFragmentInjector {
  public static void injectComponent(OfferCalendarFragment instance, EventBus component) {
    instance.bus = component;
  }

  public static void injectViewModelFactory(OfferCalendarFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
