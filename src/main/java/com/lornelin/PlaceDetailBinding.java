/*
 * Abstract base for the place detail screen. It keeps the collapsing app bar parts, the header
 * image, the title and hospital text, the address and phone entries, the action buttons and the
 * scroll and state containers as public final fields. The concrete subclass implements
 * setViewModel for a PlaceProfileViewModel; getViewModel returns what it stored.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lornelin.feature.home.place.PlaceProfileViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class PlaceDetailBinding extends ViewDataBinding {
    public final DetailActionButtonsView mActionButtons;
    public final ProfileEntryView mAddressEntry;
    public final AppBarLayout mAppBar;
    public final ImageView mImage;
    public final CoordinatorLayout mCoordinator;
    public final CollapsingToolbarLayout mCollapsingToolbar;
    public final ConstraintLayout mConstraintLayout;
    public final TextView mPlaceTitle;
    public final ProfileEntryView mPhoneNumberEntry;
    public final FrameLayout mFrame;
    public final NestedScrollView mScrollView;
    /**
     * A state container around the content; how it switches states is defined in its own class.
     */
    public final DynamicStateLayout mStateLayout;
    public final TextView mHospitalText;
    public final Toolbar mToolbar;
    protected PlaceProfileViewModel mViewModel;

    protected PlaceDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
            , DetailActionButtonsView actionButtons, ProfileEntryView addressEntry,
            AppBarLayout appBar, ImageView image, CoordinatorLayout coordinator,
            CollapsingToolbarLayout collapsingToolbar, ConstraintLayout constraintLayout,
            FrameLayout frameLayout, View spacer, TextView placeTitle,
            ProfileEntryView phoneNumberEntry, FrameLayout frame,
            NestedScrollView scrollView, DynamicStateLayout stateLayout, TextView hospitalText,
            Toolbar toolbar) {
        // Fourteen of the sixteen views received are stored in fields; the constructor's argument
        // order must match its caller in the concrete subclass.
        super(_bindingComponent, _root, _localFieldCount);
        this.mActionButtons = actionButtons;
        this.mAddressEntry = addressEntry;
        this.mAppBar = appBar;
        this.mImage = image;
        this.mCoordinator = coordinator;
        this.mCollapsingToolbar = collapsingToolbar;
        this.mConstraintLayout = constraintLayout;
        this.mPlaceTitle = placeTitle;
        this.mPhoneNumberEntry = phoneNumberEntry;
        this.mFrame = frame;
        this.mScrollView = scrollView;
        this.mStateLayout = stateLayout;
        this.mHospitalText = hospitalText;
        this.mToolbar = toolbar;
    }

    /**
     * Abstract; the subclass stores the model in mViewModel and binds it to these views.
     */
    public abstract void setViewModel(PlaceProfileViewModel viewModel);

    /**
     * Returns null until a subclass's setViewModel has assigned mViewModel.
     */
    public PlaceProfileViewModel getViewModel() {
        return mViewModel;
    }
}
