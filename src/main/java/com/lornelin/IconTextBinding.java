/*
 * Abstract binding for a layout with an icon and a label. It holds a ChoiceViewModel in
 * mViewModel, set through setIconTextViewModel; no getter is declared for it.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.selector.ChoiceViewModel;

public abstract class IconTextBinding extends ViewDataBinding {
    public final ImageView icon;
    public final TextView label;
    protected ChoiceViewModel mViewModel;
    protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView icon
        , android.widget.TextView label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.icon = icon;
                this.label = label;
    }
        public abstract void setIconTextViewModel(ChoiceViewModel ViewModel);
}
