/*
 * Sets an EditProfileAccountFragment's viewModelFactory field to the supplied
 * ViewModelProvider.Factory; no checks are made, so null is stored as given.
 */
package com.lornelin.feature.home.profile.edit.details;

import androidx.lifecycle.ViewModelProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EditProfileAccountFragmentInjector {
	public static void injectViewModelFactory(EditProfileAccountFragment instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
