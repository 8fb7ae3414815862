/*
 * Sets the view-model factory field on a MembershipSelectorActivity with one direct assignment and
 * no checks.
 */
package com.lornelin.feature.shared.selector.membership;

import androidx.lifecycle.ViewModelProvider;

public final class MembershipSelectorInjector {
    public static void injectViewModelFactory(MembershipSelectorActivity argument, ViewModelProvider.Factory viewModelFactory) {
        argument.viewModelFactory = viewModelFactory;
    }
}
