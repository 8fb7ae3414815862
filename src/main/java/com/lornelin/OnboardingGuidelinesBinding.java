/*
 * Abstract holder for an onboarding layout. The constructor receives fifteen views: plain View
 * instances, guidelines, image views, text views and buttons. It keeps four of them as public
 * fields: three buttons and one text view. The fields are taken by position, so a subclass must
 * pass the views in the listed order. For example, primaryButton is the eighth argument and
 * textView the eleventh.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OnboardingGuidelinesBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button primaryButton;
    @NonNull
    public final android.widget.Button secondaryButton;
    @NonNull
    public final android.widget.Button tertiaryButton;
    @NonNull
    public final android.widget.TextView textView;

    protected OnboardingGuidelinesBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.view.View view1
        , androidx.constraintlayout.widget.Guideline guideline
        , androidx.constraintlayout.widget.Guideline guideline1
        , androidx.constraintlayout.widget.Guideline guideline2
        , android.widget.ImageView imageView
        , android.widget.ImageView imageView2
        , android.widget.ImageView imageView3
        , android.widget.Button primaryButton
        , android.widget.TextView textView2
        , android.widget.ImageView imageView4
        , android.widget.TextView textView
        , android.widget.TextView textView3
        , android.widget.Button secondaryButton
        , android.widget.Button tertiaryButton
        , android.view.View view2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.textView = textView;
    }
}
