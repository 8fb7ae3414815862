/*
 * Abstract base for an empty-offers state view, holding its text and two buttons. Its static
 * helpers attach a binding to a root view that already exists rather than inflating a new one.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class EmptyOffersStateBinding extends ViewDataBinding {
    public final TextView mShiftText;
    public final Button mPrimaryButton;
    public final Button mSecondaryButton;

    protected EmptyOffersStateBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView imageView, TextView shiftText, TextView shiftTitle,
            Button primaryButton, Button secondaryButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mShiftText = shiftText;
        this.mPrimaryButton = primaryButton;
        this.mSecondaryButton = secondaryButton;
    }

    /**
     * Uses the app-wide default binding component and delegates to the overload below.
     */
    public static EmptyOffersStateBinding inflate(View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     */
    @Deprecated
    public static EmptyOffersStateBinding inflate(View root,
            Object bindingComponent) {
        // ViewDataBinding.bind ties root to the view_offers_empty_state layout and the result is
        // cast to this type, so root must come from that layout.
        return (EmptyOffersStateBinding) ViewDataBinding.bind(bindingComponent, root, R.layout.view_offers_empty_state);
    }
}
