/*
 * Assigns the supplied ViewModelProvider.Factory to an EditProfileCompetenciesFragment's
 * viewModelFactory field, replacing any previous value.
 */
package com.lornelin.feature.home.profile.edit.competencies;

import androidx.lifecycle.ViewModelProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class EditProfileCompetenciesFragmentInjector {
	public static void injectViewModelFactory(EditProfileCompetenciesFragment instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
