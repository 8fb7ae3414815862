/*
 * Abstract binding for the profile-completion screen. It exposes the toolbar, title, state layout,
 * list and loading overlay, and holds the hospital selector view model that a concrete subclass
 * receives through setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelin.feature.authentication.sso.completeprofile.SsoHospitalSelectorViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class CompleteProfileBinding extends ViewDataBinding {

    public final FrameLayout loadingView;

    public final RecyclerView selectableRecycler;

    public final DynamicStateLayout stateLayout;

    public final TextView title;

    public final Toolbar toolbar;

    /**
     * The container argument becomes loadingView and recyclerView becomes selectableRecycler, so
     * callers must pass the views in this parameter order.
     */
    protected CompleteProfileBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, RecyclerView recyclerView, DynamicStateLayout stateLayout, TextView title, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);

        this.loadingView = container;
        this.selectableRecycler = recyclerView;
        this.stateLayout = stateLayout;
        this.title = title;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SsoHospitalSelectorViewModel viewModel);

    protected SsoHospitalSelectorViewModel viewModel;

    /**
     * Returns the protected field as it stands; it starts null and only subclass code writes it.
     */
    public SsoHospitalSelectorViewModel getViewModel() {
        return viewModel;
    }

}
