/*
 * Builds view model factories for the daily offer list. The provider holds five shared services.
 * createFactory binds them to one offer type and offer id in a new factory. When ViewModelProvider
 * calls create on that factory, it gets a DailyOfferViewModel that receives the two bound values
 * first and then the services, in the order the provider keeps them.
 */
package com.lornelin.feature.home.offer.daily.list.offer;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.DispatcherProvider;
import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.business.offer.Offer;
import com.lornelin.locale.UserPreferences;
import com.lornelin.di.factory.profile.OfferListRepository;
import com.lornelin.contractor.discovery.CurrentUserRouter;

public final class DailyOfferListFactoryProvider {
  /**
   * Holds the CurrentUserRouter. Field names here differ from their types, for example
   * calendarService holds the repository and dailyFactory the user preferences, so check the types
   * when changing the argument order passed to DailyOfferViewModel.
   */
  private final CurrentUserRouter shiftService;

  private final OfferListRepository calendarService;

  private final RxSchedulers componentProvider;

  private final DispatcherProvider offerSettings;

  private final UserPreferences dailyFactory;

  public DailyOfferListFactoryProvider(CurrentUserRouter shiftService,
      OfferListRepository calendarService, RxSchedulers componentProvider,
      DispatcherProvider offerSettings, UserPreferences dailyFactory) {
    this.shiftService = shiftService;
    this.calendarService = calendarService;
    this.componentProvider = componentProvider;
    this.offerSettings = offerSettings;
    this.dailyFactory = dailyFactory;
  }

  /**
   * offerId is a primitive long, so it cannot be null, and neither it nor offerType is checked
   * before reaching the view model; each call returns a new, uncached factory.
   */
  public DailyOfferListViewModelFactory createFactory(Offer.OfferType offerType, long offerId) {
    return new DailyOfferListViewModelFactory(offerType, offerId, shiftService, calendarService, componentProvider, offerSettings, dailyFactory);
  }

  public static final class DailyOfferListViewModelFactory implements ViewModelProvider.Factory {
    private Offer.OfferType offerType;

    private long offerId;

    private CurrentUserRouter shiftService;

    private OfferListRepository calendarService;

    private RxSchedulers componentProvider;

    private DispatcherProvider offerSettings;

    private UserPreferences dailyFactory;

    /**
     * modelClass is ignored and a DailyOfferViewModel is always returned; asking for another class
     * fails with ClassCastException at the caller. ViewModelProvider calls create only when its
     * store lacks that ViewModel, so an existing one keeps its original offerId.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T) new DailyOfferViewModel(offerType, offerId, shiftService, calendarService, componentProvider, offerSettings, dailyFactory);
    }

    /**
     * Private and called only by createFactory; all seven fields are set here and never reassigned
     * later.
     */
    private DailyOfferListViewModelFactory(Offer.OfferType offerType, long offerId,
        CurrentUserRouter shiftService, OfferListRepository calendarService,
        RxSchedulers componentProvider, DispatcherProvider offerSettings,
        UserPreferences dailyFactory) {
      this.offerType = offerType;
      this.offerId = offerId;
      this.shiftService = shiftService;
      this.calendarService = calendarService;
      this.componentProvider = componentProvider;
      this.offerSettings = offerSettings;
      this.dailyFactory = dailyFactory;
    }
  }
}
