/*
 * Binds a ProfileHeaderViewModel to the profile header views through ten observable slots and a
 * bit mask of pending changes. setViewModel and the observables' change callbacks only set bits in
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears the mask, re-reads just
 * the dirty observables, re-registers listeners on them and pushes the values into the avatar,
 * cover, toolbar, texts and visibility of the header views. Bits 0x1 to 0x200 each stand for one
 * slot, 0x400 for a new view model and 0x800 for a full rebind. Every read and write of the mask
 * inside the methods happens under synchronized(this).
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lornelin.core.data.model.user.User;
import com.lornelin.feature.home.profile.yours.header.ProfileHeaderViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;

public class ProfileHeaderBinding2 extends ProfileHeaderBinding {

    /**
     * Both are null, so mapBindings finds every view by its binding tag, with no included layouts
     * and no extra id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root view (bindings[0]), kept as a private field here rather than passed to the parent
     * constructor.
     */
    private final CollapsingToolbarLayout toolbarLayout;

    public ProfileHeaderBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and returns an array of 9 views indexed by binding tag; the
        // private constructor then hands them out.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ProfileHeaderBinding2(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // 10 is the number of observable slots, matching cases 0 to 9 in onFieldChange. The casts
        // assume each view type sits at its index (index 8 is the Toolbar), and a mismatched
        // layout throws ClassCastException here.
        super(bindingComponent, root, 10
            , (ImageView) bindings[3]
            , (ImageView) bindings[2]
            , (View) bindings[1]
            , (Space) bindings[5]
            , (TextView) bindings[6]
            , (Toolbar) bindings[8]
            , (ImageView) bindings[4]
            , (TextView) bindings[7]
            );
        // Clearing each tag removes the marker that mapBindings used to find the view.
        this.avatar.setTag(null);
        this.cover.setTag(null);
        this.divider.setTag(null);
        this.toolbarLayout = (CollapsingToolbarLayout) bindings[0];
        this.toolbarLayout.setTag(null);
        this.spacer.setTag(null);
        this.title.setTag(null);
        this.toolbar.setTag(null);
        this.editIcon.setTag(null);
        this.subtitle.setTag(null);
        // Associates the root view with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind, so the views show the model's values before any
        // observable changes.
        invalidateAll();
    }
    // Invalidate and set dirty flag to notify for changes
    @Override
    public void invalidateAll() {
        // Only 0x800, the full-rebind bit, is set; every mask in executeBindings contains it
        // (0xc01 & 0x800 = 0x800), so every group is read and every view updated. Assigning
        // instead of OR-ing is enough because 0x800 already covers the other bits.
        synchronized(this) {
                mDirtyFlags = 0x800L;
        }
        // Requests the rebind; executeBindings runs later, not inside this call.
        requestRebind();
    }

    /**
     * Any set bit, such as 0x400 from setViewModel or a slot bit from a field change, means
     * executeBindings has not yet consumed it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 15 is accepted. It is forwarded to setViewModel with an unchecked cast that
     * throws for another type. Any other id returns false, so the caller knows this layout has no
     * such variable.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((ProfileHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the model, then raises 0x400. That bit is in every group mask, so all ten slots are
     * re-read and re-registered against the new model's observables. Null is allowed: each group
     * then falls back to 0, false or null.
     */
    @Override
    public void setViewModel(ProfileHeaderViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        // Tells observers of this binding that variable 15 changed before the rebind is requested.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Called when a registered observable reports a change. localFieldId is the slot given to
     * updateRegistration in executeBindings: 0 contentPadding, 1 verifiedColor, 2 user, 3
     * notBankAdmin, 4 description, 5 verifiedIcon, 6 hasTrustName, 7 trustName, 8 extraPadding, 9
     * verifiedText. A true result makes the base class request a rebind; unknown slots return
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitleColor((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTextColor((ObservableInt) object, fieldId);
            case 2 :
                return onChangeUser((ObservableField<User>) object, fieldId);
            case 3 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSummary((ObservableField<CharSequence>) object, fieldId);
            case 5 :
                return onChangeAlpha((ObservableInt) object, fieldId);
            case 6 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeImageUrl((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeElevation((ObservableField<Float>) object, fieldId);
            case 9 :
                return onChangeMargin((ObservableInt) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 (contentPadding). fieldId 0 means the observable's whole value changed, as
     * ObservableInt.set reports it. That sets bit 0x1 and returns true; any other field id is
     * ignored.
     */
    private boolean onChangeTitleColor(ObservableInt ViewModelContentPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (verifiedColor) sets 0x2, which drives both the subtitle color group 0xc02 and the
     * compound-drawable group 0xc22.
     */
    private boolean onChangeTextColor(ObservableInt ViewModelVerifiedColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (user) sets 0x4; the cover image and the toolbar title both come from this one User.
     */
    private boolean onChangeUser(ObservableField<User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (notBankAdmin) sets 0x8, which controls the avatar's visibility.
     */
    private boolean onChangeLoading(ObservableBoolean ViewModelNotBankAdmin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (description) sets 0x10; its text ends up in the title view.
     */
    private boolean onChangeSummary(ObservableField<CharSequence> ViewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (verifiedIcon) sets 0x20. Group 0xc22 reads the color too, so the drawables are
     * rebuilt with both current values.
     */
    private boolean onChangeAlpha(ObservableInt ViewModelVerifiedIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (hasTrustName) sets 0x40, which toggles the divider, spacer and edit icon together.
     */
    private boolean onChangeEnabled(ObservableBoolean ViewModelHasTrustName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (trustName) sets 0x80; the string is handed to loadUrl for the edit icon.
     */
    private boolean onChangeImageUrl(ObservableField<String> ViewModelTrustName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (extraPadding) sets 0x100, so its group mask is 0xd00 = 0x800 | 0x400 | 0x100.
     */
    private boolean onChangeElevation(ObservableField<Float> ViewModelExtraPadding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (verifiedText) sets 0x200, the highest slot bit, which gives mask 0xe00.
     */
    private boolean onChangeMargin(ObservableInt ViewModelVerifiedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two passes: it first reads the values of every dirty group from the model, then
     * applies them to the views. A view that depends on two observables therefore sees both fresh
     * values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the mask under the lock, so a change arriving during the rest of this
        // method sets new bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once into a local so both passes use the same instance. The locals
        // below keep 0, false or null when the model, an observable or the user is missing, so the
        // views are reset rather than left stale.
        ProfileHeaderViewModel viewModel = this.viewModel;
        ObservableInt viewModelContentPadding = null;
        int viewModelContentPaddingGet = 0;
        ObservableInt viewModelVerifiedColor = null;
        int viewModelVerifiedColorGet = 0;
        ObservableInt viewModelVerifiedIcon = null;
        int viewModelVerifiedIconGet = 0;
        ObservableField<User> viewModelUser = null;
        User viewModelUserGet = null;
        String userName = null;
        String userProfileImage = null;
        ObservableBoolean viewModelNotBankAdmin = null;
        boolean viewModelNotBankAdminGet = false;
        ObservableField<CharSequence> viewModelDescription = null;
        CharSequence viewModelDescriptionGet = null;
        ObservableBoolean viewModelHasTrustName = null;
        boolean viewModelHasTrustNameGet = false;
        boolean viewModelHasTrustNameNot = false;
        ObservableField<String> viewModelTrustName = null;
        String viewModelTrustNameGet = null;
        ObservableField<Float> viewModelExtraPadding = null;
        Float viewModelExtraPaddingGet = null;
        ObservableInt viewModelVerifiedText = null;
        int viewModelVerifiedTextGet = 0;

        // 0xfff covers every bit from 0x1 to 0x800, so the read pass is skipped only when nothing
        // is dirty.
        if ((dirtyFlags & 0xfffL) != 0) {


            // Each group mask is 0xc00 plus its own slot bits. For example, with only 0x1 dirty,
            // 0x1 & 0xc01 is nonzero and contentPadding is re-read, while 0x1 & 0xc22 is zero and
            // the color group is skipped.
            if ((dirtyFlags & 0xc01L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.contentPadding
                        viewModelContentPadding = viewModel.getContentPaddingObservable();
                    }
                    // Points slot 0 at the current observable, replacing the listener on a
                    // previous one or removing it when null, so a replaced model's changes no
                    // longer reach this binding.
                    updateRegistration(0, viewModelContentPadding);


                    if (viewModelContentPadding != null) {
                        // read viewModel.contentPadding.get()
                        viewModelContentPaddingGet = viewModelContentPadding.get();
                    }
            }
            // verifiedColor and verifiedIcon are read together because the compound-drawable call
            // needs both; a change to either (0x2 or 0x20) refreshes both.
            if ((dirtyFlags & 0xc22L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifiedColor
                        viewModelVerifiedColor = viewModel.getVerifiedColorObservable();
                        // read viewModel.verifiedIcon
                        viewModelVerifiedIcon = viewModel.getVerifiedIconObservable();
                    }
                    updateRegistration(1, viewModelVerifiedColor);
                    updateRegistration(5, viewModelVerifiedIcon);


                    if (viewModelVerifiedColor != null) {
                        // read viewModel.verifiedColor.get()
                        viewModelVerifiedColorGet = viewModelVerifiedColor.get();
                    }
                    if (viewModelVerifiedIcon != null) {
                        // read viewModel.verifiedIcon.get()
                        viewModelVerifiedIconGet = viewModelVerifiedIcon.get();
                    }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.user
                        viewModelUser = viewModel.getUserObservable();
                    }
                    updateRegistration(2, viewModelUser);


                    if (viewModelUser != null) {
                        // read viewModel.user.get()
                        viewModelUserGet = viewModelUser.get();
                    }


                    // Name and profile image stay null when the model, the observable or its User
                    // is null; the toolbar title then becomes null, and loadImage receives null.
                    if (viewModelUserGet != null) {
                        // read viewModel.user.get().getName()
                        userName = viewModelUserGet.getName();
                        // read viewModel.user.get().getProfileImage()
                        userProfileImage = viewModelUserGet.getProfileImage();
                    }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.notBankAdmin
                        viewModelNotBankAdmin = viewModel.getNotBankAdminObservable();
                    }
                    updateRegistration(3, viewModelNotBankAdmin);


                    if (viewModelNotBankAdmin != null) {
                        // read viewModel.notBankAdmin.get()
                        viewModelNotBankAdminGet = viewModelNotBankAdmin.get();
                    }
            }
            if ((dirtyFlags & 0xc10L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescriptionObservable();
                    }
                    updateRegistration(4, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            // Also derives the inverse flag: setIsInvisible on the divider receives !hasTrustName,
            // while setIsVisible on the spacer and edit icon receives the flag itself.
            if ((dirtyFlags & 0xc40L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasTrustName
                        viewModelHasTrustName = viewModel.getHasTrustNameObservable();
                    }
                    updateRegistration(6, viewModelHasTrustName);


                    if (viewModelHasTrustName != null) {
                        // read viewModel.hasTrustName.get()
                        viewModelHasTrustNameGet = viewModelHasTrustName.get();
                    }


                    // read !viewModel.hasTrustName.get()
                    viewModelHasTrustNameNot = !viewModelHasTrustNameGet;
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.trustName
                        viewModelTrustName = viewModel.getTrustNameObservable();
                    }
                    updateRegistration(7, viewModelTrustName);


                    if (viewModelTrustName != null) {
                        // read viewModel.trustName.get()
                        viewModelTrustNameGet = viewModelTrustName.get();
                    }
            }
            // extraPadding is a boxed Float that stays null when it is unavailable, and the null
            // is passed on to setMargins as is.
            if ((dirtyFlags & 0xd00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.extraPadding
                        viewModelExtraPadding = viewModel.getExtraPaddingObservable();
                    }
                    updateRegistration(8, viewModelExtraPadding);


                    if (viewModelExtraPadding != null) {
                        // read viewModel.extraPadding.get()
                        viewModelExtraPaddingGet = viewModelExtraPadding.get();
                    }
            }
            if ((dirtyFlags & 0xe00L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.verifiedText
                        viewModelVerifiedText = viewModel.getVerifiedTextObservable();
                    }
                    updateRegistration(9, viewModelVerifiedText);


                    if (viewModelVerifiedText != null) {
                        // read viewModel.verifiedText.get()
                        viewModelVerifiedTextGet = viewModelVerifiedText.get();
                    }
            }
        }
        // Each apply block reuses its read block's mask, so a view is touched only when one of its
        // inputs changed or on a new-model or full rebind.
        if ((dirtyFlags & 0xc08L) != 0) {

            ViewKt.setIsVisible(this.avatar, viewModelNotBankAdminGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.cover, viewModelContentPaddingGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            // Only the first of the four margin arguments carries a value; the other three are
            // null.
            ViewKt.setMargins(this.cover, viewModelExtraPaddingGet, null, null, null);
        }
        if ((dirtyFlags & 0xc04L) != 0) {

            ImageViewKt.loadImage(this.cover, userProfileImage, null);
            this.toolbar.setTitle(userName);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            ViewKt.setIsInvisible(this.divider, viewModelHasTrustNameNot);
            ViewKt.setIsVisible(this.spacer, viewModelHasTrustNameGet);
            ViewKt.setIsVisible(this.editIcon, viewModelHasTrustNameGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            TextViewBindingAdapter.setText(this.title, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            ImageViewKt.loadUrl(this.editIcon, viewModelTrustNameGet);
        }
        // The color alone uses 0xc02, so an icon-only change (0x20) leaves the text color as it is
        // but still rebuilds the drawables below.
        if ((dirtyFlags & 0xc02L) != 0) {

            this.subtitle.setTextColor(viewModelVerifiedColorGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            TextViewKt.setTextResource(this.subtitle, viewModelVerifiedTextGet);
        }
        if ((dirtyFlags & 0xc22L) != 0) {

            // Reruns on 0x2 or 0x20 and receives the icon value, three zeros and the color value,
            // both read in the 0xc22 group.
            TextViewKt.setCompoundDrawables(this.subtitle, viewModelVerifiedIconGet, 0, 0, 0, viewModelVerifiedColorGet);
        }
    }
    // one bit per observable field (0x1-0x200), 0x400 for the view model, 0x800 to rebind everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
