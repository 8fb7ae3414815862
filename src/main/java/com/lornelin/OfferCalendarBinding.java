/*
 * Declares the binding for the offer calendar layout and exposes its MaterialCalendarView as
 * offerCalendar. The view model is passed only through the abstract setViewModel, and this class
 * offers no getter for it.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel;

public abstract class OfferCalendarBinding extends ViewDataBinding {
  public final MaterialCalendarView offerCalendar;

  protected OfferCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCalendarView calendar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.offerCalendar = calendar;
  }

  public abstract void setViewModel(OfferCalendarViewModel viewModel);
}
