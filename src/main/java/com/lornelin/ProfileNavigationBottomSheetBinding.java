/*
 * Exposes the profile navigation bottom sheet's title, three icons and root ConstraintLayout, and
 * inflates that layout through the data binding library. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with no parent and no attachment, so the caller places the
 * returned root itself.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.profile.navigation.ProfileViewModel;
import com.lornelin.rightnurse.R;

public abstract class ProfileNavigationBottomSheetBinding extends ViewDataBinding {

    public final TextView titleText;
    public final ImageView iconFirst;
    public final ImageView iconSecond;
    public final ImageView iconThird;
    public final ConstraintLayout rootLayout;
    protected ProfileViewModel mNavigation;

    protected ProfileNavigationBottomSheetBinding(Object bindingComponent, View root, int localFieldCount
        , ImageView headerIcon
        , TextView titleText
        , ImageView iconFirst
        , ImageView iconSecond
        , ImageView iconThird
        , TextView subtitleText
        , ImageView iconFourth
        , ImageView iconFifth
        , ImageView iconSixth
        , ConstraintLayout rootLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.rootLayout = rootLayout;
    }

    /**
     * The subclass decides how the given model reaches the views; this class declares no getter
     * for mNavigation.
     */
    public abstract void setNavigation(ProfileViewModel navigation);

    public static ProfileNavigationBottomSheetBinding inflate(LayoutInflater inflater) {
        // Delegates with DataBindingUtil's default component, which is null unless the app
        // installed one through setDefaultComponent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ProfileNavigationBottomSheetBinding inflate(LayoutInflater inflater,
                                                              Object bindingComponent) {
        // With a null parent and false for attaching, the returned root stays detached and its XML
        // layout params are not resolved against a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_profile_navigation_bottom_sheet,
                null,
                false,
                bindingComponent);
    }

}
