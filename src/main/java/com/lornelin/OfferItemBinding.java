/*
 * Abstract holder for a single text view, with a WeekHeaderViewModel kept in mOffer. No setter for
 * that variable is declared here.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class OfferItemBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.TextView textView;
    // variables
    @Nullable
    protected com.lornelin.feature.home.offer.detail.item.WeekHeaderViewModel mOffer;

    protected OfferItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }
}
