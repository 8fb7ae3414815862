/*
 * Builds view model factories for creating a shift offer. The provider keeps the shift API and the
 * Rx schedulers shared across uses. createFactory pairs them with one user and shift in a new
 * factory, and ViewModelProvider then calls create on that factory to build an
 * OfferCreateViewModel from all four values.
 */
package com.lornelin.feature.home.offer.create;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.core.data.model.user.DetailedUser;
import com.lornelin.core.networking.feature.home.shift.ShiftApi;

public final class CreateShiftOfferFactoryProvider {
  private final ShiftApi shiftService;

  private final RxSchedulers componentProvider;

  public CreateShiftOfferFactoryProvider(ShiftApi shiftService, RxSchedulers componentProvider) {
    this.shiftService = shiftService;
    this.componentProvider = componentProvider;
  }

  /**
   * Returns a new factory on every call and caches nothing, so two calls with the same user and
   * shift give two separate factories.
   */
  public CreateShiftOfferViewModelFactory createFactory(DetailedUser user, Shift shift) {
    return new CreateShiftOfferViewModelFactory(user, shift, shiftService, componentProvider);
  }

  public static final class CreateShiftOfferViewModelFactory implements ViewModelProvider.Factory {
    private DetailedUser user;

    private Shift shift;

    private ShiftApi shiftService;

    private RxSchedulers componentProvider;

    /**
     * modelClass is ignored and an OfferCreateViewModel is always built, so asking for any other
     * class fails with ClassCastException where the caller assigns the result.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new OfferCreateViewModel(user, shift, shiftService, componentProvider);
    }

    /**
     * Private, but createFactory can still call it because the nested class belongs to the
     * enclosing one; the fields set here are never reassigned.
     */
    private CreateShiftOfferViewModelFactory(DetailedUser user, Shift shift, ShiftApi shiftService,
        RxSchedulers componentProvider) {
      this.user = user;
      this.shift = shift;
      this.shiftService = shiftService;
      this.componentProvider = componentProvider;
    }
  }
}
