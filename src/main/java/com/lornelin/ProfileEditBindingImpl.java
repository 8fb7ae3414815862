/*
 * Keeps the profile edit screen in step with two view models through a dirty-bit scheme. A
 * LiveData change, a variable setter or invalidateAll() sets bits in dirtyFlags and requests a
 * rebind. executeBindings() then takes and clears those bits, re-reads only the LiveData whose own
 * bit or variable bit is set, re-registers observers for them and writes the values into the
 * views. In the other direction, the inverse listeners copy widget text, the two phone parts and
 * the checkbox state back into MutableLiveData on the ProfileEditViewModel, and the focus
 * listeners pass focus changes to it through handleFocusChange(). Bits 0 to 30 follow the local
 * field ids that onFieldChange() switches on, bits 31 and 32 mark the two variables, and bit 33
 * marks a full rebind.
 */
package com.lornelin;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lornelin.be.listener.FocusChangeListener;
import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;
import com.lornelin.feature.home.profile.edit.details.AccountVerificationViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.profile.update.input.IconInputLayoutContainer;
import com.lornelin.feature.shared.profile.update.input.PhoneInputLayout;

/**
 * Generated binding that wires the profile edit screen widgets to the
 * {@link ProfileEditViewModel} and the {@link AccountVerificationViewModel}.
 */
