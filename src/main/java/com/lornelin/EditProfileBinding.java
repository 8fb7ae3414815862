/*
 * Abstract base for the profile edit screen. It holds typed references to the name, email, address
 * and phone inputs, the profile entry views, the avatar, the agreement checkbox, the save button
 * and two sections, all assigned once in the constructor. Two view model slots are filled through
 * separate abstract setters that the concrete subclass implements. No getters are declared, so
 * only subclasses read mViewModel and mDetailsViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.edit.ProfileEditViewModel;
import com.lornelin.feature.home.profile.edit.details.AccountVerificationViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.profile.update.input.IconInputLayoutContainer;
import com.lornelin.feature.shared.profile.update.input.PhoneInputLayout;

public abstract class EditProfileBinding extends ViewDataBinding {
    public final TextView mTitle;
    public final IconInputLayout mFirstNameLayout;
    public final IconInputLayoutContainer mContainer;
    public final IconInputLayout mLastNameLayout;
    public final IconInputLayout mEmailLayout;
    public final ProfileEntryView mProfileNameView;
    public final ImageView mAvatarImage;
    public final IconInputLayout mAddressLayout;
    public final ProfileEntryView mBirthdayView;
    public final Button mSaveButton;
    public final CheckBox mAgreeCheckBox;
    /**
     * Typed as StringBindingBase rather than as a view, so the section's contents are reached
     * through that object.
     */
    public final StringBindingBase mSectionOne;
    public final PhoneInputLayout mPhoneInputLayout;
    public final ProfileEntryView mEntryOne;
    public final ProfileEntryView mEntryTwo;
    public final TextView mSectionTwoTitle;
    public final StringBindingBase mSectionTwo;
    /**
     * Has its own abstract setter below; nothing in this class ties it to mViewModel, so the two
     * are assigned independently.
     */
    protected AccountVerificationViewModel mDetailsViewModel;
    protected ProfileEditViewModel mViewModel;

    protected EditProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, IconInputLayout firstNameLayout
            , IconInputLayoutContainer container, IconInputLayout lastNameLayout,
            IconInputLayout emailLayout, ProfileEntryView profileNameView,
            ImageView avatarImage, IconInputLayout addressLayout,
            ProfileEntryView birthdayView, Button saveButton, CheckBox agreeCheckBox,
            LinearLayout sectionOneLayout, StringBindingBase sectionOne,
            PhoneInputLayout phoneInputLayout, ProfileEntryView entryOne,
            ProfileEntryView entryTwo, TextView sectionTwoTitle,
            StringBindingBase sectionTwo) {
        // Every field is final and set here once, so a screen that needs different views needs a
        // new binding instance.
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mFirstNameLayout = firstNameLayout;
        this.mContainer = container;
        this.mLastNameLayout = lastNameLayout;
        this.mEmailLayout = emailLayout;
        this.mProfileNameView = profileNameView;
        this.mAvatarImage = avatarImage;
        this.mAddressLayout = addressLayout;
        this.mBirthdayView = birthdayView;
        this.mSaveButton = saveButton;
        this.mAgreeCheckBox = agreeCheckBox;
        this.mSectionOne = sectionOne;
        this.mPhoneInputLayout = phoneInputLayout;
        this.mEntryOne = entryOne;
        this.mEntryTwo = entryTwo;
        this.mSectionTwoTitle = sectionTwoTitle;
        this.mSectionTwo = sectionTwo;
    }

    /**
     * Abstract; the subclass decides how the ProfileEditViewModel is stored and when a rebind is
     * requested.
     */
    public abstract void setViewModel(ProfileEditViewModel viewModel);

    /**
     * Abstract as well; this class places no order between this call and setViewModel.
     */
    public abstract void setDetailsViewModel(AccountVerificationViewModel detailsViewModel);
}
