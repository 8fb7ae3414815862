package com.lornelin;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the item_filter_subheader_bank_admin layout: the filter summary line above a bank
 * admin's filtered shift list. It declares no bound variable.
 */
public abstract class FilterSummaryBankAdminBinding extends ViewDataBinding {
    public final TextView filterSubHeader;

    protected FilterSummaryBankAdminBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView filterSubHeader
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterSubHeader = filterSubHeader;
    }
}
