/*
 * Holds the views of an offer filter bottom sheet together with a bindable OfferFilterViewModel.
 * Subclasses supply the views through the constructor and implement setFilter. The static inflate
 * methods create an instance by inflating the fragment_offer_filter_bottom_sheet layout through
 * ViewDataBinding, with no parent and without attaching it.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.filter.OfferFilterViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.rightnurse.R;

public abstract class OfferFilterBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actionBar;

  @NonNull
  public final Button applyButton;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout optionsLayout;

  @NonNull
  public final ProfileEntryView profileEntry;

  @NonNull
  public final Group filterGroup;

  /**
   * Holds the binding of an included filter layout, not a plain view.
   */
  @NonNull
  public final FilterBinding filterShiftTypes;

  @NonNull
  public final SwitchCompat switchView;

  @NonNull
  public final TextView shiftFilterNew;

  @Bindable
  protected OfferFilterViewModel mFilter;

  /**
   * The keyline guidelines, the two icons and the shift type title are accepted but kept in no
   * field.
   */
  protected OfferFilterBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actionBar, Button applyButton,
      ImageButton closeButton, LinearLayout optionsLayout, ProfileEntryView profileEntry,
      Guideline firstKeyline, Guideline firstKeylineEnd, ImageView iconNew, ImageView iconPriority,
      Group filterGroup, Guideline secondKeyline, FilterBinding filterShiftTypes, TextView shiftFilterNew,
      TextView shiftTypeTitle, SwitchCompat switchView) {
    // Views are matched to fields by position, so callers must keep exactly this argument order.
    super(_bindingComponent, _root, _localFieldCount);
    this.actionBar = actionBar;
    this.applyButton = applyButton;
    this.closeButton = closeButton;
    this.optionsLayout = optionsLayout;
    this.profileEntry = profileEntry;
    this.filterGroup = filterGroup;
    this.filterShiftTypes = filterShiftTypes;
    this.switchView = switchView;
    this.shiftFilterNew = shiftFilterNew;
  }

  public abstract void setFilter(@Nullable OfferFilterViewModel filter);

  @NonNull
  public static OfferFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component registered with DataBindingUtil, which is null unless one has
    // been set.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static OfferFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent and attach set to false leaves the caller to add the returned
    // root to a parent.
    return ViewDataBinding.<OfferFilterBottomSheetBinding>inflateInternal(inflater, R.layout.fragment_offer_filter_bottom_sheet,
              null, false, component);
  }
}
