/*
 * Abstract binding for an empty-shifts placeholder with two images, a title, a text and help and
 * search buttons. It adds static helpers that bind an existing view as the view_shifts_empty_state
 * layout.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class ShiftsEmptyStateBinding extends ViewDataBinding {
    public final ImageView placeholderImage;
    public final ImageView placeholderNoResultImage;
    public final TextView shiftText;
    public final TextView shiftTitle;
    public final Button helpButton;
    public final Button searchButton;
    protected ShiftsEmptyStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView placeholderImage
        , ImageView placeholderNoResultImage
        , TextView shiftText
        , TextView shiftTitle
        , Button helpButton
        , Button searchButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.placeholderImage = placeholderImage;
                this.placeholderNoResultImage = placeholderNoResultImage;
                this.shiftText = shiftText;
                this.shiftTitle = shiftTitle;
                this.helpButton = helpButton;
                this.searchButton = searchButton;
    }

    public static ShiftsEmptyStateBinding bind(View view) {
        // Uses the default DataBindingComponent registered with DataBindingUtil, which is null
        // when none was set.
        return bindWithComponent(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ShiftsEmptyStateBinding bindWithComponent(View view, Object bindingComponent) {
        // Binds the given root view as view_shifts_empty_state through the supplied component,
        // then casts the result to this type.
        return (ShiftsEmptyStateBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_shifts_empty_state);
    }
}
