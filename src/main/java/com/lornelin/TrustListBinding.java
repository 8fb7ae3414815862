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

/**
 * Holds the trust list views, and its subclass binds ContractorTrustListViewModel.
 */
public abstract class TrustListBinding extends ViewDataBinding {
  public final Button button;

  public final TextView emptyText;

  public final Group group;

  public final TextView headerText;

  public final RecyclerView list;

  public final StateLayout stateLayout;

  public final ConstraintLayout container;

  protected ContractorTrustListViewModel mViewModel;

  /**
   * buttonContainer is accepted but not kept, and the root layout is stored as container.
   */
  protected TrustListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View buttonContainer, Button button, TextView emptyText, Group group,
      ConstraintLayout root, RecyclerView list, StateLayout stateLayout, TextView headerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.emptyText = emptyText;
    this.group = group;
    this.headerText = headerText;
    this.list = list;
    this.stateLayout = stateLayout;
    this.container = root;
  }

  /**
   * Implemented by the concrete binding, which reacts to the new view model.
   */
  public abstract void setViewModel(ContractorTrustListViewModel viewModel);
}
