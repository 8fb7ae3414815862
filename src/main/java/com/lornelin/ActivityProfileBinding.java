/*
 * Binds the profile screen's views to a YoursViewModel through Android data binding. The
 * constructor receives the 23 views found by mapBindings, hands most of them to the
 * ProfileYoursBinding base, keeps the rest locally and links four included section-header
 * bindings. setViewModel and invalidateAll raise bits in mDirtyFlags and request a rebind, and
 * LiveData changes arrive through onFieldChange, which raises one bit per observed local field.
 * executeBindings then takes and clears those flags, re-reads and re-observes only the LiveData
 * whose bits are set, pushes their values into the views and finally runs the header bindings.
 * Taps on the card and edit button come back through onItemClick, and pull-to-refresh comes back
 * through RefreshListener.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.SubtitleCollapsingToolbarLayout;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.profile.yours.ProfileEntryChipView;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.home.profile.yours.YoursViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

import java.util.List;

public class ActivityProfileBinding extends ProfileYoursBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Describes which layout slots hold included layouts: slot 8 contains four
     * view_section_title_header includes, and their bindings land at indices 15 to 18 of the
     * mapped array.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views that carry an id but no binding expression, mapped to their array index so that
     * mapBindings can still find them (indices 19 to 22).
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout mboundView0;
    private final ImageView avatar;
    private final CardView card;
    private final TextView homeVerificationLabel;
    private final Button editProfileButton;
    private final ConstraintLayout mboundView5;
    // the base's views under the names this binding uses
    private final ProfileEntryView bandEntry;
    private final ProfileEntryView hospitalsEntry;
    private final ProfileEntryView minimumBandEntry;
    private final ProfileEntryChipView wardChipsView;
    private final StringBindingBase workDetailsHeader;
    private final StringBindingBase competenciesHeader;
    private final StringBindingBase preferencesHeader;
    private final StringBindingBase otherHeader;
    // listeners
    private ActivityProfileBinding.RefreshListener mRefreshListener;

    static {
        // 23 is the size of the bindings array and must match the count that the public
        // constructor passes to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(8,
            new String[]{"view_section_title_header", "view_section_title_header", "view_section_title_header", "view_section_title_header"},
            new int[]{15, 16, 17, 18},
            new int[]{R.layout.view_section_title_header, R.layout.view_section_title_header, R.layout.view_section_title_header, R.layout.view_section_title_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_trust, 19);
        sViewsWithIds.put(R.id.edit_profile_button, 20);
        sViewsWithIds.put(R.id.toolbar, 21);
        sViewsWithIds.put(R.id.scroll_view, 22);
    }
    /**
     * Built once in the constructor. mCallback1 reports source id 1 and mCallback2 reports source
     * id 2 to onItemClick.
     */
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    /**
     * Walks the inflated root once with mapBindings to fill a 23-slot array, then delegates to the
     * private constructor, which casts each slot to its view or binding type.
     */
    public ActivityProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 22 is the number of observable local fields, ids 0 to 21, that onFieldChange dispatches
        // on. The base receives the views it exposes: indices 19 to 22 are the id-only views from
        // sViewsWithIds, and 15 to 18 are the included header bindings.
        super(bindingComponent, root, 22
            , (ImageView) bindings[3]
            , (ProfileEntryView) bindings[11]
            , (SubtitleCollapsingToolbarLayout) bindings[1]
            , (ViewSectionTitleHeaderBinding) bindings[17]
            , (Button) bindings[20]
            , (FrameLayout) bindings[19]
            , (ProfileEntryView) bindings[9]
            , (ProfileEntryChipView) bindings[14]
            , (ProfileEntryView) bindings[10]
            , (ViewSectionTitleHeaderBinding) bindings[18]
            , (ViewSectionTitleHeaderBinding) bindings[16]
            , (NestedScrollView) bindings[22]
            , (ProfileEntryChipView) bindings[13]
            , (SwipeRefreshLayout) bindings[7]
            , (Toolbar) bindings[21]
            , (ProfileEntryChipView) bindings[12]
            , (ViewSectionTitleHeaderBinding) bindings[15]
            );
        // The alias fields are final, and the tag-clearing and container calls below go through
        // them, so they must be assigned first, right after the base has stored its views.
        this.bandEntry = this.roleEntry;
        this.hospitalsEntry = this.skillsEntry;
        this.minimumBandEntry = this.addressEntry;
        this.wardChipsView = this.wardChips;
        this.workDetailsHeader = this.statusText;
        this.competenciesHeader = this.bandTitleText;
        this.preferencesHeader = this.nameText;
        this.otherHeader = this.bandText;
        // mapBindings has already found these views by their binding tags, so each tag is cleared.
        // The root gets its own tag from setRootTag instead.
        this.avatarImage.setTag(null);
        this.bandEntry.setTag(null);
        this.collapsingToolbar.setTag(null);
        // Each included header is made a child of this binding, so the header's own rebind
        // requests are routed through this one.
        setContainedBinding(this.competenciesHeader);
        this.hospitalsEntry.setTag(null);
        this.languageChips.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar = (ImageView) bindings[2];
        this.avatar.setTag(null);
        this.card = (CardView) bindings[4];
        this.card.setTag(null);
        this.homeVerificationLabel = (TextView) bindings[5];
        this.homeVerificationLabel.setTag(null);
        this.editProfileButton = (Button) bindings[6];
        this.editProfileButton.setTag(null);
        this.mboundView5 = (ConstraintLayout) bindings[8];
        this.mboundView5.setTag(null);
        this.minimumBandEntry.setTag(null);
        setContainedBinding(this.otherHeader);
        setContainedBinding(this.preferencesHeader);
        this.skillChips.setTag(null);
        this.swipeRefresh.setTag(null);
        this.wardChipsView.setTag(null);
        setContainedBinding(this.workDetailsHeader);
        // Ties this binding to the root view so the binding can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new ItemClickListener(this, 1);
        mCallback2 = new ItemClickListener(this, 2);
        // Schedules the first full bind, which includes the one-time bindings under bit 23.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x800000L;
        }
        workDetailsHeader.invalidateAll();
        preferencesHeader.invalidateAll();
        competenciesHeader.invalidateAll();
        otherHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (workDetailsHeader.hasPendingBindings()) {
            return true;
        }
        if (preferencesHeader.hasPendingBindings()) {
            return true;
        }
        if (competenciesHeader.hasPendingBindings()) {
            return true;
        }
        if (otherHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((YoursViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(YoursViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x400000L;
        }
        // Observers of this binding learn that id 15 changed, and requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each included header gets the same owner so that its own LiveData bindings follow this
        // screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        workDetailsHeader.setLifecycleOwner(lifecycleOwner);
        preferencesHeader.setLifecycleOwner(lifecycleOwner);
        competenciesHeader.setLifecycleOwner(lifecycleOwner);
        otherHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCardVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelContentList((LiveData<List<String>>) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleText((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelAvatarText((LiveData<String>) object, fieldId);
            case 4 :
                return onChangeViewModelEditEnabled((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCaption((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelContentText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelDetailList((LiveData<List<String>>) object, fieldId);
            case 8 :
                return onChangeViewModelLabelCount((LiveData<Integer>) object, fieldId);
            case 9 :
                return onChangeViewModelPreferenceList((LiveData<List<String>>) object, fieldId);
            case 10 :
                return onChangeViewModelLabelColor((LiveData<Integer>) object, fieldId);
            case 11 :
                return onChangeViewModelCardCaption((LiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeCompetenciesHeader((ViewSectionTitleHeaderBinding) object, fieldId);
            case 13 :
                return onChangeViewModelHeaderText((LiveData<String>) object, fieldId);
            case 14 :
                return onChangeOtherHeader((ViewSectionTitleHeaderBinding) object, fieldId);
            case 15 :
                return onChangeViewModelListVisible((LiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangePreferencesHeader((ViewSectionTitleHeaderBinding) object, fieldId);
            case 17 :
                return onChangeViewModelSubtitle((LiveData<CharSequence>) object, fieldId);
            case 18 :
                return onChangeViewModelTrustText((LiveData<String>) object, fieldId);
            case 19 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 20 :
                return onChangeViewModelRefreshing((LiveData<Boolean>) object, fieldId);
            case 21 :
                return onChangeWorkDetailsHeader((ViewSectionTitleHeaderBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler below marks only its own dirty bit, which is 1 shifted left by its field
     * number; field 5 gives 0x20, for example. LiveData changes are reported with field id 0, so
     * only that id counts. Any other id leaves the flags alone and returns false.
     */
    private boolean onChangeViewModelCardVisible(LiveData<Boolean> ViewModelCardVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentList(LiveData<List<String>> ViewModelContentList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleText(LiveData<String> ViewModelSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarText(LiveData<String> ViewModelAvatarText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEditEnabled(LiveData<Boolean> ViewModelEditEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaption(LiveData<Integer> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelContentText(LiveData<String> ViewModelContentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDetailList(LiveData<List<String>> ViewModelDetailList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelCount(LiveData<Integer> ViewModelLabelCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPreferenceList(LiveData<List<String>> ViewModelPreferenceList, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelColor(LiveData<Integer> ViewModelLabelColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCardCaption(LiveData<Integer> ViewModelCardCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * The header handlers set bits 0x1000, 0x4000, 0x10000 and 0x200000. These bits are left out
     * of every mask in executeBindings, so a header change alone updates no view here and reaches
     * the headers only through executeBindingsOn.
     */
    private boolean onChangeCompetenciesHeader(ViewSectionTitleHeaderBinding CompetenciesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeaderText(LiveData<String> ViewModelHeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOtherHeader(ViewSectionTitleHeaderBinding OtherHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelListVisible(LiveData<Boolean> ViewModelListVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePreferencesHeader(ViewSectionTitleHeaderBinding PreferencesHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(LiveData<CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTrustText(LiveData<String> ViewModelTrustText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRefreshing(LiveData<Boolean> ViewModelRefreshing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeWorkDetailsHeader(ViewSectionTitleHeaderBinding WorkDetailsHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model is read once, so every block below works against the same instance.
        YoursViewModel viewModel = this.viewModel;
        boolean viewModelProfileComplete;
        boolean editButtonVisible;
        int viewModelBandCaption;
        boolean viewModelLoading;
        String viewModelEmail;
        int listVisibility;
        ActivityProfileBinding.RefreshListener viewModelRefreshListener;
        List<String> viewModelWardNames;
        String viewModelHospitalNames;
        boolean viewModelCardVisible;
        CharSequence viewModelRoleDescription;
        String viewModelTrustIcon;
        String viewModelMinimumAcceptedBand;
        String viewModelBand;
        boolean viewModelListVisible;
        List<String> viewModelSkillNames;
        int viewModelProfileStatusIcon;
        List<String> viewModelLanguageNames;
        String viewModelProfileImage;
        int viewModelMinimumAcceptedBandTitle;
        int viewModelProfileStatusTitle;

        // 0xdeafff covers every LiveData field plus bits 22 and 23, but leaves out header bits 12,
        // 14, 16 and 21. Suppose only 0x1000 is set. Then this test fails and every local takes
        // its default in the else branch. No setter below fires, because no setter mask contains a
        // header bit, and only the header bindings run at the end.
        if ((dirtyFlags & 0xdeafffL) != 0L) {
            // Each block re-reads one LiveData when its own bit, bit 22 or bit 23 is set. With
            // only 0x20 dirty, just the band caption block runs; with bit 22 set, all of them do.
            // updateLiveDataRegistration moves the observer to the newly fetched LiveData, or
            // drops it when the fetch gave null.
            if ((dirtyFlags & 0xc00001L) != 0L) {
                LiveData<Boolean> cardVisibleData;
                if (viewModel != null) {
                    cardVisibleData = viewModel.getRefreshing();
                } else {
                    cardVisibleData = null;
                }
                updateLiveDataRegistration(0, cardVisibleData);
                // safeUnbox turns a null Boolean into false. A null view model or an unset
                // LiveData therefore sends false to the card's visibility instead of throwing.
                viewModelCardVisible = ViewDataBinding.safeUnbox(cardVisibleData != null ? cardVisibleData.getValue() : null);
            } else {
                viewModelCardVisible = false;
            }
            if ((dirtyFlags & 0xc00002L) != 0L) {
                LiveData<List<String>> languageNamesData;
                if (viewModel != null) {
                    languageNamesData = viewModel.getLanguageNames();
                } else {
                    languageNamesData = null;
                }
                updateLiveDataRegistration(1, languageNamesData);
                if (languageNamesData != null) {
                    viewModelLanguageNames = languageNamesData.getValue();
                } else {
                    viewModelLanguageNames = null;
                }
            } else {
                viewModelLanguageNames = null;
            }
            if ((dirtyFlags & 0xc00004L) != 0L) {
                LiveData<String> minimumAcceptedBandData;
                if (viewModel != null) {
                    minimumAcceptedBandData = viewModel.getMinimumAcceptedBand();
                } else {
                    minimumAcceptedBandData = null;
                }
                updateLiveDataRegistration(2, minimumAcceptedBandData);
                if (minimumAcceptedBandData != null) {
                    viewModelMinimumAcceptedBand = minimumAcceptedBandData.getValue();
                } else {
                    viewModelMinimumAcceptedBand = null;
                }
            } else {
                viewModelMinimumAcceptedBand = null;
            }
            if ((dirtyFlags & 0xc00008L) != 0L) {
                LiveData<String> profileImageData;
                if (viewModel != null) {
                    profileImageData = viewModel.getProfileImage();
                } else {
                    profileImageData = null;
                }
                updateLiveDataRegistration(3, profileImageData);
                if (profileImageData != null) {
                    viewModelProfileImage = profileImageData.getValue();
                } else {
                    viewModelProfileImage = null;
                }
            } else {
                viewModelProfileImage = null;
            }
            if ((dirtyFlags & 0xc00010L) != 0L) {
                LiveData<Boolean> profileCompleteData;
                if (viewModel != null) {
                    profileCompleteData = viewModel.getProfileComplete();
                } else {
                    profileCompleteData = null;
                }
                updateLiveDataRegistration(4, profileCompleteData);
                viewModelProfileComplete = ViewDataBinding.safeUnbox(profileCompleteData != null ? profileCompleteData.getValue() : null);
                // The edit button gets the opposite of profile completeness. With no value the
                // profile counts as incomplete, so the button gets true.
                editButtonVisible = ViewDataBinding.safeUnbox(!viewModelProfileComplete);
            } else {
                viewModelProfileComplete = false;
                editButtonVisible = false;
            }
            // The refresh listener depends only on the view model reference, so it is rebuilt only
            // on bit 22 or 23. setValue returns the listener only for a non-null view model, so
            // with no view model the swipe layout receives a null listener.
            if ((dirtyFlags & 0xc00000L) != 0L && viewModel != null) {
                ActivityProfileBinding.RefreshListener refreshListener = this.mRefreshListener;
                if (refreshListener == null) {
                    refreshListener = new ActivityProfileBinding.RefreshListener();
                    this.mRefreshListener = refreshListener;
                }
                viewModelRefreshListener = refreshListener.setValue(viewModel);
            } else {
                viewModelRefreshListener = null;
            }
            if ((dirtyFlags & 0xc00020L) != 0L) {
                LiveData<Integer> bandCaptionData;
                if (viewModel != null) {
                    bandCaptionData = viewModel.getBandTitle();
                } else {
                    bandCaptionData = null;
                }
                updateLiveDataRegistration(5, bandCaptionData);
                // Integer fields unbox to 0 when their value is absent, and that 0 is then passed
                // on as the caption resource.
                viewModelBandCaption = ViewDataBinding.safeUnbox(bandCaptionData != null ? bandCaptionData.getValue() : null);
            } else {
                viewModelBandCaption = 0;
            }
            if ((dirtyFlags & 0xc00040L) != 0L) {
                LiveData<String> bandData;
                if (viewModel != null) {
                    bandData = viewModel.getBand();
                } else {
                    bandData = null;
                }
                updateLiveDataRegistration(6, bandData);
                if (bandData != null) {
                    viewModelBand = bandData.getValue();
                } else {
                    viewModelBand = null;
                }
            } else {
                viewModelBand = null;
            }
            if ((dirtyFlags & 0xc00080L) != 0L) {
                LiveData<List<String>> skillNamesData;
                if (viewModel != null) {
                    skillNamesData = viewModel.getSkillNames();
                } else {
                    skillNamesData = null;
                }
                updateLiveDataRegistration(7, skillNamesData);
                if (skillNamesData != null) {
                    viewModelSkillNames = skillNamesData.getValue();
                } else {
                    viewModelSkillNames = null;
                }
            } else {
                viewModelSkillNames = null;
            }
            if ((dirtyFlags & 0xc00100L) != 0L) {
                LiveData<Integer> profileStatusTitleData;
                if (viewModel != null) {
                    profileStatusTitleData = viewModel.getProfileStatusTitle();
                } else {
                    profileStatusTitleData = null;
                }
                updateLiveDataRegistration(8, profileStatusTitleData);
                viewModelProfileStatusTitle = ViewDataBinding.safeUnbox(profileStatusTitleData != null ? profileStatusTitleData.getValue() : null);
            } else {
                viewModelProfileStatusTitle = 0;
            }
            if ((dirtyFlags & 0xc00200L) != 0L) {
                LiveData<List<String>> wardNamesData;
                if (viewModel != null) {
                    wardNamesData = viewModel.getWardNames();
                } else {
                    wardNamesData = null;
                }
                updateLiveDataRegistration(9, wardNamesData);
                if (wardNamesData != null) {
                    viewModelWardNames = wardNamesData.getValue();
                } else {
                    viewModelWardNames = null;
                }
            } else {
                viewModelWardNames = null;
            }
            if ((dirtyFlags & 0xc00400L) != 0L) {
                LiveData<Integer> profileStatusIconData;
                if (viewModel != null) {
                    profileStatusIconData = viewModel.getProfileStatusIcon();
                } else {
                    profileStatusIconData = null;
                }
                updateLiveDataRegistration(10, profileStatusIconData);
                viewModelProfileStatusIcon = ViewDataBinding.safeUnbox(profileStatusIconData != null ? profileStatusIconData.getValue() : null);
            } else {
                viewModelProfileStatusIcon = 0;
            }
            if ((dirtyFlags & 0xc00800L) != 0L) {
                LiveData<Integer> minimumAcceptedBandTitleData;
                if (viewModel != null) {
                    minimumAcceptedBandTitleData = viewModel.getMinimumAcceptedBandTitle();
                } else {
                    minimumAcceptedBandTitleData = null;
                }
                updateLiveDataRegistration(11, minimumAcceptedBandTitleData);
                viewModelMinimumAcceptedBandTitle = ViewDataBinding.safeUnbox(minimumAcceptedBandTitleData != null ? minimumAcceptedBandTitleData.getValue() : null);
            } else {
                viewModelMinimumAcceptedBandTitle = 0;
            }
            if ((dirtyFlags & 0xc02000L) != 0L) {
                LiveData<String> hospitalNamesData;
                if (viewModel != null) {
                    hospitalNamesData = viewModel.getHospitalNames();
                } else {
                    hospitalNamesData = null;
                }
                updateLiveDataRegistration(13, hospitalNamesData);
                if (hospitalNamesData != null) {
                    viewModelHospitalNames = hospitalNamesData.getValue();
                } else {
                    viewModelHospitalNames = null;
                }
            } else {
                viewModelHospitalNames = null;
            }
            // Field 15 observes getSpecificType(). A false or null value gives GONE here and false
            // for setIsVisible below, so this one value drives both the minimum-band entry and the
            // preferences header.
            long listVisibleFlags = dirtyFlags & 0xc08000L;
            if (listVisibleFlags != 0L) {
                LiveData<Boolean> listVisibleData;
                if (viewModel != null) {
                    listVisibleData = viewModel.getSpecificType();
                } else {
                    listVisibleData = null;
                }
                updateLiveDataRegistration(15, listVisibleData);
                viewModelListVisible = ViewDataBinding.safeUnbox(listVisibleData != null ? listVisibleData.getValue() : null);
                if (listVisibleFlags != 0L) {
                    dirtyFlags |= viewModelListVisible ? 0x2000000L : 0x1000000L;
                }
                if (!viewModelListVisible) {
                    listVisibility = android.view.View.GONE;
                } else {
                    listVisibility = android.view.View.VISIBLE;
                }
            } else {
                viewModelListVisible = false;
                listVisibility = 0;
            }
            if ((dirtyFlags & 0xc20000L) != 0L) {
                // Field 17 is a CharSequence LiveData and goes to the collapsing toolbar's
                // subtitle without conversion.
                LiveData<CharSequence> roleDescriptionData;
                if (viewModel != null) {
                    roleDescriptionData = viewModel.getRoleDescription();
                } else {
                    roleDescriptionData = null;
                }
                updateLiveDataRegistration(17, roleDescriptionData);
                if (roleDescriptionData != null) {
                    viewModelRoleDescription = roleDescriptionData.getValue();
                } else {
                    viewModelRoleDescription = null;
                }
            } else {
                viewModelRoleDescription = null;
            }
            if ((dirtyFlags & 0xc40000L) != 0L) {
                LiveData<String> trustIconData;
                if (viewModel != null) {
                    trustIconData = viewModel.getTrustIcon();
                } else {
                    trustIconData = null;
                }
                updateLiveDataRegistration(18, trustIconData);
                if (trustIconData != null) {
                    viewModelTrustIcon = trustIconData.getValue();
                } else {
                    viewModelTrustIcon = null;
                }
            } else {
                viewModelTrustIcon = null;
            }
            // Field 19, getEmail(), becomes the collapsing toolbar's title at the end.
            if ((dirtyFlags & 0xc80000L) != 0L) {
                LiveData<String> emailData;
                if (viewModel != null) {
                    emailData = viewModel.getEmail();
                } else {
                    emailData = null;
                }
                updateLiveDataRegistration(19, emailData);
                if (emailData != null) {
                    viewModelEmail = emailData.getValue();
                } else {
                    viewModelEmail = null;
                }
            } else {
                viewModelEmail = null;
            }
            // Field 20, getLoading(), drives only the swipe layout's spinner, while field 0,
            // getRefreshing(), drives the card's visibility.
            if ((dirtyFlags & 0xd00000L) != 0L) {
                LiveData<Boolean> loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.getLoading();
                } else {
                    loadingData = null;
                }
                updateLiveDataRegistration(20, loadingData);
                viewModelLoading = ViewDataBinding.safeUnbox(loadingData != null ? loadingData.getValue() : null);
            } else {
                viewModelLoading = false;
            }
        } else {
            // Nothing relevant is dirty. Java requires every local to be assigned, so these
            // defaults fill them, and no setter below reads them because each setter's mask also
            // fails.
            viewModelEmail = null;
            viewModelRoleDescription = null;
            viewModelHospitalNames = null;
            viewModelTrustIcon = null;
            viewModelProfileImage = null;
            viewModelBand = null;
            viewModelLanguageNames = null;
            viewModelProfileComplete = false;
            editButtonVisible = false;
            viewModelCardVisible = false;
            viewModelBandCaption = 0;
            viewModelMinimumAcceptedBandTitle = 0;
            viewModelProfileStatusTitle = 0;
            viewModelWardNames = null;
            viewModelProfileStatusIcon = 0;
            viewModelSkillNames = null;
            viewModelListVisible = false;
            viewModelMinimumAcceptedBand = null;
            listVisibility = 0;
            viewModelLoading = false;
            viewModelRefreshListener = null;
        }

        if ((dirtyFlags & 0xc00008L) != 0L) {
            // Each setter runs only for the bits that changed, so a change to one LiveData does
            // not reload the avatar or reset unrelated views.
            ImageViewKt.loadImage(this.avatarImage, viewModelProfileImage, null);
        }
        if ((dirtyFlags & 0xc00020L) != 0L) {
            this.bandEntry.setCaption(viewModelBandCaption);
        }
        if ((dirtyFlags & 0xc00040L) != 0L) {
            this.bandEntry.setContentText(viewModelBand);
        }
        if ((dirtyFlags & 0xc20000L) != 0L) {
            this.collapsingToolbar.setSubtitle(viewModelRoleDescription);
        }
        if ((dirtyFlags & 0xc80000L) != 0L) {
            this.collapsingToolbar.setTitle(viewModelEmail);
        }
        // This block runs on bit 23 only. The fixed texts and the edit button's click listener
        // depend on no observable, so they are set after invalidateAll and not after setViewModel.
        if ((dirtyFlags & 0x800000L) != 0L) {
            this.competenciesHeader.setText(getRoot().getResources().getString(R.string.profile_competencies));
            ProfileEntryView hospitalsView = this.hospitalsEntry;
            // The hospitals caption is a fixed string, while the entry's content comes from field
            // 13.
            hospitalsView.setCaption(hospitalsView.getResources().getString(R.string.profile_hospitals));
            this.editProfileButton.setOnClickListener(mCallback2);
            this.otherHeader.setText(getRoot().getResources().getString(R.string.other));
            this.preferencesHeader.setText(getRoot().getResources().getString(R.string.profile_preferences));
            this.workDetailsHeader.setText(getRoot().getResources().getString(R.string.profile_work_details));
        }
        if ((dirtyFlags & 0xc02000L) != 0L) {
            this.hospitalsEntry.setContentText(viewModelHospitalNames);
        }
        if ((dirtyFlags & 0xc00002L) != 0L) {
            this.languageChips.setContent(viewModelLanguageNames);
        }
        if ((dirtyFlags & 0xc40000L) != 0L) {
            // The view from bindings[2] loads the trust icon URL from field 18. avatarImage loads
            // the profile image from field 3.
            ImageViewKt.loadUrl(this.avatar, viewModelTrustIcon);
        }
        if ((dirtyFlags & 0xc00010L) != 0L) {
            this.card.setFocusable(viewModelProfileComplete);
            // Both follow profile completeness. The card takes clicks through mCallback1 only when
            // the profile is complete, and the edit button receives the opposite value for its
            // visibility.
            ViewBindingAdapter.setOnClick(this.card, mCallback1, viewModelProfileComplete);
            ViewKt.setIsVisible(this.editProfileButton, editButtonVisible);
        }
        if ((dirtyFlags & 0xc00001L) != 0L) {
            ViewKt.setIsVisible(this.card, viewModelCardVisible);
        }
        if ((dirtyFlags & 0xc00100L) != 0L) {
            TextViewKt.setTextResource(this.homeVerificationLabel, viewModelProfileStatusTitle);
        }
        if ((dirtyFlags & 0xc00400L) != 0L) {
            TextView labelView = this.homeVerificationLabel;
            // The status icon from field 10 goes in the first drawable position with the other
            // three set to 0, together with the pending color read from resources.
            TextViewKt.setCompoundDrawables(labelView, viewModelProfileStatusIcon, 0, 0, 0,
                    getColorFromResource(labelView, R.color.home_verification_pending));
        }
        if ((dirtyFlags & 0xc00800L) != 0L) {
            this.minimumBandEntry.setCaption(viewModelMinimumAcceptedBandTitle);
        }
        if ((dirtyFlags & 0xc00004L) != 0L) {
            this.minimumBandEntry.setContentText(viewModelMinimumAcceptedBand);
        }
        if ((dirtyFlags & 0xc08000L) != 0L) {
            ViewKt.setIsVisible(this.minimumBandEntry, viewModelListVisible);
            // The preferences header is an included binding, so its visibility is set on that
            // binding's root view.
            this.preferencesHeader.getRoot().setVisibility(listVisibility);
        }
        if ((dirtyFlags & 0xc00080L) != 0L) {
            this.skillChips.setContent(viewModelSkillNames);
        }
        if ((dirtyFlags & 0xc00000L) != 0L) {
            // Re-set on a view model change or a full invalidate. With a null listener, a pull
            // triggers no callback.
            this.swipeRefresh.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0xd00000L) != 0L) {
            this.swipeRefresh.setRefreshing(viewModelLoading);
        }
        if ((dirtyFlags & 0xc00200L) != 0L) {
            this.wardChipsView.setContent(viewModelWardNames);
        }
        // The included headers bind last, so the texts set on them earlier in this pass reach
        // their views in the same pass.
        executeBindingsOn(this.workDetailsHeader);
        executeBindingsOn(this.preferencesHeader);
        executeBindingsOn(this.competenciesHeader);
        executeBindingsOn(this.otherHeader);
    }
    // Listener Stub Implementations
    public static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private YoursViewModel value;
        @Override
        public void onRefresh() {
            this.value.refreshUser();
        }
        /**
         * Returns this only for a non-null view model and null otherwise, so the caller can pass
         * the result straight to setOnRefreshListener.
         */
        public ActivityProfileBinding.RefreshListener setValue(YoursViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        YoursViewModel viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull1 = false;

        switch(sourceId) {
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onEditClicked();
                }
                break;
            }
            case 1: {
                viewModelJavaLangObjectNull1 = (viewModel) != (null);
                if (viewModelJavaLangObjectNull1) {

                    viewModel.refreshContractorDetails();
                }
                break;
            }
        }
    }
    // dirty flags: bit 22 marks a new view model, bit 23 the one-time bindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
