package com.lornelin.feature.home.offer.nhsp;

import androidx.lifecycle.ViewModelProvider;

public final class NhspLoginFragmentInjector {

    /**
     * Stores the given factory in NhspLoginFragment.viewModelFactory and sets nothing else.
     */
    public static void injectViewModelFactor(NhspLoginFragment fragment, ViewModelProvider.Factory factory) {
        fragment.viewModelFactory = factory;
    }
}
