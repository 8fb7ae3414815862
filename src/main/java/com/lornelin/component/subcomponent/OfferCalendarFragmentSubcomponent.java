/*
 * Injector contract for OfferCalendarFragment, built only on the inherited inject method.
 */
package com.lornelin.component.subcomponent;

import com.lornelin.feature.home.offer.calendar.OfferCalendarFragment;

import dagger.android.AndroidInjector;

public interface OfferCalendarFragmentSubcomponent extends AndroidInjector<OfferCalendarFragment> {
}
