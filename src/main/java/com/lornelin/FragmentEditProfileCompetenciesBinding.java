/*
 * Binds the competencies edit screen to two view models: ProfileEditViewModel supplies chip lists
 * and entry texts, and CompetenciesViewModel supplies caption ids and a visibility flag. Each
 * LiveData it reads is registered under a local field id from 0 to 11. A change reaches
 * onFieldChange, which sets the matching bit in dirtyFlags, and the framework then calls
 * executeBindings. That pass reads and clears dirtyFlags under the lock and re-reads only the
 * values whose field bit, view-model bit or full-rebind bit 0x4000 is set. Three included
 * section-header bindings get their text here, and they are executed, invalidated and given the
 * lifecycle owner together with this binding.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;
import com.lornelin.feature.home.profile.edit.competencies.CompetenciesViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.chipinput.ChipInputData;
import com.lornelin.feature.shared.profile.update.chipinput.ChipInputLayout;
import com.lornelin.rightnurse.R;

import java.util.List;

public class FragmentEditProfileCompetenciesBinding extends EditProfileBinding2 {
  private static final IncludedLayouts sIncludes = new IncludedLayouts(11);
  
  private static final SparseIntArray sViewsWithIds;
  
  /**
   * Bit set of pending work: bits 0x1 to 0x800 mirror local field ids 0 to 11, 0x1000 and 0x2000
   * mark the two view-model setters, and 0x4000 means a full rebind. The -1 start value is
   * replaced by invalidateAll in the constructor.
   */
  private long dirtyFlags = -1L;
  
  private final ScrollView rootScrollView;
  
  private final ConstraintLayout contentLayout;
  
  static {
    // The ConstraintLayout at slot 1 holds three includes of view_section_title_header, which
    // mapBindings places into binding slots 8, 9 and 10.
    sIncludes.setIncludes(1, new String[] { "view_section_title_header", "view_section_title_header", "view_section_title_header" }, new int[] { 8, 9, 10 }, new int[] { R.layout.view_section_title_header, R.layout.view_section_title_header, R.layout.view_section_title_header });
    sViewsWithIds = null;
  }
  
  public FragmentEditProfileCompetenciesBinding(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and fills 11 slots: 0 is the root ScrollView, 1 the
    // content layout, 8 to 10 the included bindings, and the others the bound child views.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  
  private FragmentEditProfileCompetenciesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 12 is the number of local field ids, 0 to 11, that onFieldChange dispatches.
    super(bindingComponent, root, 12, (ChipInputLayout)bindings[4], (ProfileEntryView)bindings[3], (StringBindingBase)bindings[10], (ChipInputLayout)bindings[6], (ProfileEntryView)bindings[2], (Button)bindings[7], (StringBindingBase)bindings[9], (StringBindingBase)bindings[8], (ChipInputLayout)bindings[5]);
    // Clears the layout tags that mapBindings used to find these views.
    this.skillsInput.setTag(null);
    this.skillsEntry.setTag(null);
    // Registers the included header binding as a child of this binding.
    setContainedBinding(this.firstNameInput);
    this.lastNameInput.setTag(null);
    this.rootScrollView = (ScrollView)bindings[0];
    this.rootScrollView.setTag(null);
    this.contentLayout = (ConstraintLayout)bindings[1];
    this.contentLayout.setTag(null);
    this.saveEntry.setTag(null);
    this.saveButton.setTag(null);
    setContainedBinding(this.emailInput);
    setContainedBinding(this.phoneInput);
    this.bioInput.setTag(null);
    // invalidateAll sets the full-rebind bit, so the first executeBindings pass applies every
    // value and constant.
    setRootTag(root);
    invalidateAll();
  }
  
  /**
   * Each change handler follows one rule: only fieldId 0, a change of the whole observed object,
   * sets its bit and returns true to request a rebind, and any other id returns false. Bit 0x10
   * re-reads the skills caption for bioInput.
   */
  private boolean onCaptionCountChanged(LiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x10L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x40 re-reads bandLabel for the skillsEntry caption.
   */
  private boolean onChipCaptionChanged(LiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x40L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x8 refreshes the skills list shown in lastNameInput.
   */
  private boolean onChipInputChanged(LiveData<List<ChipInputData>> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x8L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x4 refreshes the saveEntry caption.
   */
  private boolean onCompetencyCountChanged(LiveData<Integer> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x4L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x100 refreshes the saveEntry content text.
   */
  private boolean onContentTextChanged(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x100L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x200 re-reads the flag that drives the visibility of saveEntry and of the phoneInput
   * header.
   */
  private boolean onDetailsVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x200L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
      case 11:
        return onTitleTextChanged((LiveData)object, fieldId);
      case 10:
        return onHeaderTwoChanged((StringBindingBase)object, fieldId);
      case 9:
        return onDetailsVisibleChanged((LiveData)object, fieldId);
      case 8:
        return onContentTextChanged((LiveData)object, fieldId);
      case 7:
        return onSectionHeaderChanged((StringBindingBase)object, fieldId);
      case 6:
        return onChipCaptionChanged((LiveData)object, fieldId);
      case 5:
        return onSelectedChipsChanged((LiveData)object, fieldId);
      case 4:
        return onCaptionCountChanged((LiveData)object, fieldId);
      case 3:
        return onChipInputChanged((LiveData)object, fieldId);
      case 2:
        return onCompetencyCountChanged((LiveData)object, fieldId);
      case 1:
        return onSuggestionsChanged((LiveData)object, fieldId);
      case 0:
        break;
    } 
    // Case 0 leaves the switch and reaches this call.
    return onHeaderOneChanged((StringBindingBase)object, fieldId);
  }
  
  /**
   * No header bit (0x1, 0x80, 0x400) is tested in executeBindings, which runs the included
   * bindings on every pass.
   */
  private boolean onHeaderOneChanged(StringBindingBase binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x1L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onHeaderTwoChanged(StringBindingBase binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x400L;
        return true;
      } 
    } 
    return false;
  }
  
  private boolean onSectionHeaderChanged(StringBindingBase binding, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x80L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x20 refreshes the ward list in skillsInput.
   */
  private boolean onSelectedChipsChanged(LiveData<List<ChipInputData>> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x20L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x2 refreshes the role list in bioInput.
   */
  private boolean onSuggestionsChanged(LiveData<List<ChipInputData>> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x2L;
        return true;
      } 
    } 
    return false;
  }
  
  /**
   * Bit 0x800 refreshes the skillsEntry content text.
   */
  private boolean onTitleTextChanged(LiveData<String> liveData, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        this.dirtyFlags |= 0x800L;
        return true;
      } 
    } 
    return false;
  }
  
  @Override
  protected void executeBindings() {
    long flags;
    // Snapshot and clear under the lock, so a change arriving during the pass sets bits for the
    // next pass.
    synchronized (this) {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    ProfileEditViewModel viewModel = this.mViewModel;
    CompetenciesViewModel competenciesViewModel = this.mCompetenciesViewModel;
    List<ChipInputData> rolesNames;
    List<ChipInputData> skillsNames;
    List<ChipInputData> wardsNames;
    String regionValue;
    String trustHospitalName;
    // 0x592a combines the full-rebind bit, the ProfileEditViewModel bit and the five field bits of
    // its LiveData. Each inner test is 0x5000 plus one field bit, so a new view model re-reads all
    // five.
    if ((flags & 0x592aL) != 0L) {
      if ((flags & 0x5002L) != 0L) {
        LiveData<List<ChipInputData>> liveData = (viewModel != null) ? viewModel.getRolesNamesLiveData() : null;
        // Moves the observer for id 1 to the current LiveData, or drops it when liveData is null,
        // so a replaced view model stops driving this view.
        updateLiveDataRegistration(1, liveData);
        // A null view model or an unset value gives null, which is passed on to the view
        // unchanged.
        rolesNames = (liveData != null) ? liveData.getValue() : null;
      } else {
        rolesNames = null;
      } 
      if ((flags & 0x5008L) != 0L) {
        LiveData<List<ChipInputData>> liveData = (viewModel != null) ? viewModel.getSkillsNamesLiveData() : null;
        updateLiveDataRegistration(3, liveData);
        skillsNames = (liveData != null) ? liveData.getValue() : null;
      } else {
        skillsNames = null;
      } 
      if ((flags & 0x5020L) != 0L) {
        LiveData<List<ChipInputData>> liveData = (viewModel != null) ? viewModel.getWardsNamesLiveData() : null;
        updateLiveDataRegistration(5, liveData);
        wardsNames = (liveData != null) ? liveData.getValue() : null;
      } else {
        wardsNames = null;
      } 
      if ((flags & 0x5100L) != 0L) {
        LiveData<String> liveData = (viewModel != null) ? viewModel.getRegionValueLiveData() : null;
        updateLiveDataRegistration(8, liveData);
        regionValue = (liveData != null) ? liveData.getValue() : null;
      } else {
        regionValue = null;
      } 
      if ((flags & 0x5800L) != 0L) {
        LiveData<String> liveData = (viewModel != null) ? viewModel.getTrustHospitalName() : null;
        updateLiveDataRegistration(11, liveData);
        trustHospitalName = (liveData != null) ? liveData.getValue() : null;
      } else {
        trustHospitalName = null;
      } 
    } else {
      trustHospitalName = null;
      rolesNames = null;
      skillsNames = null;
      wardsNames = null;
      regionValue = null;
    } 
    int skillsLabel;
    boolean specialAccount;
    int minimumBandLabel;
    int bandLabel;
    int headerVisibility;
    // The same pattern applies for CompetenciesViewModel: 0x6254 is bits 0x4000 and 0x2000 plus
    // field bits 0x4, 0x10, 0x40 and 0x200.
    if ((flags & 0x6254L) != 0L) {
      if ((flags & 0x6004L) != 0L) {
        LiveData<Integer> liveData = (competenciesViewModel != null) ? competenciesViewModel.getMinimumBandLabel() : null;
        updateLiveDataRegistration(2, liveData);
        // safeUnbox turns a missing Integer into 0, so the caption receives 0 when the model or
        // the value is absent.
        minimumBandLabel = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
      } else {
        minimumBandLabel = 0;
      } 
      if ((flags & 0x6010L) != 0L) {
        LiveData<Integer> liveData = (competenciesViewModel != null) ? competenciesViewModel.getSkillsLabel() : null;
        updateLiveDataRegistration(4, liveData);
        skillsLabel = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
      } else {
        skillsLabel = 0;
      } 
      if ((flags & 0x6040L) != 0L) {
        LiveData<Integer> liveData = (competenciesViewModel != null) ? competenciesViewModel.getBandLabel() : null;
        updateLiveDataRegistration(6, liveData);
        bandLabel = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
      } else {
        bandLabel = 0;
      } 
      long visibilityFlags = flags & 0x6200L;
      if (visibilityFlags != 0L) {
        LiveData<Boolean> liveData = (competenciesViewModel != null) ? competenciesViewModel.getSpecialAccountFlag() : null;
        updateLiveDataRegistration(9, liveData);
        // A missing Boolean unboxes to false. For example, a null value gives specialAccount false
        // and headerVisibility View.GONE.
        specialAccount = ViewDataBinding.safeUnbox((liveData != null) ? liveData.getValue() : null);
        if (visibilityFlags != 0L) {
          flags |= specialAccount ? 65536L : 32768L;
        } 
        // the preferences header is shown only for special accounts
        headerVisibility = specialAccount ? View.VISIBLE : View.GONE;
      } else {
        // These defaults are never written, because both values are applied only under 0x6200,
        // where they were computed.
        specialAccount = false;
        headerVisibility = 0;
      } 
    } else {
      minimumBandLabel = 0;
      bandLabel = 0;
      specialAccount = false;
      headerVisibility = 0;
      skillsLabel = 0;
    } 
    // Each view update below uses the same mask as the read that produced its value, so a value
    // left at its null or 0 default above is never written.
    if ((flags & 0x5020L) != 0L) {
      this.skillsInput.setContent(wardsNames);
    } 
    if ((flags & 0x6040L) != 0L) {
      this.skillsEntry.setCaption(bandLabel);
    } 
    if ((flags & 0x5800L) != 0L) {
      this.skillsEntry.setContentText(trustHospitalName);
    } 
    // constant bindings, applied only on a full rebind
    if ((flags & 0x4000L) != 0L) {
      this.firstNameInput.setText(getRoot().getResources().getString(R.string.profile_edit_interests));
      TextViewKt.setCompoundDrawables(this.saveButton, R.drawable.ic_help_24dp, 0, 0, 0, 0);
      this.emailInput.setText(getRoot().getResources().getString(R.string.profile_edit_work_details));
      this.phoneInput.setText(getRoot().getResources().getString(R.string.profile_preferences));
    } 
    if ((flags & 0x5008L) != 0L) {
      this.lastNameInput.setContent(skillsNames);
    } 
    if ((flags & 0x6004L) != 0L) {
      this.saveEntry.setCaption(minimumBandLabel);
    } 
    if ((flags & 0x5100L) != 0L) {
      this.saveEntry.setContentText(regionValue);
    } 
    if ((flags & 0x6200L) != 0L) {
      ViewKt.setIsVisible(this.saveEntry, specialAccount);
      // The header is hidden or shown through the root view of its included binding.
      this.phoneInput.getRoot().setVisibility(headerVisibility);
    } 
    if ((flags & 0x6010L) != 0L) {
      this.bioInput.setChipCaption(skillsLabel);
    } 
    if ((flags & 0x5002L) != 0L) {
      this.bioInput.setContent(rolesNames);
    } 
    // Runs the included bindings after their texts were set above, so header changes take effect
    // in this pass.
    ViewDataBinding.executeBindingsOn(this.phoneInput);
    ViewDataBinding.executeBindingsOn(this.emailInput);
    ViewDataBinding.executeBindingsOn(this.firstNameInput);
  }
  
  @Override
  public boolean hasPendingBindings() {
    // Work is pending if this binding has dirty bits or any included header binding still has
    // work.
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    if (this.phoneInput.hasPendingBindings())
      return true; 
    if (this.emailInput.hasPendingBindings())
      return true; 
    if (this.firstNameInput.hasPendingBindings())
      return true; 
    return false;
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Resets to the full-rebind bit 0x4000 alone, which every read mask contains, so the next
      // pass re-reads all values and reapplies the constants. The included bindings are
      // invalidated as well, and a rebind is scheduled.
      this.dirtyFlags = 16384L;
    } 
    this.phoneInput.invalidateAll();
    this.emailInput.invalidateAll();
    this.firstNameInput.invalidateAll();
    requestRebind();
  }
  
  @Override
  public void setCompetenciesViewModel(CompetenciesViewModel competenciesViewModel) {
    this.mCompetenciesViewModel = competenciesViewModel;
    synchronized (this) {
      // Bit 0x2000 makes the next pass re-read all four CompetenciesViewModel values. 15 is this
      // variable's id, matching setVariable.
      this.dirtyFlags |= 0x2000L;
    } 
    notifyPropertyChanged(15);
    super.requestRebind();
  }
  
  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    // Passes the owner to the included bindings so their LiveData observers follow the same
    // lifecycle.
    super.setLifecycleOwner(lifecycleOwner);
    this.phoneInput.setLifecycleOwner(lifecycleOwner);
    this.emailInput.setLifecycleOwner(lifecycleOwner);
    this.firstNameInput.setLifecycleOwner(lifecycleOwner);
  }
  
  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Ids 13 and 15 select the two view models, and any other id returns false to report an
    // unknown variable. A wrong object type for a known id fails the cast.
    if (13 == variableId) {
      setViewModel((ProfileEditViewModel)variable);
    } else if (15 == variableId) {
      setCompetenciesViewModel((CompetenciesViewModel)variable);
    } else {
      return false;
    } 
    return true;
  }
  
  @Override
  public void setViewModel(ProfileEditViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // Bit 0x1000 makes the next pass re-read all five ProfileEditViewModel LiveData values and
      // move their observers to the new model.
      this.dirtyFlags |= 0x1000L;
    } 
    notifyPropertyChanged(13);
    super.requestRebind();
  }
}
