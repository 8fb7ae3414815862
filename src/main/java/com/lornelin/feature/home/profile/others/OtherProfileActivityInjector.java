/*
 * Stores the supplied OtherProfileFactory in an OtherProfileActivity's
 * otherProfileViewModelFactoryBuilder field, replacing any earlier value.
 */
package com.lornelin.feature.home.profile.others;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OtherProfileActivityInjector {
	public static void injectFactory(OtherProfileActivity instance,
			OtherProfileFactory otherProfileViewModelFactoryBuilder) {
		instance.otherProfileViewModelFactoryBuilder = otherProfileViewModelFactoryBuilder;
	}
}
