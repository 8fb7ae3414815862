/*
 * Abstract binding for a layout with three buttons. Subclasses pass them in primary, secondary,
 * tertiary order, and the constructor stores each one in the final field of the same name. It
 * declares no variable or view model.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding extends ViewDataBinding {
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    protected ButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button primaryButton
        , Button secondaryButton
        , Button tertiaryButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.primaryButton = primaryButton;
                this.secondaryButton = secondaryButton;
                this.tertiaryButton = tertiaryButton;
    }
}
