/*
 * Writes the given ViewModelProvider.Factory into an EditProfileActivity's viewModelFactory field,
 * from which the activity obtains its view models.
 */
package com.lornelin.feature.home.profile.edit;

import androidx.lifecycle.ViewModelProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EditProfileActivityInjector {
	public static void injectViewModelFactory(EditProfileActivity instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
