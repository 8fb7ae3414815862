/*
 * Holds typed references to the profile editing form and to the two view models that drive it. The
 * constructor stores the nine views a subclass passes in as public final fields: chip inputs,
 * profile entry rows, a save button and StringBindingBase inputs. The profile edit model and the
 * competencies model are kept apart, in mViewModel and mCompetenciesViewModel. Each has its own
 * abstract setter, so either one can be replaced without touching the other.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.edit.competencies.CompetenciesViewModel;
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.profile.update.chipinput.ChipInputLayout;

public abstract class EditProfileBinding2 extends ViewDataBinding {
  @NonNull
  public final ChipInputLayout skillsInput;

  @NonNull
  public final ProfileEntryView skillsEntry;

  @NonNull
  public final StringBindingBase firstNameInput;

  @NonNull
  public final ChipInputLayout lastNameInput;

  @NonNull
  public final ProfileEntryView saveEntry;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final StringBindingBase emailInput;

  @NonNull
  public final StringBindingBase phoneInput;

  @NonNull
  public final ChipInputLayout bioInput;

  @Bindable
  protected ProfileEditViewModel mViewModel;

  @Bindable
  protected CompetenciesViewModel mCompetenciesViewModel;

  /**
   * Each argument is stored in the field of the same name, so no view passed here is dropped.
   */
  protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ChipInputLayout skillsInput, ProfileEntryView skillsEntry, StringBindingBase firstNameInput,
      ChipInputLayout lastNameInput, ProfileEntryView saveEntry, Button saveButton,
      StringBindingBase emailInput, StringBindingBase phoneInput, ChipInputLayout bioInput) {
    super(_bindingComponent, _root, _localFieldCount);
    this.skillsInput = skillsInput;
    this.skillsEntry = skillsEntry;
    this.firstNameInput = firstNameInput;
    this.lastNameInput = lastNameInput;
    this.saveEntry = saveEntry;
    this.saveButton = saveButton;
    this.emailInput = emailInput;
    this.phoneInput = phoneInput;
    this.bioInput = bioInput;
  }

  public abstract void setViewModel(@Nullable ProfileEditViewModel viewModel);

  public abstract void setCompetenciesViewModel(@Nullable CompetenciesViewModel competenciesViewModel);
}
