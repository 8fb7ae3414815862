/*
 * Abstract binding for a UserFilterSummary view with a UserFilter variable that subclasses set
 * through setUserFilter.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.chat.UserFilterSummary;

public abstract class UserFilterSummaryBinding2 extends ViewDataBinding {

    @NonNull
    public final UserFilterSummary summary;

    /**
     * No getter is declared, so the stored filter can be read only from subclasses and the
     * package.
     */
    protected com.lornelin.feature.shared.filter.user.UserFilter userFilter;

    protected UserFilterSummaryBinding2(Object bindingComponent, View root, int localFieldCount, UserFilterSummary summary) {
        super(bindingComponent, root, localFieldCount);
        this.summary = summary;
    }

    public abstract void setUserFilter(com.lornelin.feature.shared.filter.user.UserFilter UserFilter);

}
