/*
 * Abstract binding for a timesheet row with three labels kept in matching fields and a
 * TimesheetItemViewModel field. No setter or getter is declared for that model, leaving it to
 * subclasses and same-package code.
 */
package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.timesheet.TimesheetItemViewModel;

public abstract class OfferTimesheetBinding2 extends ViewDataBinding {
    public final TextView label1;
    public final TextView label2;
    public final TextView label3;
    protected TimesheetItemViewModel mViewModel;
    protected OfferTimesheetBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label1
        , TextView label2
        , TextView label3
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.label1 = label1;
                this.label2 = label2;
                this.label3 = label3;
    }
}
