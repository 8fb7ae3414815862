/*
 * Builds UserFilterViewModel instances in two steps. The provider is constructed with five shared
 * collaborators: the user and directory repositories, schedulers, and the drawable and string
 * providers. createFactory pairs them with a UserFilterModel and a FilterType and returns a
 * UserFilterViewModelFactory. That factory's create passes all seven values to the
 * UserFilterViewModel constructor, so every view model from one provider shares the same
 * collaborator instances.
 */
package com.lornelin.feature.shared.filter.user;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.UserFilterModel;
import com.lornelin.di.factory.directory.DirectoryRepository;
import com.lornelin.contractor.discovery.CurrentUserRouter;
import com.lornelin.util.resources.DrawableProvider;
import com.lornelin.util.resources.StringProvider;

public final class UserFilterFactoryProvider {

    /**
     * These collaborators are reused by reference in every factory that createFactory returns.
     */
    private final CurrentUserRouter userRepository;
    private final DirectoryRepository directoryRepository;
    private final RxSchedulers schedulers;
    private final DrawableProvider drawableProvider;
    private final StringProvider stringProvider;

    public UserFilterFactoryProvider(final CurrentUserRouter userRepository,
                                     final DirectoryRepository directoryRepository,
                                     final RxSchedulers schedulers,
                                     final DrawableProvider drawableProvider,
                                     final StringProvider stringProvider) {
        this.userRepository = userRepository;
        this.directoryRepository = directoryRepository;
        this.schedulers = schedulers;
        this.drawableProvider = drawableProvider;
        this.stringProvider = stringProvider;
    }

    /**
     * Returns a new factory on every call, without caching. userFilterModel and filterType are
     * kept exactly as given, with no null check.
     */
    public UserFilterFactoryProvider.UserFilterViewModelFactory createFactory(final UserFilterModel userFilterModel,
                                                                              final FilterType filterType) {
        return new UserFilterFactoryProvider.UserFilterViewModelFactory(userFilterModel,
                filterType,
                userRepository,
                directoryRepository,
                schedulers,
                drawableProvider,
                stringProvider);
    }

    /**
     * Only the enclosing class can call the private constructor, and the fields are set only
     * there, so a factory's values are fixed once it is built.
     */
    public static final class UserFilterViewModelFactory implements ViewModelProvider.Factory {
        private UserFilterModel userFilterModel;
        private FilterType filterType;
        private CurrentUserRouter userRepository;
        private DirectoryRepository directoryRepository;
        private RxSchedulers schedulers;
        private DrawableProvider drawableProvider;
        private StringProvider stringProvider;

        /**
         * Ignores modelClass and always returns a new UserFilterViewModel cast to T, so it must
         * only be asked for that type. Any other type fails with ClassCastException where the
         * caller uses the result.
         */
        @SuppressWarnings("unchecked")
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new UserFilterViewModel(
                    userFilterModel,
                    filterType,
                    userRepository,
                    directoryRepository,
                    schedulers,
                    drawableProvider,
                    stringProvider);
        }

        private UserFilterViewModelFactory(UserFilterModel userFilterModel,
                                           FilterType filterType,
                                           CurrentUserRouter userRepository,
                                           DirectoryRepository directoryRepository,
                                           RxSchedulers schedulers,
                                           DrawableProvider drawableProvider,
                                           StringProvider stringProvider) {
            this.userFilterModel = userFilterModel;
            this.filterType = filterType;
            this.userRepository = userRepository;
            this.directoryRepository = directoryRepository;
            this.schedulers = schedulers;
            this.drawableProvider = drawableProvider;
            this.stringProvider = stringProvider;
        }
    }
}
