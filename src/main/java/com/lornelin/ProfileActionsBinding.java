/*
 * Holds three label and container pairs for profile actions together with a bindable
 * ProfileActionViewModel, which subclasses store through setAction and callers read with
 * getAction.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.profile.action.ProfileActionViewModel;

public abstract class ProfileActionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final FrameLayout firstContainer;

  @NonNull
  public final TextView secondLabel;

  @NonNull
  public final FrameLayout secondContainer;

  @NonNull
  public final TextView thirdLabel;

  @NonNull
  public final FrameLayout thirdContainer;

  @Bindable
  protected ProfileActionViewModel action;

  /**
   * Views must be passed as label then container for the first, second and third action, matching
   * the field order.
   */
  protected ProfileActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstLabel, FrameLayout firstContainer, TextView secondLabel,
      FrameLayout secondContainer, TextView thirdLabel, FrameLayout thirdContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.firstContainer = firstContainer;
    this.secondLabel = secondLabel;
    this.secondContainer = secondContainer;
    this.thirdLabel = thirdLabel;
    this.thirdContainer = thirdContainer;
  }

  public abstract void setAction(@Nullable ProfileActionViewModel action);

  /**
   * Returns null until the action field has been assigned.
   */
  @Nullable
  public ProfileActionViewModel getAction() {
    return action;
  }
}
