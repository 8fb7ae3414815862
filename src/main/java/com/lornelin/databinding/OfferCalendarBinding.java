/*
 * Drives the offer calendar screen from an OfferCalendarViewModel: card visibility, the calendar's
 * day list, the state layout and the refresh spinner each follow one observable of the view model,
 * and an included filter subheader binding is rebound alongside. setViewModel and the observable
 * callbacks only set bits in mDirtyFlags and request a rebind; executeBindings copies and clears
 * those bits under the lock, re-reads and re-registers only the observables whose mask is hit,
 * then pushes values into the views. invalidateAll and hasPendingBindings also cover the
 * subheader.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lornelin.ButtonTextBinding;
import com.lornelin.core.data.model.business.offer.OfferCalendarDayInfo;
import com.lornelin.feature.home.offer.calendar.OfferCalendarView;
import com.lornelin.feature.home.offer.calendar.OfferCalendarViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class OfferCalendarBinding extends OfferCalendarBaseBinding {

	public OfferCalendarBinding(DataBindingComponent bindingComponent, View root) {
		// Ten binding slots: indexes 0 to 5 come from tagged views and the include, and 6 to 9
		// from the ids in sViewsWithIds.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private OfferCalendarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Five observable slots, matching localFieldId 0 to 4 in onFieldChange; slots 1 to 4 are
		// registered in executeBindings.
		super(bindingComponent, root, 5
			, (ImageView) bindings[7]
			, (TextView) bindings[8]
			, (ImageView) bindings[9]
			, (ButtonTextBinding) bindings[5]
			, (OfferCalendarView) bindings[2]
			, (NestedScrollView) bindings[6]
			, (StateLayout) bindings[3]
			, (SwipeRefreshLayout) bindings[0]
			);
		// Makes this binding the container of the included subheader, so rebind requests from the
		// subheader are routed through this binding.
		setContainedBinding(this.filterSubheader);
		this.rootLayout = (ConstraintLayout) bindings[1];
		this.rootLayout.setTag(null);
		this.calendarCard = (CardView) bindings[4];
		this.calendarCard.setTag(null);
		this.offerCalendar.setTag(null);
		this.stateLayout.setTag(null);
		this.swipeRefresh.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x40 is the full-invalidate bit; every mask in executeBindings includes it, so
				// the next pass refreshes every view.
				mDirtyFlags = 0x40L;
		}
		filterSubheader.invalidateAll();
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		// A pending change in the included subheader counts too, even when this binding's own
		// flags are clear.
		if (filterSubheader.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable)  {
		boolean variableSet = true;
		// 15 is the only id accepted; any other id returns false and changes nothing.
		if (15 == variableId) {
			setViewModel((OfferCalendarViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(OfferCalendarViewModel ViewModel) {
		this.viewModel = ViewModel;
		synchronized(this) {
			// 0x20 is part of all four view masks, so a new view model makes the next pass re-read
			// and re-register every observable.
			mDirtyFlags |= 0x20L;
		}
		notifyPropertyChanged(15);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each slot sets its own dirty bit: 0 sets 0x1, 1 sets 0x2, 2 sets 0x4, 3 sets 0x8 and 4
		// sets 0x10.
		switch (localFieldId) {
			case 0 :
				return onChangeSubheader((ButtonTextBinding) object, fieldId);
			case 1 :
				return onChangeVisible((ObservableBoolean) object, fieldId);
			case 2 :
				return onChangeState((ObservableField<StateLayout.State>) object, fieldId);
			case 3 :
				return onChangeContent((ObservableList<OfferCalendarDayInfo>) object, fieldId);
			case 4 :
				return onChangeRefreshing((ObservableBoolean) object, fieldId);
		}
		return false;
	}
	private boolean onChangeSubheader(ButtonTextBinding Subheader, int fieldId) {
		// Only fieldId 0, a change reported for the whole object, marks the slot dirty; this holds
		// for all five handlers below.
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x1L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeVisible(ObservableBoolean Visible, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x2L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeState(ObservableField<StateLayout.State> State, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x4L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeContent(ObservableList<OfferCalendarDayInfo> Content, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x8L;
				}
				return true;
			}
		}
		return false;
	}
	private boolean onChangeRefreshing(ObservableBoolean Refreshing, int fieldId) {
		switch (fieldId) {
			case 0: {
				synchronized(this) {
						mDirtyFlags |= 0x10L;
				}
				return true;
			}
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copying and zeroing under the lock means changes arriving during the pass set fresh
			// bits for the next pass.
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		int stateGetValue = 0;
		boolean visibleGet = false;
		ObservableList<OfferCalendarDayInfo> content = null;
		boolean refreshingGet = false;
		OfferCalendarViewModel viewModel = this.viewModel;

		// 0x7e is every bit except the subheader's 0x1, so a subheader-only change skips all
		// view-model reads and only reaches executeBindingsOn.
		if ((dirtyFlags & 0x7eL) != 0) {
			if ((dirtyFlags & 0x62L) != 0) {
					ObservableBoolean visible = null;
					if (viewModel != null) {
						// read viewModel.showCalendar
						visible = viewModel.getShowCalendar();
					}
					// Registering null, when there is no view model, drops any listener left in
					// slot 1 by a previous one.
					updateRegistration(1, visible);

					if (visible != null) {
						// read viewModel.showCalendar.get()
						visibleGet = visible.get();
					}
			}
			if ((dirtyFlags & 0x64L) != 0) {
					ObservableField<StateLayout.State> state = null;
					if (viewModel != null) {
						// read viewModel.stateLayoutState
						state = viewModel.getStateLayoutState();
					}
					updateRegistration(2, state);

					StateLayout.State state1 = null;
					if (state != null) {
						// read viewModel.stateLayoutState.get()
						state1 = state.get();
					}

					// If the view model, the field or its value is null, stateGetValue stays 0 and
					// setState receives 0.
					if (state1 != null) {
						// read viewModel.stateLayoutState.get().getValue()
						stateGetValue = state1.getValue();
					}
			}
			if ((dirtyFlags & 0x68L) != 0) {
					if (viewModel != null) {
						// read viewModel.offerDays
						content = viewModel.getOfferDays();
					}
					updateRegistration(3, content);
			}
			if ((dirtyFlags & 0x70L) != 0) {
					ObservableBoolean refreshing = null;
					if (viewModel != null) {
						// read viewModel.isLoading
						refreshing = viewModel.isLoading();
					}
					updateRegistration(4, refreshing);

					if (refreshing != null) {
						// read viewModel.isLoading.get()
						refreshingGet = refreshing.get();
					}
			}
		}
		// Example: if only showCalendar changes, dirtyFlags is 0x2, so only this block and the
		// matching read block run; the other three views are untouched.
		if ((dirtyFlags & 0x62L) != 0) {
			ViewKt.setIsVisible(this.calendarCard, visibleGet);
		}
		if ((dirtyFlags & 0x68L) != 0) {
			this.offerCalendar.setContent(content);
		}
		if ((dirtyFlags & 0x64L) != 0) {
			this.stateLayout.setState(stateGetValue);
		}
		if ((dirtyFlags & 0x70L) != 0) {
			this.swipeRefresh.setRefreshing(refreshingGet);
		}
		// Runs the subheader's pending bindings on every pass, whatever bits were set here.
		executeBindingsOn(filterSubheader);
	}
	// dirty flag
	private long mDirtyFlags = -1L;

	private static final ViewDataBinding.IncludedLayouts sIncludes;

	private static final SparseIntArray sViewsWithIds;

	static {
		// Index 1, the ConstraintLayout, holds an include of item_filter_subheader whose binding
		// lands at index 5.
		sIncludes = new ViewDataBinding.IncludedLayouts(10);
		sIncludes.setIncludes(1, new String[] {"item_filter_subheader"},
			new int[] {5},
			new int[] {R.layout.item_filter_subheader});
		// Untagged views located by resource id fill indexes 6 to 9 of the bindings array.
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.scroll_content, 6);
		sViewsWithIds.put(R.id.available_icons, 7);
		sViewsWithIds.put(R.id.available_icons_label, 8);
		sViewsWithIds.put(R.id.booked_icon, 9);
	}

// views
	private final ConstraintLayout rootLayout;
	private final CardView calendarCard;
}
