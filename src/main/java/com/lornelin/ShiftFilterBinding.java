/*
 * Abstract binding for a filter screen with two ProfileEntryView rows, a save button, a toolbar
 * and the nested FilterBinding, plus a ShiftListFilterViewModel variable. getViewModel returns
 * mViewModel, which only a subclass's setViewModel assigns.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;

public abstract class ShiftFilterBinding extends ViewDataBinding {

    @NonNull
    public final ProfileEntryView profileEntryPrimary;
    @NonNull
    public final ProfileEntryView profileEntrySecondary;
    @NonNull
    public final Button saveButton;
    /**
     * filterShiftTypes is the binding of an included layout, not a plain view.
     */
    @NonNull
    public final FilterBinding filterShiftTypes;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Null until a subclass's setViewModel assigns it.
     */
    protected com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel mViewModel;

    /**
     * The app bar, icon and title arguments are discarded, and the other five are stored as given,
     * so those three views are reachable only through the view tree.
     */
    protected ShiftFilterBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, ProfileEntryView profileEntryPrimary, ProfileEntryView profileEntrySecondary, ImageView icon, Button saveButton, FilterBinding filterShiftTypes, TextView title, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.profileEntryPrimary = profileEntryPrimary;
        this.profileEntrySecondary = profileEntrySecondary;
        this.saveButton = saveButton;
        this.filterShiftTypes = filterShiftTypes;
        this.toolbar = toolbar;
    }

    public com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel ViewModel);

}
