/*
 * Builds view model factories for the shift selection screen. The provider holds the shift API,
 * the current user router and the Rx schedulers. createFactory binds them to a user type and an id
 * in a new factory, and ViewModelProvider then calls create on that factory to get a
 * ShiftSearchViewModel built from all five values.
 */
package com.lornelin.feature.home.offer.create;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.user.BaseUser;
import com.lornelin.core.networking.feature.home.shift.ShiftApi;
import com.lornelin.contractor.discovery.CurrentUserRouter;

public final class ShiftSelectionFactoryProvider {
  private final ShiftApi shiftService;

  private final CurrentUserRouter networkService;

  private final RxSchedulers componentProvider;

  public ShiftSelectionFactoryProvider(ShiftApi shiftService, CurrentUserRouter networkService,
      RxSchedulers componentProvider) {
    this.shiftService = shiftService;
    this.networkService = networkService;
    this.componentProvider = componentProvider;
  }

  /**
   * Neither userType nor id is checked here, so a null is carried into the factory and handed to
   * the ShiftSearchViewModel constructor unchanged.
   */
  public ShiftSelectionViewModelFactory createFactory(BaseUser.UserType userType, String id) {
    return new ShiftSelectionViewModelFactory(userType, id, shiftService, networkService, componentProvider);
  }

  public static final class ShiftSelectionViewModelFactory implements ViewModelProvider.Factory {
    private BaseUser.UserType userType;

    private String id;

    private ShiftApi shiftService;

    private CurrentUserRouter networkService;

    private RxSchedulers componentProvider;

    /**
     * modelClass is ignored and a ShiftSearchViewModel is always built. The unchecked cast cannot
     * fail here because of erasure; a request for another class fails at the caller instead.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new ShiftSearchViewModel(userType, id, shiftService, networkService, componentProvider);
    }

    /**
     * Reachable only through createFactory because the constructor is private, and the fields it
     * sets are never reassigned afterwards.
     */
    private ShiftSelectionViewModelFactory(BaseUser.UserType userType, String id, ShiftApi shiftService,
        CurrentUserRouter networkService, RxSchedulers componentProvider) {
      this.userType = userType;
      this.id = id;
      this.shiftService = shiftService;
      this.networkService = networkService;
      this.componentProvider = componentProvider;
    }
  }
}
