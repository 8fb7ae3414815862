/*
 * Abstract binding for a contractor trust list screen that exposes the country change controls,
 * title, recycler, state layout and root as public fields. It also holds a
 * ContractorTrustListViewModel that subclasses set.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.authentication.signup.contractor.list.trust.ContractorTrustListViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class TrustListBinding extends ViewDataBinding {
  public final Button changeCountryButton;

  public final TextView changeCountryLabel;

  public final Group changeCountrySection;

  public final TextView title;

  public final RecyclerView selectableRecycler;

  public final StateLayout stateLayout;

  public final ConstraintLayout contentLayout;

  protected ContractorTrustListViewModel mViewModel;

  /**
   * buttonContainer is accepted but not kept, and the root layout is stored as contentLayout.
   */
  protected TrustListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonContainer, Button button, TextView emptyText, Group group,
      ConstraintLayout root, RecyclerView list, StateLayout stateLayout, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are renamed on storage: button, emptyText, group, headerText and list become
    // changeCountryButton, changeCountryLabel, changeCountrySection, title and selectableRecycler,
    // so other code must use the field names.
    this.changeCountryButton = button;
    this.changeCountryLabel = emptyText;
    this.changeCountrySection = group;
    this.title = headerText;
    this.selectableRecycler = list;
    this.stateLayout = stateLayout;
    this.contentLayout = root;
  }

  public abstract void setViewModel(ContractorTrustListViewModel viewModel);

  /**
   * Returns null until a subclass's setViewModel stores a model in mViewModel.
   */
  public ContractorTrustListViewModel getViewModel() {
    return mViewModel;
  }
}
