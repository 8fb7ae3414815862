/*
 * Binding base for the user's own profile layout. Its constructor receives the avatar, name,
 * status and band fields, the entry and chip views, the toolbar pieces and the swipe-refresh view
 * from a generated subclass. It keeps them as public fields, so screen code works on these views
 * directly. The bound YoursViewModel is held in a protected field behind the abstract
 * setViewModel, and this class declares no getter for it.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.lornelin.feature.home.profile.yours.ProfileEntryChipView;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.home.profile.yours.YoursViewModel;

public abstract class ProfileYoursBinding extends ViewDataBinding {

    public final ImageView avatarImage;
    public final StringBindingBase bandText;
    public final StringBindingBase bandTitleText;
    public final ProfileEntryView addressEntry;
    public final SubtitleCollapsingToolbarLayout collapsingToolbar;
    public final StringBindingBase nameText;
    public final Button editButton;
    public final ProfileEntryView roleEntry;
    public final ProfileEntryChipView wardChips;
    public final ProfileEntryView skillsEntry;
    public final ProfileEntryChipView skillChips;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final ProfileEntryChipView languageChips;
    public final StringBindingBase statusText;

    /**
     * Protected and without a getter here, so only subclasses and classes in this package can read
     * it.
     */
    protected YoursViewModel viewModel;

    protected ProfileYoursBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView avatarImage
        , com.lornelin.feature.home.profile.yours.ProfileEntryView addressEntry
        , com.google.android.material.appbar.SubtitleCollapsingToolbarLayout collapsingToolbar
        , com.lornelin.StringBindingBase nameText
        , android.widget.Button editButton
        , android.widget.FrameLayout frameLayout
        , com.lornelin.feature.home.profile.yours.ProfileEntryView roleEntry
        , com.lornelin.feature.home.profile.yours.ProfileEntryChipView wardChips
        , com.lornelin.feature.home.profile.yours.ProfileEntryView skillsEntry
        , com.lornelin.StringBindingBase bandText
        , com.lornelin.StringBindingBase bandTitleText
        , androidx.core.widget.NestedScrollView nestedScrollView
        , com.lornelin.feature.home.profile.yours.ProfileEntryChipView skillChips
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , androidx.appcompat.widget.Toolbar toolbar
        , com.lornelin.feature.home.profile.yours.ProfileEntryChipView languageChips
        , com.lornelin.StringBindingBase statusText
        ) {
        // The frame layout and nested scroll view arguments are not stored; every other argument
        // goes to the field with the same name.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.addressEntry = addressEntry;
        this.collapsingToolbar = collapsingToolbar;
        this.nameText = nameText;
        this.editButton = editButton;
        this.roleEntry = roleEntry;
        this.wardChips = wardChips;
        this.skillsEntry = skillsEntry;
        this.bandText = bandText;
        this.bandTitleText = bandTitleText;
        this.skillChips = skillChips;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.languageChips = languageChips;
        this.statusText = statusText;
    }

    /**
     * Abstract, so the concrete binding decides how the model is stored and how its values reach
     * the views.
     */
    public abstract void setViewModel(YoursViewModel viewModel);

}