public class ProfileEditBindingImpl extends EditProfileBinding
        implements FocusChangeListener.FocusChangeCallback {

    // includes
    private final static ViewDataBinding.IncludedLayouts sIncludes;
    private final static SparseIntArray sViewsWithIds;

    static {
        // Sized for the 20 slots that mapBindings fills; the public constructor passes the same
        // count to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Two copies of the same header layout are included inside the view in slot 1, the
        // ConstraintLayout. Their bindings land in slots 17 and 18, which the constructor passes
        // to the base as the two section headers.
        sIncludes.setIncludes(
                1
                , new String[]{"view_section_title_header", "view_section_title_header"}
                , new int[]{17, 18}
                , new int[]{
                        com.lornelin.rightnurse.R.layout.view_section_title_header,
                        com.lornelin.rightnurse.R.layout.view_section_title_header
                }
        );
        sViewsWithIds = new SparseIntArray();
        // Slot 19 is found by resource id rather than through the include table, and the
        // constructor hands it to the base as a LinearLayout without keeping a local field for it.
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.no_employee_number_group, 19);
    }

    /**
     * Inverse listener for the first name: copies the layout's current text into the view model's
     * first-name LiveData, the reverse of setEditTextValue in executeBindings. Example: typing Ann
     * sets that LiveData to Ann, and since it is registered under local id 17, onFirstNameChanged
     * sets bit 0x20000 and the next pass writes Ann back into the layout.
     */
    private InverseBindingListener watcherD = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The widget value is read before the view-model check, so with no view model set the
            // value is read and then dropped.
            String value = mFirstNameLayout.getEditTextValue();
            // The field is copied once so the null check and the call below use the same instance
            // even if setViewModel() runs in between.
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                // The cast below needs the getter to return a MutableLiveData, otherwise it throws
                // ClassCastException; a null LiveData turns the change into a no-op.
                LiveData<String> liveData = vm.getFirstName();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    /**
     * Same pattern for the last-name layout and the view model's last-name LiveData, which
     * executeBindings registers under local id 0.
     */
    private InverseBindingListener watcherF = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = mLastNameLayout.getEditTextValue();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<String> liveData = vm.getLastName();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    /**
     * Same pattern for the email layout; the target LiveData is registered under local id 5, so an
     * edit comes back as bit 0x20.
     */
    private InverseBindingListener watcherG = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = mEmailLayout.getEditTextValue();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<String> liveData = vm.getEmail();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    /**
     * Same pattern for the address layout; its LiveData sits in slot 30, bit 0x40000000.
     */
    private InverseBindingListener watcherJ = new InverseBindingListener() {
        @Override
        public void onChange() {
            String value = mAddressLayout.getEditTextValue();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<String> liveData = vm.getAddress();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    //region Checkbox listener
    private InverseBindingListener checkedChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // isChecked() gives the state the user just set. Writing it to agreeChecked, local id
            // 15, also changes the last-name layout's enabled state on the next pass, because
            // executeBindings derives that state as the negation of this value.
            boolean value = mAgreeCheckBox.isChecked();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<Boolean> liveData = vm.getAgreeChecked();
                if (liveData != null) {
                    ((MutableLiveData<Boolean>) liveData).setValue(value);
                }
            }
        }
    };
    //endregion
    private InverseBindingListener countryNumberWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The country code and the regional number live in two separate LiveData fields, slots
            // 9 and 8, so each part has its own watcher and its own dirty bit.
            String value = mPhoneInputLayout.getPhoneCountryNumber();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<String> liveData = vm.getPhoneCountryNumber();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    private InverseBindingListener regionalNumberWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads only the regional part; a change here sets bit 0x100 and leaves the country
            // code untouched.
            String value = mPhoneInputLayout.getPhoneRegionalNumber();
            ProfileEditViewModel vm = mViewModel;

            if (vm != null) {
                LiveData<String> liveData = vm.getPhoneRegionalNumber();
                if (liveData != null) {
                    ((MutableLiveData<String>) liveData).setValue(value);
                }
            }
        }
    };
    // one bit per observed field, plus bits for the two variables and the initial full rebind
    private long dirtyFlags = -1L;
    // views
    private final ScrollView scrollView;
    private final ConstraintLayout rootLayout;
    // the base's views under the names this binding uses
    private final TextView mInfoTextView;
    /**
     * Wraps the first-name field. executeBindings sets its icon and icon tint from the details
     * view model and its icon visibility from the profile view model.
     */
    private final IconInputLayoutContainer mFirstNameContainer;
    private final ProfileEntryView mDescriptionEntryView;
    /**
     * Receives two image bindings, loadUri from avatarUri and loadImage from avatarUrl; see the
     * note on their order in executeBindings.
     */
    private final ImageView mAvatarImageView;
    private final ProfileEntryView mOptionalEntryView;
    private final Button mHelpButton;
    /**
     * Included header binding whose text is set only on a full rebind; its own pass runs at the
     * end of executeBindings.
     */
    private final StringBindingBase mPersonalDetailsHeader;
    private final ProfileEntryView mCaptionEntryView;
    private final ProfileEntryView mSummaryEntryView;
    /**
     * Shows the verification state: its text color follows bit 24, its text resource bit 11, and
     * its compound drawable needs both icon bit 10 and color bit 24.
     */
    private final TextView mStatusTextView;
    private final StringBindingBase mWorkDetailsHeader;
    // Input handlers
    private final View.OnFocusChangeListener focusListenerF;
    private final View.OnFocusChangeListener focusListenerD;
    private final View.OnFocusChangeListener phoneFocusListener;
    private final View.OnFocusChangeListener focusListenerJ;
    private final View.OnFocusChangeListener focusListenerG;

    /**
     * Public entry point: mapBindings walks the root view and fills 20 slots using sIncludes and
     * sViewsWithIds, and the private constructor then takes views out of that array by slot.
     */
    public ProfileEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ProfileEditBindingImpl(DataBindingComponent bindingComponent,
                                   View root,
                                   Object[] bindings) {
        // 31 is the number of local field ids, 0 to 30, that onFieldChange() handles. The casts
        // fix which slot holds which view, so a change to the layout order means changing these
        // indexes to match.
        super(bindingComponent, root, 31
                , (TextView) bindings[8]
                , (IconInputLayout) bindings[7]
                , (IconInputLayoutContainer) bindings[6]
                , (IconInputLayout) bindings[14]
                , (IconInputLayout) bindings[4]
                , (ProfileEntryView) bindings[11]
                , (ImageView) bindings[2]
                , (IconInputLayout) bindings[5]
                , (ProfileEntryView) bindings[13]
                , (Button) bindings[16]
                , (CheckBox) bindings[15]
                , (LinearLayout) bindings[19]
                , (ViewSectionTitleHeaderBinding) bindings[17]
                , (PhoneInputLayout) bindings[9]
                , (ProfileEntryView) bindings[12]
                , (ProfileEntryView) bindings[10]
                , (TextView) bindings[3]
                , (ViewSectionTitleHeaderBinding) bindings[18]
        );
        // These assignments give base fields a second name in this class; each pair refers to the
        // same object, so setting a tag or a value through either name affects the same view.
        this.mInfoTextView = this.mTitle;
        this.mFirstNameContainer = this.mContainer;
        this.mDescriptionEntryView = this.mEntryTwo;
        this.mAvatarImageView = this.mAvatarImage;
        this.mOptionalEntryView = this.mBirthdayView;
        this.mHelpButton = this.mSaveButton;
        this.mPersonalDetailsHeader = this.mSectionOne;
        this.mCaptionEntryView = this.mEntryOne;
        this.mSummaryEntryView = this.mProfileNameView;
        this.mStatusTextView = this.mSectionTwoTitle;
        this.mWorkDetailsHeader = this.mSectionTwo;
        // Each view's tag is cleared once the view has been placed in its slot.
        this.mInfoTextView.setTag(null);
        this.mFirstNameLayout.setTag(null);
        this.mFirstNameContainer.setTag(null);
        this.mLastNameLayout.setTag(null);
        this.mEmailLayout.setTag(null);
        this.mDescriptionEntryView.setTag(null);
        this.mAvatarImageView.setTag(null);
        this.mAddressLayout.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.mOptionalEntryView.setTag(null);
        this.mHelpButton.setTag(null);
        this.mAgreeCheckBox.setTag(null);
        // Makes this binding the header's container, so a rebind the header asks for is carried
        // out through this binding.
        this.setContainedBinding(this.mPersonalDetailsHeader);
        this.mPhoneInputLayout.setTag(null);
        this.mCaptionEntryView.setTag(null);
        this.mSummaryEntryView.setTag(null);
        this.mStatusTextView.setTag(null);
        this.setContainedBinding(this.mWorkDetailsHeader);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // listeners
        this.focusListenerF = new FocusChangeListener(this, 5);
        this.focusListenerD = new FocusChangeListener(this, 3);
        this.phoneFocusListener = new FocusChangeListener(this, 4);
        this.focusListenerJ = new FocusChangeListener(this, 2);
        this.focusListenerG = new FocusChangeListener(this, 1);
        // Sets bit 33 and requests a rebind, so the first pass runs every block, attaches every
        // listener and sets both header texts.
        this.invalidateAll();
    }

    /**
     * Handler for local id 0, bit 0x1. fieldId 0 means the LiveData value changed as a whole; any
     * other id returns false and no rebind is requested. The lock guards dirtyFlags against
     * executeBindings, which swaps it out under the same monitor.
     */
    private boolean onLastNameChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Every handler sets the bit 1L shifted left by its local id; here local id 28 gives
     * 0x10000000, which executeBindings tests with 0x290000000.
     */
    private boolean onLastNameErrorChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 5, bit 0x20: refreshes the email layout's text on the next pass.
     */
    private boolean onEmailChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 25, bit 0x2000000: only the email layout's error resource is re-read and
     * re-applied.
     */
    private boolean onEmailErrorChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 6, bit 0x40: the description entry view gets its content text again.
     */
    private boolean onDescriptionChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 20, bit 0x100000: sets the last-name layout's activated state.
     */
    private boolean onLastNameMarkedChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 30, bit 0x40000000, the highest per-field bit; bit 31 directly above it belongs to
     * the view-model variable.
     */
    private boolean onAddressChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onAddressErrorChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 22, bit 0x400000: reloads the avatar through loadUri.
     */
    private boolean onAvatarUriChanged(LiveData<Uri> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 14, bit 0x4000: the optional entry's text; its visibility has its own bit, 0x8.
     */
    private boolean onOptionalEntryTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 15, bit 0x8000: drives both the checkbox state and the last-name layout's enabled
     * state.
     */
    private boolean onAgreeCheckedChanged(MutableLiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 9, bit 0x200: only the phone layout's country part is rewritten.
     */
    private boolean onCountryNumberChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 26, bit 0x4000000: passed to the phone layout's setError.
     */
    private boolean onPhoneErrorChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4000000L;
                return true;
            }
        }
        return false;
    }

    private boolean onRegionalNumberChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 12, bit 0x1000: reloads the avatar through loadImage.
     */
    private boolean onAvatarUrlChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 7, bit 0x80: the caption entry's content text, separate from its caption and
     * visibility, which have no bit of their own.
     */
    private boolean onCaptionEntryTextChanged(LiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 29, bit 0x20000000: the summary entry view's content text.
     */
    private boolean onSummaryChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 4, bit 0x10. The LiveData behind it comes from the details view model's
     * getEmailLabelRes, so the bit belongs to the details mask 0x309210c10 and ends up as the
     * first-name layout's hint.
     */
    private boolean onFirstNameHintChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 27, bit 0x8000000, fed by the details view model's getVerificationIconRes; sets the
     * first-name container's icon.
     */
    private boolean onIconChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 16, bit 0x10000, fed by getVerificationColorRes on the details view model; sets the
     * container's icon tint.
     */
    private boolean onIconTintChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 21, bit 0x200000, fed by the details view model's getBankAdminFlag; the bit toggles
     * both mInfoTextView's visibility and the first-name layout's enabled state.
     */
    private boolean onFirstNameLockedChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x200000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 24, bit 0x1000000: recolors the status text and also re-applies its compound
     * drawable, whose tint argument is this color.
     */
    private boolean onStatusColorChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1000000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 10, bit 0x400: re-applies the status drawable, recomputing the color along with it.
     */
    private boolean onStatusIconChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 11, bit 0x800: sets the status text from a resource id.
     */
    private boolean onStatusTextChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 1, bit 0x2. No mask in executeBindings includes this bit, so a header change only
     * makes hasPendingBindings() report pending work until the next pass clears it.
     */
    private boolean onPersonalHeaderChanged(ViewSectionTitleHeaderBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 19, bit 0x80000. Like the personal header bit, executeBindings reads it in no mask.
     */
    private boolean onWorkHeaderChanged(ViewSectionTitleHeaderBinding header, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x80000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 3, bit 0x8: shows or hides the optional entry view.
     */
    private boolean onOptionalEntryVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 13, bit 0x2000: applied to the caption entry through the static setContentStyle.
     */
    private boolean onCaptionEntryStyleChanged(LiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 17, bit 0x20000, the LiveData that watcherD writes to.
     */
    private boolean onFirstNameChanged(MutableLiveData<String> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 2, bit 0x4: the first-name layout's error resource.
     */
    private boolean onFirstNameErrorChanged(MutableLiveData<Integer> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local id 18, bit 0x40000. Unlike the icon and its tint, icon visibility comes from the
     * profile view model.
     */
    private boolean onIconVisibleChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x40000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Runs one binding pass. Every mask below ORs a trigger bit with bit 31 (view model replaced)
     * or bit 32 (details view model replaced), plus bit 33 (full rebind). Setting a variable or
     * calling invalidateAll() therefore refreshes every view fed from that source.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The snapshot and the clear happen under the lock, so a change that lands during this
        // pass sets new bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Both variables are read once, and the whole pass uses these copies even if a setter runs
        // meanwhile.
        ProfileEditViewModel viewModel = this.mViewModel;
        AccountVerificationViewModel detailsViewModel = this.mDetailsViewModel;
        String captionEntryText;
        String regionalNumber;
        boolean optionalEntryVisible;
        String countryNumber;
        boolean agreeChecked;
        String firstName;
        int addressError;
        int phoneError;
        int firstNameError;
        String avatarUrl;
        String summary;
        boolean iconVisible;
        String address;
        boolean lastNameEnabled;
        String lastName;
        int lastNameError;
        String optionalEntryText;
        int captionEntryStyle;
        String description;
        Uri avatarUri;
        int emailError;
        String email;
        boolean lastNameMarked;

        //region Data binding
        if ((dirtyFlags & 0x2f6d6f3edL) != 0L) {
            if ((dirtyFlags & 0x280000001L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getLastName();
                }
                // updateLiveDataRegistration points slot 0 at this LiveData. Passing null, as when
                // no view model is set, removes the old observer, and the view receives null.
                this.updateLiveDataRegistration(0, data);
                if (data != null) {
                    lastName = data.getValue();
                } else {
                    lastName = null;
                }
            } else {
                lastName = null;
            }
            if ((dirtyFlags & 0x280000004L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getFirstNameError();
                }
                this.updateLiveDataRegistration(2, data);
                // safeUnbox turns a null Integer into 0, so a null LiveData or an unset value
                // gives error resource 0.
                firstNameError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                firstNameError = 0;
            }
            if ((dirtyFlags & 0x280000008L) != 0L) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getOptionalEntryVisible();
                }
                this.updateLiveDataRegistration(3, data);
                // For Boolean the same unboxing gives false, so with no value the optional entry
                // is hidden.
                optionalEntryVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                optionalEntryVisible = false;
            }
            if ((dirtyFlags & 0x280000020L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getEmail();
                }
                this.updateLiveDataRegistration(5, data);
                if (data != null) {
                    email = data.getValue();
                } else {
                    email = null;
                }
            } else {
                email = null;
            }
            if ((dirtyFlags & 0x280000040L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getDescription();
                }
                this.updateLiveDataRegistration(6, data);
                if (data != null) {
                    description = data.getValue();
                } else {
                    description = null;
                }
            } else {
                description = null;
            }
            if ((dirtyFlags & 0x280000080L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getCaptionEntryText();
                }
                this.updateLiveDataRegistration(7, data);
                if (data != null) {
                    captionEntryText = data.getValue();
                } else {
                    captionEntryText = null;
                }
            } else {
                captionEntryText = null;
            }
            if ((dirtyFlags & 0x280000100L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getPhoneRegionalNumber();
                }
                this.updateLiveDataRegistration(8, data);
                if (data != null) {
                    regionalNumber = data.getValue();
                } else {
                    regionalNumber = null;
                }
            } else {
                regionalNumber = null;
            }
            if ((dirtyFlags & 0x280000200L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getPhoneCountryNumber();
                }
                this.updateLiveDataRegistration(9, data);
                if (data != null) {
                    countryNumber = data.getValue();
                } else {
                    countryNumber = null;
                }
            } else {
                countryNumber = null;
            }
            if ((dirtyFlags & 0x280001000L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getAvatarUrl();
                }
                this.updateLiveDataRegistration(12, data);
                if (data != null) {
                    avatarUrl = data.getValue();
                } else {
                    avatarUrl = null;
                }
            } else {
                avatarUrl = null;
            }
            if ((dirtyFlags & 0x280002000L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getCaptionEntryStyle();
                }
                this.updateLiveDataRegistration(13, data);
                captionEntryStyle = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                captionEntryStyle = 0;
            }
            if ((dirtyFlags & 0x280004000L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getOptionalEntryText();
                }
                this.updateLiveDataRegistration(14, data);
                if (data != null) {
                    optionalEntryText = data.getValue();
                } else {
                    optionalEntryText = null;
                }
            } else {
                optionalEntryText = null;
            }
            // One read feeds two outputs, the checkbox state and its negation. Example: true gives
            // lastNameEnabled false, disabling the last-name layout; null gives agreeChecked false
            // and lastNameEnabled true.
            if ((dirtyFlags & 0x280008000L) != 0L) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getAgreeChecked();
                }
                this.updateLiveDataRegistration(15, data);
                Boolean checkedValue = null;
                if (data != null) {
                    checkedValue = data.getValue();
                }
                boolean agreeCheckedValue = ViewDataBinding.safeUnbox(checkedValue);
                agreeChecked = ViewDataBinding.safeUnbox(checkedValue);
                lastNameEnabled = !agreeCheckedValue;
            } else {
                agreeChecked = false;
                lastNameEnabled = false;
            }
            if ((dirtyFlags & 0x280020000L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getFirstName();
                }
                this.updateLiveDataRegistration(17, data);
                if (data != null) {
                    firstName = data.getValue();
                } else {
                    firstName = null;
                }
            } else {
                firstName = null;
            }
            if ((dirtyFlags & 0x280040000L) != 0L) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getIconVisible();
                }
                this.updateLiveDataRegistration(18, data);
                iconVisible = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                iconVisible = false;
            }
            if ((dirtyFlags & 0x280100000L) != 0L) {
                LiveData<Boolean> data = null;
                if (viewModel != null) {
                    data = viewModel.getLastNameMarked();
                }
                this.updateLiveDataRegistration(20, data);
                lastNameMarked = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                lastNameMarked = false;
            }
            if ((dirtyFlags & 0x280400000L) != 0L) {
                LiveData<Uri> data = null;
                if (viewModel != null) {
                    data = viewModel.getAvatarUri();
                }
                this.updateLiveDataRegistration(22, data);
                if (data != null) {
                    avatarUri = data.getValue();
                } else {
                    avatarUri = null;
                }
            } else {
                avatarUri = null;
            }
            if ((dirtyFlags & 0x280800000L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getAddressError();
                }
                this.updateLiveDataRegistration(23, data);
                addressError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                addressError = 0;
            }
            if ((dirtyFlags & 0x282000000L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getEmailError();
                }
                this.updateLiveDataRegistration(25, data);
                emailError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                emailError = 0;
            }
            if ((dirtyFlags & 0x284000000L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getPhoneError();
                }
                this.updateLiveDataRegistration(26, data);
                phoneError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                phoneError = 0;
            }
            // Bit 28 sits in the top hex digit of the low word together with bit 31, which gives
            // the mask 0x290000000.
            if ((dirtyFlags & 0x290000000L) != 0L) {
                LiveData<Integer> data = null;
                if (viewModel != null) {
                    data = viewModel.getLastNameError();
                }
                this.updateLiveDataRegistration(28, data);
                lastNameError = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                lastNameError = 0;
            }
            // Bits 31 and 29 share one hex digit: 0x2a0000000 is bits 33, 31 and 29.
            if ((dirtyFlags & 0x2a0000000L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getSummary();
                }
                this.updateLiveDataRegistration(29, data);
                if (data != null) {
                    summary = data.getValue();
                } else {
                    summary = null;
                }
            } else {
                summary = null;
            }
            // Likewise 0x2c0000000 is bits 33, 31 and 30.
            if ((dirtyFlags & 0x2c0000000L) != 0L) {
                LiveData<String> data = null;
                if (viewModel != null) {
                    data = viewModel.getAddress();
                }
                this.updateLiveDataRegistration(30, data);
                if (data != null) {
                    address = data.getValue();
                } else {
                    address = null;
                }
            } else {
                address = null;
            }
        } else {
            // No view-model bit is set, so these defaults are never written to a view in this
            // pass.
            lastNameEnabled = false;
            iconVisible = false;
            agreeChecked = false;
            lastNameError = 0;
            lastNameMarked = false;
            emailError = 0;
            avatarUri = null;
            firstName = null;
            description = null;
            email = null;
            firstNameError = 0;
            lastName = null;
            summary = null;
            captionEntryStyle = 0;
            phoneError = 0;
            optionalEntryText = null;
            addressError = 0;
            address = null;
            avatarUrl = null;
            captionEntryText = null;
            regionalNumber = null;
            optionalEntryVisible = false;
            countryNumber = null;
        }

        boolean firstNameEnabled;
        int caption;
        int firstNameHint;
        boolean captionVisible;
        int statusText;
        int iconTint;
        int icon;
        int statusIcon;
        boolean firstNameLocked;
        int statusColor;
        // The outer mask for the details view model is bits 4, 10, 11, 16, 21, 24 and 27 plus bits
        // 32 and 33; bit 31 is not in it, so replacing the profile view model leaves these views
        // alone.
        if ((dirtyFlags & 0x309210c10L) != 0L) {
            // Slot 4 watches getEmailLabelRes, and its value becomes firstNameHint, the hint of
            // the first-name layout.
            if ((dirtyFlags & 0x300000010L) != 0L) {
                LiveData<Integer> data = null;
                if (detailsViewModel != null) {
                    data = detailsViewModel.getEmailLabelRes();
                }
                this.updateLiveDataRegistration(4, data);
                firstNameHint = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                firstNameHint = 0;
            }
            // No LiveData here: isNotProfessional and getRolesLabelRes are read as plain values,
            // so the caption and its visibility refresh only when the details view model is
            // replaced or on a full rebind.
            if ((dirtyFlags & 0x300000000L) != 0L) {
                boolean captionVisibleValue;
                int captionValue;
                if (detailsViewModel != null) {
                    captionVisibleValue = detailsViewModel.isNotProfessional();
                    captionValue = detailsViewModel.getRolesLabelRes();
                } else {
                    captionVisibleValue = false;
                    captionValue = 0;
                }
                captionVisible = ViewDataBinding.safeUnbox(captionVisibleValue);
                caption = ViewDataBinding.safeUnbox(captionValue);
            } else {
                captionVisible = false;
                caption = 0;
            }
            // Icon and color are read together because the drawable call needs both. With one
            // shared block, a change to either bit 10 or bit 24 recomputes both values, so the
            // drawable never gets the default 0 for the value that did not change.
            if ((dirtyFlags & 0x301000400L) != 0L) {
                LiveData<Integer> iconData;
                LiveData<Integer> colorData;
                if (detailsViewModel != null) {
                    iconData = detailsViewModel.getVerifiedIconRes();
                    colorData = detailsViewModel.getVerificationTint();
                } else {
                    iconData = null;
                    colorData = null;
                }
                // Both slots are re-registered even when only one of the two bits is set.
                this.updateLiveDataRegistration(10, iconData);
                this.updateLiveDataRegistration(24, colorData);
                Integer iconValue = iconData != null ? iconData.getValue() : null;
                Integer colorValue = colorData != null ? colorData.getValue() : null;
                statusIcon = ViewDataBinding.safeUnbox(iconValue);
                statusColor = ViewDataBinding.safeUnbox(colorValue);
            } else {
                statusIcon = 0;
                statusColor = 0;
            }
            if ((dirtyFlags & 0x300000800L) != 0L) {
                LiveData<Integer> data = null;
                if (detailsViewModel != null) {
                    data = detailsViewModel.getVerifiedLabelRes();
                }
                this.updateLiveDataRegistration(11, data);
                statusText = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                statusText = 0;
            }
            if ((dirtyFlags & 0x300010000L) != 0L) {
                LiveData<Integer> data = null;
                if (detailsViewModel != null) {
                    data = detailsViewModel.getVerificationColorRes();
                }
                this.updateLiveDataRegistration(16, data);
                iconTint = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                iconTint = 0;
            }
            // Example: a flag of true shows mInfoTextView and disables the first-name layout;
            // false or null hides it and enables the layout.
            if ((dirtyFlags & 0x300200000L) != 0L) {
                LiveData<Boolean> data = null;
                if (detailsViewModel != null) {
                    data = detailsViewModel.getBankAdminFlag();
                }
                this.updateLiveDataRegistration(21, data);
                firstNameLocked = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
                firstNameEnabled = !firstNameLocked;
            } else {
                firstNameLocked = false;
                firstNameEnabled = false;
            }
            if ((dirtyFlags & 0x308000000L) != 0L) {
                LiveData<Integer> data = null;
                if (detailsViewModel != null) {
                    data = detailsViewModel.getVerificationIconRes();
                }
                this.updateLiveDataRegistration(27, data);
                icon = ViewDataBinding.safeUnbox(data != null ? data.getValue() : null);
            } else {
                icon = 0;
            }
        } else {
            firstNameLocked = false;
            firstNameHint = 0;
            icon = 0;
            firstNameEnabled = false;
            iconTint = 0;
            statusIcon = 0;
            caption = 0;
            captionVisible = false;
            statusColor = 0;
            statusText = 0;
        }
        //endregion

        // Views setup
        if ((dirtyFlags & 0x300200000L) != 0L) {
            ViewKt.setIsVisible(this.mInfoTextView, firstNameLocked);
            this.mFirstNameLayout.setEnabled(firstNameEnabled);
        }
        if ((dirtyFlags & 0x300000010L) != 0L) {
            this.mFirstNameLayout.setEditTextHint(firstNameHint);
        }
        if ((dirtyFlags & 0x280020000L) != 0L) {
            this.mFirstNameLayout.setEditTextValue(firstName);
        }
        // listeners are attached only on the initial full rebind
        if ((dirtyFlags & 0x200000000L) != 0L) {
            // Runs only on a full rebind: the four text watchers and focus listeners, the help
            // drawable, the checkbox listener, both phone watchers and both header texts are set
            // up here.
            IconInputLayout.bindTextChanged(this.mFirstNameLayout, this.watcherD);
            this.mFirstNameLayout.setOnIconInputLayoutFocusChange(this.focusListenerD);
            IconInputLayout.bindTextChanged(this.mLastNameLayout, this.watcherF);
            this.mLastNameLayout.setOnIconInputLayoutFocusChange(this.focusListenerF);
            IconInputLayout.bindTextChanged(this.mEmailLayout, this.watcherG);
            this.mEmailLayout.setOnIconInputLayoutFocusChange(this.focusListenerG);
            IconInputLayout.bindTextChanged(this.mAddressLayout, this.watcherJ);
            this.mAddressLayout.setOnIconInputLayoutFocusChange(this.focusListenerJ);
            // Puts the help drawable in the first position of the button; the other arguments are
            // zero, whereas the status-text call passes its color in the last one.
            TextViewKt.setCompoundDrawables(this.mHelpButton,
                    com.lornelin.rightnurse.R.drawable.ic_help_24dp, 0, 0, 0, 0);
            // The first listener is null, so only the inverse listener is attached; a check change
            // only updates agreeChecked.
            CompoundButtonBindingAdapter.setListeners(this.mAgreeCheckBox, null, this.checkedChangeListener);
            // The header text is resolved from resources on each full rebind; the included binding
            // shows it during its own pass at the end of this method.
            this.mPersonalDetailsHeader.setText(getRoot().getResources()
                    .getString(com.lornelin.rightnurse.R.string.profile_edit_personal_details));
            // The country and regional watchers and the phone focus listener are all attached to
            // the same PhoneInputLayout.
            PhoneInputLayout.addCountryCodeWatcher(this.mPhoneInputLayout, this.countryNumberWatcher);
            this.mPhoneInputLayout.setPhoneInputFocusChangeListener(this.phoneFocusListener);
            PhoneInputLayout.addPhoneNumberWatcher(this.mPhoneInputLayout, this.regionalNumberWatcher);
            this.mWorkDetailsHeader.setText(getRoot().getResources()
                    .getString(com.lornelin.rightnurse.R.string.profile_edit_work_details));
        }
        if ((dirtyFlags & 0x280000004L) != 0L) {
            IconInputLayout.setErrorResource(this.mFirstNameLayout, firstNameError);
        }
        // The container's icon and tint come from the details view model, each on its own bit.
        if ((dirtyFlags & 0x308000000L) != 0L) {
            this.mFirstNameContainer.setIcon(icon);
        }
        if ((dirtyFlags & 0x300010000L) != 0L) {
            this.mFirstNameContainer.setIconTintColor(iconTint);
        }
        if ((dirtyFlags & 0x280040000L) != 0L) {
            this.mFirstNameContainer.setIconVisible(iconVisible);
        }
        if ((dirtyFlags & 0x280000001L) != 0L) {
            this.mLastNameLayout.setEditTextValue(lastName);
        }
        // The checkbox and the last-name enabled state share bit 15 and change together.
        if ((dirtyFlags & 0x280008000L) != 0L) {
            this.mLastNameLayout.setEnabled(lastNameEnabled);
            CompoundButtonBindingAdapter.setChecked(this.mAgreeCheckBox, agreeChecked);
        }
        if ((dirtyFlags & 0x290000000L) != 0L) {
            IconInputLayout.setErrorResource(this.mLastNameLayout, lastNameError);
        }
        if ((dirtyFlags & 0x280100000L) != 0L) {
            this.mLastNameLayout.setActivated(lastNameMarked);
        }
        if ((dirtyFlags & 0x280000020L) != 0L) {
            this.mEmailLayout.setEditTextValue(email);
        }
        if ((dirtyFlags & 0x282000000L) != 0L) {
            IconInputLayout.setErrorResource(this.mEmailLayout, emailError);
        }
        if ((dirtyFlags & 0x280000040L) != 0L) {
            this.mDescriptionEntryView.setContentText(description);
        }
        // When both bits are set, as on a full rebind or after setViewModel, loadUri runs first
        // and loadImage second on the same ImageView; which image stays depends on those helpers,
        // so keep this order in mind when changing it.
        if ((dirtyFlags & 0x280400000L) != 0L) {
            ImageViewKt.loadUri(this.mAvatarImageView, avatarUri);
        }
        if ((dirtyFlags & 0x280001000L) != 0L) {
            ImageViewKt.loadImage(this.mAvatarImageView, avatarUrl, null);
        }
        if ((dirtyFlags & 0x2c0000000L) != 0L) {
            this.mAddressLayout.setEditTextValue(address);
        }
        if ((dirtyFlags & 0x280800000L) != 0L) {
            IconInputLayout.setErrorResource(this.mAddressLayout, addressError);
        }
        if ((dirtyFlags & 0x280004000L) != 0L) {
            this.mOptionalEntryView.setContentText(optionalEntryText);
        }
        if ((dirtyFlags & 0x280000008L) != 0L) {
            ViewKt.setIsVisible(this.mOptionalEntryView, optionalEntryVisible);
        }
        // The phone layout takes its error through an instance setError rather than the static
        // setErrorResource used for the icon layouts.
        if ((dirtyFlags & 0x284000000L) != 0L) {
            this.mPhoneInputLayout.setError(phoneError);
        }
        // The country part is written before the regional part whenever both bits are set.
        if ((dirtyFlags & 0x280000200L) != 0L) {
            this.mPhoneInputLayout.setPhoneCountryNumber(countryNumber);
        }
        if ((dirtyFlags & 0x280000100L) != 0L) {
            this.mPhoneInputLayout.setPhoneRegionalNumber(regionalNumber);
        }
        // Caption and visibility come from the plain-value block, so they only change when bit 32
        // or 33 is set.
        if ((dirtyFlags & 0x300000000L) != 0L) {
            this.mCaptionEntryView.setCaption(caption);
            ViewKt.setIsVisible(this.mCaptionEntryView, captionVisible);
        }
        if ((dirtyFlags & 0x280000080L) != 0L) {
            this.mCaptionEntryView.setContentText(captionEntryText);
        }
        if ((dirtyFlags & 0x280002000L) != 0L) {
            ProfileEntryView.setContentStyle(this.mCaptionEntryView, captionEntryStyle);
        }
        if ((dirtyFlags & 0x2a0000000L) != 0L) {
            this.mSummaryEntryView.setContentText(summary);
        }
        // Text color follows bit 24 alone, while the drawable below also takes the color as its
        // last argument.
        if ((dirtyFlags & 0x301000000L) != 0L) {
            this.mStatusTextView.setTextColor(statusColor);
        }
        if ((dirtyFlags & 0x300000800L) != 0L) {
            TextViewKt.setTextResource(this.mStatusTextView, statusText);
        }
        if ((dirtyFlags & 0x301000400L) != 0L) {
            TextViewKt.setCompoundDrawables(this.mStatusTextView, statusIcon, 0, 0, 0, statusColor);
        }

        // Execute included bindings
        ViewDataBinding.executeBindingsOn(this.mPersonalDetailsHeader);
        ViewDataBinding.executeBindingsOn(this.mWorkDetailsHeader);
    }

    @Override
    public boolean hasPendingBindings() {
        // The own bits are checked under the lock; each header reports its own state through its
        // own method.
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.mPersonalDetailsHeader.hasPendingBindings()) {
            return true;
        }
        if (this.mWorkDetailsHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns rather than ORs bit 33. Any pending bits are discarded, which is safe because every
     * mask in executeBindings includes bit 33.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x200000000L;
        }
        // The headers are invalidated too so their next pass redraws everything; requestRebind
        // then schedules this binding's pass.
        this.mPersonalDetailsHeader.invalidateAll();
        this.mWorkDetailsHeader.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base calls this with the local id under which a LiveData or header was registered,
        // and a true result makes it request a rebind. These ids must match the slots passed to
        // updateLiveDataRegistration: for example, slot 17 is the first name in both places. Ids
        // outside 0 to 30 return false.
        switch (localFieldId) {
            case 0:
                return this.onLastNameChanged((MutableLiveData<String>) object, fieldId);
            case 1:
                return this.onPersonalHeaderChanged((ViewSectionTitleHeaderBinding) object, fieldId);
            case 2:
                return this.onFirstNameErrorChanged((MutableLiveData<Integer>) object, fieldId);
            case 3:
                return this.onOptionalEntryVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return this.onFirstNameHintChanged((LiveData<Integer>) object, fieldId);
            case 5:
                return this.onEmailChanged((MutableLiveData<String>) object, fieldId);
            case 6:
                return this.onDescriptionChanged((LiveData<String>) object, fieldId);
            case 7:
                return this.onCaptionEntryTextChanged((LiveData<String>) object, fieldId);
            case 8:
                return this.onRegionalNumberChanged((MutableLiveData<String>) object, fieldId);
            case 9:
                return this.onCountryNumberChanged((MutableLiveData<String>) object, fieldId);
            case 10:
                return this.onStatusIconChanged((LiveData<Integer>) object, fieldId);
            case 11:
                return this.onStatusTextChanged((LiveData<Integer>) object, fieldId);
            case 12:
                return this.onAvatarUrlChanged((MutableLiveData<String>) object, fieldId);
            case 13:
                return this.onCaptionEntryStyleChanged((LiveData<Integer>) object, fieldId);
            case 14:
                return this.onOptionalEntryTextChanged((LiveData<String>) object, fieldId);
            case 15:
                return this.onAgreeCheckedChanged((MutableLiveData<Boolean>) object, fieldId);
            case 16:
                return this.onIconTintChanged((LiveData<Integer>) object, fieldId);
            case 17:
                return this.onFirstNameChanged((MutableLiveData<String>) object, fieldId);
            case 18:
                return this.onIconVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 19:
                return this.onWorkHeaderChanged((ViewSectionTitleHeaderBinding) object, fieldId);
            case 20:
                return this.onLastNameMarkedChanged((LiveData<Boolean>) object, fieldId);
            case 21:
                return this.onFirstNameLockedChanged((LiveData<Boolean>) object, fieldId);
            case 22:
                return this.onAvatarUriChanged((LiveData<Uri>) object, fieldId);
            case 23:
                return this.onAddressErrorChanged((MutableLiveData<Integer>) object, fieldId);
            case 24:
                return this.onStatusColorChanged((LiveData<Integer>) object, fieldId);
            case 25:
                return this.onEmailErrorChanged((MutableLiveData<Integer>) object, fieldId);
            case 26:
                return this.onPhoneErrorChanged((LiveData<Integer>) object, fieldId);
            case 27:
                return this.onIconChanged((LiveData<Integer>) object, fieldId);
            case 28:
                return this.onLastNameErrorChanged((LiveData<Integer>) object, fieldId);
            case 29:
                return this.onSummaryChanged((MutableLiveData<String>) object, fieldId);
            case 30:
                return this.onAddressChanged((MutableLiveData<String>) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public final void handleFocusChange(int sourceId, View view, boolean hasFocus) {
        ProfileEditViewModel vm = this.mViewModel;

        // Each source id matches the number given to one FocusChangeListener in the constructor;
        // with no view model, or an id outside 1 to 5, the event is dropped.
        switch (sourceId) {
            case 1: {
                if (vm != null) {
                    vm.onEmailFocusChanged(hasFocus);
                }
                break;
            }
            case 2: {
                if (vm != null) {
                    vm.onAddressFocusChanged(hasFocus);
                }
                break;
            }
            case 3: {
                if (vm != null) {
                    vm.onFirstNameFocusChanged(hasFocus);
                }
                break;
            }
            case 4: {
                if (vm != null) {
                    vm.onPhoneFocusChanged(hasFocus);
                }
                break;
            }
            case 5: {
                if (vm != null) {
                    vm.onLastNameFocusChanged(hasFocus);
                }
                break;
            }
        }
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The headers get the same owner as this binding; the data binding library observes
        // LiveData only while an owner is set, so without one the dirty bits for LiveData never
        // arrive.
        super.setLifecycleOwner(lifecycleOwner);
        this.mPersonalDetailsHeader.setLifecycleOwner(lifecycleOwner);
        this.mWorkDetailsHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 13 and 15 are the same ids the setters pass to notifyPropertyChanged; any other id
        // returns false to report that the variable is not part of this layout.
        if (13 == variableId) {
            setViewModel((ProfileEditViewModel) variable);
        } else {
            if (15 != variableId) {
                return false;
            }
            setDetailsViewModel((AccountVerificationViewModel) variable);
        }
        return true;
    }

    @Override
    public void setViewModel(ProfileEditViewModel viewModel) {
        // The field is stored before the bit is set, so the next pass reads the new instance. Bit
        // 31 re-registers every view-model slot, which moves each observer from the old view
        // model's LiveData to the new one.
        this.mViewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x80000000L;
        }
        // Notifies observers of this binding that variable 13 changed, then schedules the pass
        // that applies bit 31.
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public void setDetailsViewModel(AccountVerificationViewModel detailsViewModel) {
        // Bit 32 sends every details block through its read, including the plain-value caption
        // block, which nothing else refreshes.
        this.mDetailsViewModel = detailsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x100000000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
