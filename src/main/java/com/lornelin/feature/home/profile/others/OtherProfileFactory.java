/*
 * Holds seven shared dependencies and, for one viewed profile, builds a ViewModelProvider.Factory
 * that creates an OtherProfileViewModel. createFactory combines the per-profile values (id, User,
 * first and last name) with the dependencies into an OtherProfileProviderFactory. That factory's
 * create passes all eleven values, in that order, to the view model's constructor whenever
 * ViewModelProvider needs an instance.
 */
package com.lornelin.feature.home.profile.others;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.component.conversation.ChatManager;
import com.lornelin.core.data.model.user.User;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.contractor.discovery.UserFetcher;
import com.lornelin.util.resources.StringProvider;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class OtherProfileFactory {
	private final CurrentUserRouter userRepository;
	
	private final UserFetcher profileRepository;
	
	private final RxSchedulers componentFactory;
	
	private final ChatManager resourceProvider;
	
	private final AnalyticsTracker userSession;
	
	private final StringProvider helper;
	
	private final DispatcherProvider appComponent;
	
	public OtherProfileFactory(CurrentUserRouter userRepository,
			UserFetcher profileRepository, RxSchedulers componentFactory,
			ChatManager resourceProvider, AnalyticsTracker userSession,
			StringProvider helper, DispatcherProvider appComponent) {
		this.userRepository = userRepository;
		this.profileRepository = profileRepository;
		this.componentFactory = componentFactory;
		this.resourceProvider = resourceProvider;
		this.userSession = userSession;
		this.helper = helper;
		this.appComponent = appComponent;
	}

	// profileId, firstName and lastName are all Strings, so the compiler cannot catch them being
	// swapped here or at the call site; the argument order must match the provider factory's
	// constructor exactly. None of the four values is checked, so null is passed through.
	public OtherProfileProviderFactory createFactory(String profileId, User userType,
			String firstName, String lastName) {
		return new OtherProfileProviderFactory(profileId, userType, firstName, lastName, userRepository, profileRepository, componentFactory, resourceProvider, userSession, helper, appComponent);
	}

	public static final class OtherProfileProviderFactory implements ViewModelProvider.Factory {
		private String profileId;
		
		private User userType;
		
		private String firstName;
		
		private String lastName;
		
		private CurrentUserRouter userRepositoryHolder;

		private UserFetcher profileRepositoryHolder;

		private RxSchedulers componentHolder;

		private ChatManager resourceHolder;

		private AnalyticsTracker sessionHolder;

		private StringProvider helperHolder;

		private DispatcherProvider appComponentHolder;

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			// modelClass is not read: each call returns a new OtherProfileViewModel built from the
			// stored values, and the unchecked cast to T relies on the requested class being that
			// one.
			return (T) new OtherProfileViewModel(profileId, userType, firstName, lastName, userRepositoryHolder, profileRepositoryHolder, componentHolder, resourceHolder, sessionHolder, helperHolder, appComponentHolder);
		}

		/**
		 * Private, so only the enclosing factory's createFactory can build instances; the fields
		 * it sets are not reassigned afterwards.
		 */
		private OtherProfileProviderFactory(String profileId, User userType, String firstName,
				String lastName, CurrentUserRouter userRepositoryHolder,
				UserFetcher profileRepositoryHolder, RxSchedulers componentHolder,
				ChatManager resourceHolder, AnalyticsTracker sessionHolder,
				StringProvider helperHolder, DispatcherProvider appComponentHolder) {
			this.profileId = profileId;

			this.userType = userType;

			this.firstName = firstName;

			this.lastName = lastName;

			this.userRepositoryHolder = userRepositoryHolder;

			this.profileRepositoryHolder = profileRepositoryHolder;

			this.componentHolder = componentHolder;

			this.resourceHolder = resourceHolder;

			this.sessionHolder = sessionHolder;

			this.helperHolder = helperHolder;

			this.appComponentHolder = appComponentHolder;

		}
	}


}
