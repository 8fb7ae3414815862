/*
 * Abstract binding for a list row with three labels and two icons. The constructor takes the
 * labels first, then the icons, and stores each one in the field of the same name. No variable or
 * view model is declared, so nothing here binds data into those views.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBinding extends ViewDataBinding {
    public final ImageView icon1;
    public final ImageView icon2;
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    protected ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label1
        , TextView label2
        , TextView label3
        , ImageView icon1
        , ImageView icon2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.icon1 = icon1;
                this.icon2 = icon2;
                this.label1 = label1;
                this.label2 = label2;
                this.label3 = label3;
    }
}
