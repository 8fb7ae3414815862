/*
 * Exposes the page's title TextView and RecyclerView as public final fields and forwards the
 * component, root and field count to ViewDataBinding. It declares setPageViewModel for subclasses
 * to receive the page's ProfileSetupViewModel.
 */
package com.lornelin.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.home.profile.yours.wizard.page.ProfileSetupViewModel;

public abstract class WizardPageBindingBase extends ViewDataBinding {
  public final TextView titleView;

  public final RecyclerView recyclerView;

  protected WizardPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, TextView titleView, RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.recyclerView = recyclerView;
  }

  /**
   * Subclasses decide whether the model is kept or triggers a rebind; the subclass shown ignores
   * it.
   */
  public abstract void setPageViewModel(ProfileSetupViewModel pageViewModel);
}
