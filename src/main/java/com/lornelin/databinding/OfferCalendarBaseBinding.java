/*
 * Abstract binding base for the offer calendar screen. It holds the OfferCalendarViewModel and
 * exposes the filter subheader binding, calendar view, state layout and swipe-refresh layout as
 * public final fields, filled from the views the subclass resolves. Setting the view model is left
 * abstract so the subclass can mark its views dirty.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.ButtonTextBinding;
import com.lornelin.feature.home.offer.calendar.OfferCalendarView;
import com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class OfferCalendarBaseBinding extends ViewDataBinding {
	/**
	 * Subclasses assign it in setViewModel together with a dirty bit; getViewModel just returns it
	 * and is null until a view model is set.
	 */
	protected OfferCalendarViewModel viewModel;
	public final ButtonTextBinding filterSubheader;
	public final OfferCalendarView offerCalendar;
	public final StateLayout stateLayout;
	public final SwipeRefreshLayout swipeRefresh;

	protected OfferCalendarBaseBinding(final Object compoent,
                                       final View root, final int localFieldCount, final ImageView availableIcons, final TextView availableIconsLabel, final ImageView bookedIcon, final ButtonTextBinding subheader, final OfferCalendarView offerCalendar, final NestedScrollView scrollContent, final StateLayout stateLayout, final SwipeRefreshLayout swipeRefresh
) {
		super(compoent, root, localFieldCount);
		this.filterSubheader = subheader;
		this.offerCalendar = offerCalendar;
		this.stateLayout = stateLayout;
		this.swipeRefresh = swipeRefresh;
	}

	public OfferCalendarViewModel getViewModel() {
	    return viewModel;
	}

	public abstract void setViewModel(OfferCalendarViewModel ViewModel) ;
}
