/*
 * Binds a DiscoverCardViewModel's observable favorite icon, contractor, subtitle and offer flag to
 * a profile card, and routes its five click targets back to the model. setProfile and the four
 * observable callbacks set bits in mDirtyFlags. executeBindings takes and clears those bits under
 * the lock, re-reads and re-registers only the observables whose bits are set, then writes the
 * matching views. Each click listener is an ItemClickListener built with an int id, and
 * onItemClick switches on that id. It calls the model only when a profile is set.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.core.data.model.user.DetailedUser;
import com.lornelin.feature.home.discover.card.DiscoverCardViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.action.ProfileActionButtonsView;
import com.lornelin.rightnurse.R;

/**
 * Binds a DiscoverCardViewModel to the card views. Bits of mDirtyFlags: 0x1 favoriteIcon, 0x2
 * contractor, 0x4 subtitle, 0x8 offerEnabled, 0x10 the profile variable, 0x20 a full rebind (set
 * only by invalidateAll()).
 */
public class DiscoverProfileBinding extends ProfileActionsBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The header is mapped by id to slot 6, the last of the 7 slots mapBindings fills. Slots 0
        // to 5 hold the other card views passed to the base constructor.
        sViewsWithIds.put(R.id.header, 6);
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll() call narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    @NonNull
    private final android.view.View.OnClickListener mCallback6;
    @NonNull
    private final android.view.View.OnClickListener mCallback4;
    @NonNull
    private final android.view.View.OnClickListener mCallback5;
    @NonNull
    private final android.view.View.OnClickListener mCallback3;

    // the base's views under the names this binding uses
    private final LinearLayout rootLayout;
    private final ImageView favoriteImage;
    private final ImageView avatarImage;

    /**
     * Several root views are accepted, and mapBindings is given all of them. The private
     * constructor passes only roots[0] to the base as its root view.
     */
    public DiscoverProfileBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private DiscoverProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        // 4 local fields, matching the observable slots 0 to 3 handled in onFieldChange.
        super(bindingComponent, root[0], 4
            , (ProfileActionButtonsView) bindings[5]
            , (LinearLayout) bindings[0]
            , (ImageView) bindings[2]
            , (RelativeLayout) bindings[6]
            , (TextView) bindings[3]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            );
        // These aliases point at the same objects as the inherited container, badgeIcon and
        // avatarView fields. Tags, listeners and images set through either name therefore reach
        // one view.
        this.rootLayout = this.container;
        this.favoriteImage = this.badgeIcon;
        this.avatarImage = this.avatarView;
        // Clears the tags of the six views that are now held in fields.
        this.actionButtons.setTag(null);
        this.rootLayout.setTag(null);
        this.favoriteImage.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
        this.avatarImage.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 5);
        // The ids passed here come back to onItemClick. mCallback1 carries 5 (offer), mCallback6 2
        // (call), mCallback4 1 (open contractor), mCallback5 4 (message), mCallback3 3 (favorite).
        // Field suffixes do not match the ids.
        mCallback6 = new ItemClickListener(this, 2);
        mCallback4 = new ItemClickListener(this, 1);
        mCallback5 = new ItemClickListener(this, 4);
        mCallback3 = new ItemClickListener(this, 3);
        // Runs after every callback field is assigned, because executeBindings reads them under
        // bit 0x20.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x20. Every mask in executeBindings includes 0x20, so this
     * recomputes every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true right after construction, because invalidateAll has left 0x20 pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the one id accepted here, and setProfile notifies it too. Any other id returns
        // false and changes nothing. A non-null value that is not a DiscoverCardViewModel fails
        // the cast with ClassCastException. Null is accepted and clears the profile.
        if (15 == variableId) {
            setProfile((DiscoverCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 is in all four read masks of executeBindings, so a new profile re-reads and
     * re-registers every observable. Listeners and margins are not redone.
     */
    @Override
    public void setProfile(@Nullable DiscoverCardViewModel Profile) {
        // Stores the model in the inherited profile field, which executeBindings and onItemClick
        // read.
        this.profile = Profile;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies listeners on id 15, then schedules the rebind that will act on bit 0x10.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * localFieldId matches the slot given to updateRegistration in executeBindings: 0 favoriteIcon,
     * 1 contractor, 2 subtitle, 3 offerEnabled. Unknown slots return false.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeProfileFavoriteIcon((androidx.databinding.ObservableInt) object, fieldId);
            case 1 :
                return onChangeProfileContractor((androidx.databinding.ObservableField<DetailedUser>) object, fieldId);
            case 2 :
                return onChangeProfileSubtitle((androidx.databinding.ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeProfileOfferEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Each of the four onChange methods sets its own bit only when fieldId is 0, the id for a
     * whole-value change of the observable. Other ids return false and set nothing. Returning true
     * tells the base class that a rebind is needed.
     */
    private boolean onChangeProfileFavoriteIcon(androidx.databinding.ObservableInt ProfileFavoriteIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileContractor(androidx.databinding.ObservableField<DetailedUser> ProfileContractor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSubtitle(androidx.databinding.ObservableField<CharSequence> ProfileSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileOfferEnabled(androidx.databinding.ObservableBoolean ProfileOfferEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the bits in one locked step matters here. A change that arrives
        // while the views are being written sets fresh bits for the next pass and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // profile.favoriteIcon
        androidx.databinding.ObservableInt ProfileFavoriteIcon = null;
        // profile
        DiscoverCardViewModel profile = this.profile;
        // profile.subtitle
        androidx.databinding.ObservableField<CharSequence> ProfileSubtitle = null;
        // profile.contractor
        androidx.databinding.ObservableField<DetailedUser> ProfileContractor = null;
        // profile.favoriteIcon.get()
        int ProfileFavoriteIconGet = 0;
        // profile.contractor.get()
        DetailedUser ProfileContractorGet = null;
        // profile.offerEnabled
        androidx.databinding.ObservableBoolean ProfileOfferEnabled = null;
        // profile.subtitle.get()
        CharSequence ProfileSubtitleGet = null;
        // profile.offerEnabled.get()
        boolean ProfileOfferEnabledGet = false;
        // profile.contractor.get().profileImage
        String contractorProfileImage = null;
        // profile.contractor.get().name
        String contractorName = null;

        // Nothing is read unless one of bits 0 to 5 is set. Every read mask includes 0x10 and
        // 0x20, so a new profile or invalidateAll re-reads all four observables, while an
        // observable's own change re-reads only that one. For example, with only 0x4 pending, just
        // the subtitle group runs.
        if ((dirtyFlags & 0x3fL) != 0) {
                if ((dirtyFlags & 0x31L) != 0) {
                        // read profile.favoriteIcon
                        ProfileFavoriteIcon = (profile != null) ? profile.getFavoriteIcon() : null;
                        // Slot 0 here must match case 0 in onFieldChange.
                        updateRegistration(0, ProfileFavoriteIcon);
                        // read profile.favoriteIcon.get()
                        ProfileFavoriteIconGet = (ProfileFavoriteIcon != null) ? ProfileFavoriteIcon.get() : 0;
                }
                // The contractor's name and image URL both come from one get() call, so the two
                // always match the same DetailedUser.
                if ((dirtyFlags & 0x32L) != 0) {
                        // read profile.contractor
                        ProfileContractor = (profile != null) ? profile.getContractor() : null;
                        // Re-registering slot 1 links later changes of this ObservableField to
                        // case 1 of onFieldChange.
                        updateRegistration(1, ProfileContractor);
                        // read profile.contractor.get()
                        ProfileContractorGet = (ProfileContractor != null) ? ProfileContractor.get() : null;

                        // With no contractor value, the name and image URL stay null. They are
                        // still passed to setText and loadImage below.
                        if (ProfileContractorGet != null) {
                                // read profile.contractor.get().profileImage
                                contractorProfileImage = ProfileContractorGet.getProfileImage();
                                // read profile.contractor.get().name
                                contractorName = ProfileContractorGet.getName();
                        }
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        // read profile.subtitle
                        ProfileSubtitle = (profile != null) ? profile.getSubtitle() : null;
                        updateRegistration(2, ProfileSubtitle);
                        // read profile.subtitle.get()
                        ProfileSubtitleGet = (ProfileSubtitle != null) ? ProfileSubtitle.get() : null;
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        // read profile.offerEnabled
                        ProfileOfferEnabled = (profile != null) ? profile.getOfferEnabled() : null;
                        updateRegistration(3, ProfileOfferEnabled);
                        // read profile.offerEnabled.get()
                        ProfileOfferEnabledGet = (ProfileOfferEnabled != null) ? ProfileOfferEnabled.get() : false;
                }
        }
        // This uses the same mask as its read block, so ProfileOfferEnabledGet is written only
        // after it was read. Its default of false is never applied on its own. The blocks for
        // 0x31, 0x32 and 0x34 below pair with their reads the same way.
        if ((dirtyFlags & 0x38L) != 0) {
            this.actionButtons.setBankAdmin(ProfileOfferEnabledGet);
            ViewKt.setIsVisible(this.favoriteImage, ProfileOfferEnabledGet);
        }
        // Listeners and margins depend on no observable, so they are set only when 0x20 is
        // pending.
        if ((dirtyFlags & 0x20L) != 0) {
            // onProfileClicked gets id 2, which onItemClick routes to onCallClicked. onChatClicked
            // gets id 4 (onMessageClicked), onOfferClicked id 5, the card root id 1 and
            // favoriteImage id 3.
            this.actionButtons.setOnProfileClicked(this.mCallback6);
            this.actionButtons.setOnChatClicked(this.mCallback5);
            this.actionButtons.setOnOfferClicked(this.mCallback1);
            this.rootLayout.setOnClickListener(this.mCallback4);
            this.favoriteImage.setOnClickListener(this.mCallback3);
            // Both non-null margin arguments are the small padding dimension minus the large one,
            // in pixels from getDimension. The two leading arguments are null.
            ViewKt.setMargins(this.favoriteImage, null, null, (this.favoriteImage.getResources().getDimension(R.dimen.small_content_padding) - this.favoriteImage.getResources().getDimension(R.dimen.large_content_padding)), (this.favoriteImage.getResources().getDimension(R.dimen.small_content_padding) - this.favoriteImage.getResources().getDimension(R.dimen.large_content_padding)));
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // favoriteIcon is passed as a resource id. When there is no profile or no observable,
            // the value read is 0.
            ImageViewKt.setImageResourceId(this.favoriteImage, ProfileFavoriteIconGet);
        }
        // The contractor name goes into nameText, while profile.subtitle goes into subtitleText
        // below.
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contractorName);
            ImageViewKt.loadImage(this.avatarImage, contractorProfileImage, null);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, ProfileSubtitleGet);
        }
    }

    // callback impls
    @Override
    public final void onItemClick(int id, View view) {
        // localize variables for thread safety
        // profile
        DiscoverCardViewModel profile = this.profile;
        // profile != null
        boolean ProfileJavaLangObjectNull = false;

        // The profile is read once into a local, so each case sees the same reference. A click
        // before setProfile, or after the profile is set to null, does nothing. Ids outside 1 to 5
        // match no case.
        switch(id) {
            case 5: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onOfferClicked();
                }
                break;
            }
            case 1: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onOpenContractorClicked();
                }
                break;
            }
            case 3: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onFavoriteClicked();
                }
                break;
            }
            case 2: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onCallClicked();
                }
                break;
            }
            case 4: {
                ProfileJavaLangObjectNull = (profile) != (null);
                if (ProfileJavaLangObjectNull) {
                    profile.onMessageClicked();
                }
                break;
            }
        }
    }
}
