/*
 * Creates ViewModelProvider.Factory objects that build ShiftListViewModel instances for a shift
 * list. The provider keeps three shared dependencies from its constructor. createFactory combines
 * them with a shift state, a loading flag and a SpannableString label into a new ShiftItemFactory.
 * That factory stores the six values and passes them unchanged to every view model it creates.
 */
package com.lornelin.feature.home.shift.list;

import android.text.SpannableString;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.contractor.discovery.BankAdminSession;
import com.lornelin.data.repository.ShiftRepository;

public final class ShiftItemFactoryProvider {
  private final ShiftRepository shiftRepository;

  private final BankAdminSession stateFormatter;

  private final RxSchedulers resources;

  public ShiftItemFactoryProvider(ShiftRepository shiftRepository,
      BankAdminSession stateFormatter, RxSchedulers resources) {
    this.shiftRepository = shiftRepository;
    this.stateFormatter = stateFormatter;
    this.resources = resources;
  }

  /**
   * Returns a new factory on each call. The BankAdminSession held here as stateFormatter reaches
   * the view model through the factory's formatter field.
   */
  public ShiftItemFactory createFactory(Shift.ShiftState state, boolean loading, SpannableString label) {
    return new ShiftItemFactory(state, loading, label, shiftRepository, stateFormatter, resources);
  }

  public static final class ShiftItemFactory implements ViewModelProvider.Factory {
    private Shift.ShiftState state;

    private boolean loading;

    private SpannableString label;

    private ShiftRepository shiftRepository;

    private BankAdminSession formatter;

    private RxSchedulers resources;

    /**
     * Ignores modelClass and always builds a new ShiftListViewModel with the stored values; asking
     * for another type fails with ClassCastException where the result is used.
     */
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(Class<T> modelClass) {
      return (T)new ShiftListViewModel(state, loading, label, shiftRepository, formatter, resources);
    }

    /**
     * Private, so ShiftItemFactory instances are made only by createFactory. The label is kept by
     * reference, not copied.
     */
    private ShiftItemFactory(Shift.ShiftState state, boolean loading, SpannableString label,
        ShiftRepository shiftRepository, BankAdminSession formatter,
        RxSchedulers resources) {
      this.state = state;

      this.loading = loading;

      this.label = label;

      this.shiftRepository = shiftRepository;

      this.formatter = formatter;

      this.resources = resources;
    }
  }
}
