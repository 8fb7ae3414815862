/*
 * Abstract binding for a screen with a toolbar, tabs, a view pager and previous and next day
 * buttons, plus an OfferDailyViewModel variable. Subclasses implement setViewModel. getViewModel
 * returns whatever a subclass has stored in mViewModel, which is null until then.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public abstract class DailyOfferBinding extends ViewDataBinding {

    @NonNull
    public final Button nextDayButton;
    @NonNull
    public final Button previousDayButton;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ViewPager viewPager;

    /**
     * Protected so a subclass's setViewModel can assign it; getViewModel reads it back as is.
     */
    protected com.lornelin.feature.home.offer.daily.OfferDailyViewModel mViewModel;

    /**
     * The AppBarLayout argument is not kept, and tabLayout is stored under the field name tabs.
     */
    protected DailyOfferBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, Button nextDayButton, Button previousDayButton, TabLayout tabLayout, Toolbar toolbar, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.nextDayButton = nextDayButton;
        this.previousDayButton = previousDayButton;
        this.tabs = tabLayout;
        this.toolbar = toolbar;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(com.lornelin.feature.home.offer.daily.OfferDailyViewModel ViewModel);

    public com.lornelin.feature.home.offer.daily.OfferDailyViewModel getViewModel() {
        return mViewModel;
    }

}
