/*
 * Holds the six shared dependencies a timesheet detail screen needs and, for each timesheet id,
 * builds a ViewModelProvider.Factory that produces a TimesheetDetailViewModel. The outer factory
 * is constructed once with the dependencies. createFactory then binds them with an id into a
 * TimesheetDetailProviderFactory, and ViewModelProvider later calls create on that object to build
 * the view model.
 */
package com.lornelin.feature.home.offer.timesheet.detail;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.di.factory.settings.TimesheetRepository;
import com.lornelin.di.factory.settings.TimesheetStatusCache;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TimesheetDetailFactory {
	private final UserPreferences timesheetRepository;
	
	private final TimesheetRepository detailRepository;
	
	private final TimesheetStatusCache statusRepository;
	
	private final RxSchedulers componentFactory;
	
	private final TimeFormatter utilHelper;
	
	private final AnalyticsTracker userSession;
	
	public TimesheetDetailFactory(UserPreferences timesheetRepository,
			TimesheetRepository detailRepository, TimesheetStatusCache statusRepository,
			RxSchedulers componentFactory, TimeFormatter utilHelper,
			AnalyticsTracker userSession) {
		this.timesheetRepository = timesheetRepository;
		this.detailRepository = detailRepository;
		this.statusRepository = statusRepository;
		this.componentFactory = componentFactory;
		this.utilHelper = utilHelper;
		this.userSession = userSession;
	}

	// Each call returns a new provider factory. The six dependency types are all distinct, so
	// passing them in the wrong order would not compile. timesheetId is stored as given, including
	// null.
	public TimesheetDetailProviderFactory createFactory(String timesheetId) {
		return new TimesheetDetailProviderFactory(timesheetId, timesheetRepository, detailRepository, statusRepository, componentFactory, utilHelper, userSession);
	}

	public static final class TimesheetDetailProviderFactory implements ViewModelProvider.Factory {
		private String timesheetId;
		
		private UserPreferences timesheetRepositoryHolder;

		private TimesheetRepository detailRepositoryHolder;

		private TimesheetStatusCache statusRepositoryHolder;

		private RxSchedulers componentHolder;

		private TimeFormatter utilHolder;

		private AnalyticsTracker sessionHolder;

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			return (T) new TimesheetDetailViewModel(timesheetId, timesheetRepositoryHolder, detailRepositoryHolder, statusRepositoryHolder, componentHolder, utilHolder, sessionHolder);
		}

		/**
		 * Private, so instances come only from the enclosing factory's createFactory.
		 */
		private TimesheetDetailProviderFactory(String timesheetId,
				UserPreferences timesheetRepositoryHolder,
				TimesheetRepository detailRepositoryHolder,
				TimesheetStatusCache statusRepositoryHolder, RxSchedulers componentHolder,
				TimeFormatter utilHolder, AnalyticsTracker sessionHolder) {
			this.timesheetId = timesheetId;

			this.timesheetRepositoryHolder = timesheetRepositoryHolder;

			this.detailRepositoryHolder = detailRepositoryHolder;

			this.statusRepositoryHolder = statusRepositoryHolder;

			this.componentHolder = componentHolder;

			this.utilHolder = utilHolder;

			this.sessionHolder = sessionHolder;

		}
	}


}
