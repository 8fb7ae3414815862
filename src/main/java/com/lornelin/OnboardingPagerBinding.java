/*
 * Abstract data-binding base for an onboarding pager screen: a container holding a ViewPager, a
 * root constraint layout and a next button. The generated subclass supplies the views.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.rd.PageIndicatorView;

public abstract class OnboardingPagerBinding extends ViewDataBinding {
  public final FrameLayout pagerContainer;

  public final ConstraintLayout rootLayout;

  public final Button tutorialNext;

  public final ViewPager tutorialPager;

  protected OnboardingPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout pagerContainer, View headerContainer, ConstraintLayout rootLayout,
      Button nextButton, PageIndicatorView pageIndicator, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pagerContainer = pagerContainer;
    this.rootLayout = rootLayout;
    // The exposed field names differ from the constructor parameters: nextButton becomes
    // tutorialNext and viewPager becomes tutorialPager.
    this.tutorialNext = nextButton;
    this.tutorialPager = viewPager;
  }
}
