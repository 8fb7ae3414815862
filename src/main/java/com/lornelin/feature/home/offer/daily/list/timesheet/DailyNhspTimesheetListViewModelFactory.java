/*
 * Builds timesheet list view models in two stages. The outer object holds four shared services.
 * createFactory binds one day value to them and returns a ViewModelProvider.Factory whose create
 * builds a TimesheetListViewModel. The day must be known before the ViewModelProvider is asked for
 * the model, and each scoped factory stays fixed to the day it was built with.
 */
package com.lornelin.feature.home.offer.daily.list.timesheet;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.di.factory.settings.TimesheetRepository;
import com.lornelin.locale.UserPreferences;
import com.lornelin.util.TimeFormatter;

public final class DailyNhspTimesheetListViewModelFactory {

    private final TimeFormatter timeFormatter;

    private final UserPreferences userPreferences;

    private final RxSchedulers rxSchedulers;

    private final TimesheetRepository timesheetRepository;

    public DailyNhspTimesheetListViewModelFactory(TimeFormatter timeFormatter, UserPreferences userPreferences, RxSchedulers rxSchedulers, TimesheetRepository timesheetRepository) {
        this.timeFormatter = timeFormatter;
        this.userPreferences = userPreferences;
        this.rxSchedulers = rxSchedulers;
        this.timesheetRepository = timesheetRepository;
    }

    /**
     * Copies the current service references plus day into a fresh scoped factory. Nothing checks
     * day, so any long, including zero or a negative value, passes through unchanged.
     */
    public ScopedViewModelFactory createFactory(long day) {
        return new ScopedViewModelFactory(day, timeFormatter, userPreferences, rxSchedulers, timesheetRepository);
    }

    public static final class ScopedViewModelFactory implements ViewModelProvider.Factory {

        private long day;
        private TimeFormatter timeFormatter;
        private UserPreferences userPreferences;
        private RxSchedulers rxSchedulers;
        private TimesheetRepository timesheetRepository;

        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // Ignores modelClass and always constructs a new TimesheetListViewModel; the unchecked
            // cast is what lets it fit the generic signature.
            return (T) new TimesheetListViewModel(day, timeFormatter, userPreferences, rxSchedulers, timesheetRepository);
        }

        private ScopedViewModelFactory(long day, TimeFormatter timeFormatter, UserPreferences userPreferences, RxSchedulers rxSchedulers, TimesheetRepository timesheetRepository) {
            this.day = day;
            this.timeFormatter = timeFormatter;
            this.userPreferences = userPreferences;
            this.rxSchedulers = rxSchedulers;
            this.timesheetRepository = timesheetRepository;
        }
    }
}
