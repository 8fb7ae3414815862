/*
 * Sets a HospitalUpdateActivity's viewModelFactory field to the supplied
 * ViewModelProvider.Factory, overwriting any value assigned earlier.
 */
package com.lornelin.feature.home.profile.hospitalupdate;

import androidx.lifecycle.ViewModelProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class HospitalUpdateActivityInjector {
	public static void injectViewModelFactory(HospitalUpdateActivity instance,
			ViewModelProvider.Factory viewModelFactory) {
		instance.viewModelFactory = viewModelFactory;
	}
}
