/*
 * Builds ProfileViewModel instances that combine per-screen data with shared services. The factory
 * holds three injected services; createBuilder pairs them with a given User and application id in
 * a Builder. That Builder, acting as the ViewModelProvider.Factory, constructs the view model when
 * create is called.
 */
package com.lornelin.feature.home.discover;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.contractor.discovery.BankAdminSession;
import com.lornelin.contractor.profile.UserUpdateService;
import com.lornelin.core.data.model.user.User;

public final class ContractorViewModelFactory {
    /**
    * Builder for {@link ProfileViewModel}
    * @return A new instance of the Builder
    **/
    public Builder createBuilder(User user, String applicationId) {
      // Each call yields a separate Builder, so different users or ids give independently
      // configured factories.
      return new Builder( user, applicationId, repository, profileRepository, tracker );
    }

    /**
    * Builder class
    **/
    public static final class Builder implements ViewModelProvider.Factory {
        private User user;

        private String applicationId;

        private UserUpdateService repository;

        private BankAdminSession profileRepository;

        private RxSchedulers tracker;

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
          // modelClass is not checked; every call constructs a new ProfileViewModel from the five
          // captured values, cast unchecked to T.
          return (T) new ProfileViewModel( user, applicationId, repository, profileRepository, tracker );
        }

        /**
         * Private: only createBuilder in the enclosing class can make a Builder.
         */
        private Builder(User user, String applicationId, UserUpdateService repository,
            BankAdminSession profileRepository, RxSchedulers tracker) {
          this.user = user;
          this.applicationId = applicationId;
          this.repository = repository;
          this.profileRepository = profileRepository;
          this.tracker = tracker;
        }
    }

    public ContractorViewModelFactory(UserUpdateService repository,
        BankAdminSession profileRepository, RxSchedulers tracker) {
      this.repository = repository;
      this.profileRepository = profileRepository;
      this.tracker = tracker;
    }

    private final UserUpdateService repository;

    private final BankAdminSession profileRepository;

    private final RxSchedulers tracker;
}
