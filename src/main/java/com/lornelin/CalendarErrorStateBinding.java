/*
 * Abstract holder that exposes the calendar error-state layout's button. The static bind methods
 * take a view that is already inflated and hand it to ViewDataBinding.bind with the
 * view_calendar_error_state layout id. The concrete subclass that the data binding mapper
 * registers for that id then supplies the views.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class CalendarErrorStateBinding extends ViewDataBinding {

    // views
    @NonNull
    public final android.widget.Button button;

    protected CalendarErrorStateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView textView
        , android.widget.Button button
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
    }
    @NonNull
    public static com.lornelin.CalendarErrorStateBinding bind(@NonNull android.view.View view) {
        // Uses the process-wide default component from DataBindingUtil, which is null unless one
        // was set.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static com.lornelin.CalendarErrorStateBinding bind(@NonNull android.view.View view, @Nullable Object bindingComponent) {
        // The result is cast to this type, so the layout id decides which class is created for the
        // view.
        return (com.lornelin.CalendarErrorStateBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.view_calendar_error_state);
    }
}
