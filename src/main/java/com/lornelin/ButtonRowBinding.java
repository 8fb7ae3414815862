/*
 * Abstract binding for a button row that exposes the close, primary and secondary buttons as final
 * fields.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonRowBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button primaryButton;
    @NonNull
    public final Button secondaryButton;

    /**
     * Both text views and the image view are accepted but not stored, so subclasses see only the
     * three buttons; localFieldCount is passed straight to ViewDataBinding.
     */
    protected ButtonRowBinding(Object bindingComponent, View root, int localFieldCount, ImageButton closeButton, TextView textView2, ImageView imageView2, Button primaryButton, Button secondaryButton, TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

}
