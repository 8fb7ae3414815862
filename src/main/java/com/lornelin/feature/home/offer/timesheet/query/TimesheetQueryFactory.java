/*
 * Keeps four shared dependencies and, for a given timesheet id, creates a
 * ViewModelProvider.Factory whose create builds a QueryViewModel from that id plus those
 * dependencies. The outer factory is constructed first. createFactory then captures the id, and
 * ViewModelProvider calls create when its store does not yet hold the view model.
 */
package com.lornelin.feature.home.offer.timesheet.query;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.di.factory.settings.TimesheetRepository;
import com.lornelin.di.factory.settings.TimesheetStatusCache;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class TimesheetQueryFactory {
	private final TimesheetRepository timesheetRepository;

	private final TimesheetStatusCache queryRepository;

	private final RxSchedulers componentFactory;

	private final AnalyticsTracker userSession;

	public TimesheetQueryFactory(TimesheetRepository timesheetRepository,
			TimesheetStatusCache queryRepository, RxSchedulers componentFactory,
			AnalyticsTracker userSession) {
		this.timesheetRepository = timesheetRepository;
		this.queryRepository = queryRepository;
		this.componentFactory = componentFactory;
		this.userSession = userSession;
	}

	// Returns a fresh provider factory on each call. The id is not checked, so null or empty
	// values reach QueryViewModel unchanged.
	public TimesheetQueryProviderFactory createFactory(String timesheetId) {
		return new TimesheetQueryProviderFactory(timesheetId, timesheetRepository, queryRepository, componentFactory, userSession);
	}

	public static final class TimesheetQueryProviderFactory implements ViewModelProvider.Factory {
		private String timesheetId;
		
		private TimesheetRepository timesheetRepositoryHolder;

		private TimesheetStatusCache queryRepositoryHolder;

		private RxSchedulers componentHolder;

		private AnalyticsTracker sessionHolder;

		@Override
		public <T extends ViewModel> T create(Class<T> modelClass) {
			// Ignores modelClass and always returns a new QueryViewModel; the unchecked cast to T
			// holds only when the requested class matches.
			return (T) new QueryViewModel(timesheetId, timesheetRepositoryHolder, queryRepositoryHolder, componentHolder, sessionHolder);
		}

		/**
		 * Private constructor, reachable only from createFactory in the enclosing class.
		 */
		private TimesheetQueryProviderFactory(String timesheetId,
				TimesheetRepository timesheetRepositoryHolder,
				TimesheetStatusCache queryRepositoryHolder, RxSchedulers componentHolder,
				AnalyticsTracker sessionHolder) {
			this.timesheetId = timesheetId;

			this.timesheetRepositoryHolder = timesheetRepositoryHolder;

			this.queryRepositoryHolder = queryRepositoryHolder;

			this.componentHolder = componentHolder;

			this.sessionHolder = sessionHolder;

		}
	}


}
