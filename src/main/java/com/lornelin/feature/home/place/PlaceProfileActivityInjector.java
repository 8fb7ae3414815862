/*
 * Assigns the supplied PlaceProfileFactory to a PlaceProfileActivity's
 * placeProfileViewModelFactoryBuilder field, replacing whatever was there.
 */
package com.lornelin.feature.home.place;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class PlaceProfileActivityInjector {
	public static void injectFactory(PlaceProfileActivity instance,
			PlaceProfileFactory viewModelFactoryBuilder) {
		instance.placeProfileViewModelFactoryBuilder = viewModelFactoryBuilder;
	}
}
