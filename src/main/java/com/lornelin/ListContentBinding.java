package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Only four of the constructor's fourteen views are kept as fields. The rest are accepted to match
 * the argument order and then dropped.
 */
public abstract class ListContentBinding extends ViewDataBinding {

    /**
     * A ViewStubProxy, so its view exists only after the stub has been inflated.
     */
    public final ViewStubProxy frameContainer;
    public final TextView emptyText;
    public final RecyclerView recyclerView;
    public final TextView titleText;

    protected ListContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView titleText
        , android.widget.FrameLayout contentFrame
        , androidx.databinding.ViewStubProxy frameContainer
        , android.widget.FrameLayout errorFrame
        , android.view.View divider
        , android.widget.TextView emptyText
        , android.widget.FrameLayout loadingFrame
        , android.view.View headerView
        , android.view.View footerView
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , android.view.View spacer
        , android.widget.TextView subtitleText
        , android.view.View shadowView
        , android.widget.TextView actionText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameContainer = frameContainer;
        this.emptyText = emptyText;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
    }

}
