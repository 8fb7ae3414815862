/*
 * Holds eight shared dependencies and hands them to a Builder, which is the
 * ViewModelProvider.Factory that constructs DirectoryViewModel. The outer factory's final fields
 * are set once by its constructor. newBuilder copies those references into a fresh Builder, and
 * Android's ViewModelProvider later calls create on that Builder to get the view model. The
 * RxSchedulers dependency fills two parameter slots along this path, in both the Builder
 * constructor and the DirectoryViewModel constructor, so the view model receives the same object
 * twice.
 */
package com.lornelin.feature.home.directory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.analytics.AnalyticsTracker;
import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.di.factory.directory.DirectoryRepository;
import com.lornelin.locale.UserPreferences;
import com.lornelin.lookup.UserHospitalsLoader;
import com.lornelin.util.resources.StringProvider;

public final class DirectoryViewModelFactory {
    /**
    * Builder for {@link DirectoryViewModel}
    * @return A new instance of the Builder
    **/
    public Builder newBuilder() {
      // analyticsTracker fills both the fourth and the last parameter
      return new Builder( jobRepository, contractorRepository, sessionManager, analyticsTracker, searchRepository, favoritesStore, resourceProvider, navigator, analyticsTracker );
    }

    /**
    * Builder class
    **/
    public static final class Builder implements ViewModelProvider.Factory {
        /**
         * Non-final copies of the outer factory's dependencies, filled only by the private
         * constructor and read by create.
         */
        private DirectoryRepository jobRepository;

        private CurrentUserRouter contractorRepository;

        private UserPreferences sessionManager;

        private RxSchedulers analyticsTracker;

        private UserHospitalsLoader searchRepository;

        private AnalyticsTracker favoritesStore;

        private StringProvider resourceProvider;

        private DispatcherProvider navigator;

        /**
         * Ignores modelClass: every call returns a new DirectoryViewModel built from the stored
         * fields, cast unchecked to T.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
          // analyticsTracker fills both the fourth and the last parameter
          return (T) new DirectoryViewModel( jobRepository, contractorRepository, sessionManager, analyticsTracker, searchRepository, favoritesStore, resourceProvider, navigator, analyticsTracker );
        }

        /**
         * Private, so Builders come only from newBuilder in the enclosing class.
         */
        private Builder(DirectoryRepository jobRepository, CurrentUserRouter contractorRepository,
            UserPreferences sessionManager, RxSchedulers analyticsTracker,
            UserHospitalsLoader searchRepository, AnalyticsTracker favoritesStore,
            StringProvider resourceProvider, DispatcherProvider navigator,
            RxSchedulers analyticsTracker2) {
          this.jobRepository = jobRepository;
          this.contractorRepository = contractorRepository;
          this.sessionManager = sessionManager;
          this.analyticsTracker = analyticsTracker;
          this.searchRepository = searchRepository;
          this.favoritesStore = favoritesStore;
          this.resourceProvider = resourceProvider;
          this.navigator = navigator;
          // Overwrites the value stored from the fourth parameter; newBuilder passes the same
          // object as both arguments, so the field keeps that object.
          this.analyticsTracker = analyticsTracker2;
        }
    }

    /**
     * Stores each dependency unchanged; every Builder made later receives these same references.
     */
    public DirectoryViewModelFactory(DirectoryRepository jobRepository,
        CurrentUserRouter contractorRepository, UserPreferences sessionManager,
        RxSchedulers analyticsTracker, UserHospitalsLoader searchRepository,
        AnalyticsTracker favoritesStore, StringProvider resourceProvider,
        DispatcherProvider navigator) {
      this.jobRepository = jobRepository;
      this.contractorRepository = contractorRepository;
      this.sessionManager = sessionManager;
      this.analyticsTracker = analyticsTracker;
      this.searchRepository = searchRepository;
      this.favoritesStore = favoritesStore;
      this.resourceProvider = resourceProvider;
      this.navigator = navigator;
    }

    /**
     * Final, so each Builder from newBuilder gets the dependencies fixed at construction.
     */
    private final DirectoryRepository jobRepository;

    private final CurrentUserRouter contractorRepository;

    private final UserPreferences sessionManager;

    private final RxSchedulers analyticsTracker;

    private final UserHospitalsLoader searchRepository;

    private final AnalyticsTracker favoritesStore;

    private final StringProvider resourceProvider;

    private final DispatcherProvider navigator;
}
