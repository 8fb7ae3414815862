/*
 * Holds typed references to a user filter bottom sheet and to the filter view model it displays.
 * The sheet has seven profile entry rows, a chip group, apply, reset and close controls, and
 * scrolling and footer containers. Callers get an instance through inflate, which builds the
 * layout without attaching it to a parent. They then supply the model with setFilter, which a
 * subclass implements, and read it back with getFilter.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.filter.user.UserFilterViewModel;
import com.lornelin.rightnurse.R;

public abstract class UserFilterBottomSheetBinding extends ViewDataBinding {
  @Bindable
  protected UserFilterViewModel mFilter;

  public final ConstraintLayout rootLayout;

  public final ProfileEntryView firstEntry;

  public final ProfileEntryView secondEntry;

  public final ImageView closeIcon;

  public final LinearLayout optionsContainer;

  public final NestedScrollView scrollContent;

  public final ChipGroup chipGroup;

  public final ConstraintLayout footerLayout;

  public final ProfileEntryView thirdEntry;

  public final ProfileEntryView fourthEntry;

  public final Button applyButton;

  public final ProfileEntryView fifthEntry;

  public final TextView titleText;

  public final Button resetButton;

  public final ProfileEntryView sixthEntry;

  public final LinearLayout selectableLayout;

  public final ProfileEntryView seventhEntry;

  /**
   * The divider, the three chip arguments and footerDivider are not kept. headerDivider is stored
   * as titleText and resultsContainer as selectableLayout.
   */
  protected UserFilterBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, View divider, ProfileEntryView firstEntry,
      ProfileEntryView secondEntry, Chip chipCompleteProfile, Chip chipPartialProfile,
      Chip chipCompleteAndPartial, ImageView closeIcon, LinearLayout optionsContainer,
      NestedScrollView scrollContent, ChipGroup chipGroup, ConstraintLayout footerLayout,
      TextView footerDivider, ProfileEntryView thirdEntry, ProfileEntryView fourthEntry,
      Button applyButton, ProfileEntryView fifthEntry, TextView headerDivider, Button resetButton,
      ProfileEntryView sixthEntry, LinearLayout resultsContainer, ProfileEntryView seventhEntry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.firstEntry = firstEntry;
    this.secondEntry = secondEntry;
    this.closeIcon = closeIcon;
    this.optionsContainer = optionsContainer;
    this.scrollContent = scrollContent;
    this.chipGroup = chipGroup;
    this.footerLayout = footerLayout;
    this.thirdEntry = thirdEntry;
    this.fourthEntry = fourthEntry;
    this.applyButton = applyButton;
    this.fifthEntry = fifthEntry;
    this.titleText = headerDivider;
    this.resetButton = resetButton;
    this.sixthEntry = sixthEntry;
    this.selectableLayout = resultsContainer;
    this.seventhEntry = seventhEntry;
  }

  public abstract void setFilter(@Nullable UserFilterViewModel filter);

  @Nullable
  public UserFilterViewModel getFilter() {
    return mFilter;
  }

  @NonNull
  public static UserFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component, for callers that have no custom one.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static UserFilterBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates fragment_user_filter_bottom_sheet with a null parent and attachToParent set to
    // false. The returned root therefore has no parent, and the caller decides where it goes.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_user_filter_bottom_sheet, null, false, component);
  }
}
