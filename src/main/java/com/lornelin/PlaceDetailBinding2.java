/*
 * Binds a place profile view model to a collapsing-toolbar detail screen. The screen shows the
 * place's name, address, images and hospital name, plus a phone number, a loading switcher and an
 * overall layout state. Four LiveData values are observed, and each change, like setting the view
 * model itself, sets one bit in mDirtyFlags and requests a rebind. executeBindings takes and
 * clears the bits under the lock, re-reads and re-registers only the LiveData whose group is
 * dirty, and writes the results into the views. Bits 1, 2, 4 and 8 are the layout state, phone
 * number, report progress and place; bit 16 is the view model and bit 32 a full invalidation.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lornelin.core.data.model.business.Hospital;
import com.lornelin.feature.home.place.PlaceProfileViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.profile.detail.DetailActionButtonsView;
import com.lornelin.feature.shared.state.DynamicStateLayout;
import com.lornelin.profile.Place;

public class PlaceDetailBinding2 extends PlaceDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views 10 to 17 are found by id. Slots 0 to 9 are views located by binding tags,
        // including slots 2 and 9, which this class keeps privately.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.app_bar, 10);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.header_content, 11);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.header_trust, 12);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.toolbar, 13);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.scroll_view, 14);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.maps_divider, 15);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.report_number, 16);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.action_buttons, 17);
    }

    private final ImageView mboundView2;
    private long mDirtyFlags;
    private final ViewSwitcher mboundView9;

    public PlaceDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the ten tagged views and the eight id-mapped ones.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, PlaceDetailBinding2.sIncludes, PlaceDetailBinding2.sViewsWithIds));
    }

    private PlaceDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the observed field count, matching local ids 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4,
                (DetailActionButtonsView) bindings[17],
                (ProfileEntryView) bindings[8],
                (AppBarLayout) bindings[10],
                (ImageView) bindings[3],
                (CoordinatorLayout) bindings[0],
                (CollapsingToolbarLayout) bindings[1],
                (ConstraintLayout) bindings[11],
                (FrameLayout) bindings[12],
                (View) bindings[15],
                (TextView) bindings[4],
                (ProfileEntryView) bindings[7],
                (FrameLayout) bindings[16],
                (NestedScrollView) bindings[14],
                (DynamicStateLayout) bindings[6],
                (TextView) bindings[5],
                (Toolbar) bindings[13]);
        this.mDirtyFlags = -1;
        this.mAddressEntry.setTag(null);
        this.mImage.setTag(null);
        this.mCoordinator.setTag(null);
        this.mCollapsingToolbar.setTag(null);
        // The trust image and the view switcher have no field in the base class, so this subclass
        // holds them.
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView9 = (ViewSwitcher) bindings[9];
        this.mboundView9.setTag(null);
        this.mPlaceTitle.setTag(null);
        this.mPhoneNumberEntry.setTag(null);
        this.mStateLayout.setTag(null);
        this.mHospitalText.setTag(null);
        setRootTag(root);
        // Overwrites the -1 above with 32, queuing a full first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 32 alone is part of every mask (49, 50, 52, 56), so all four groups are
            // recomputed.
            this.mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((PlaceProfileViewModel) variable);
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PlaceProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 16 is in all four masks, so a new view model re-reads every LiveData and moves
            // each observer from the old model's values to the new one's.
            this.mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateLiveDataRegistration calls: 0 is the layout state, 1 the phone
        // number, 2 the report-in-progress flag and 3 the place. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeState((LiveData<DynamicStateLayout.State>) object, fieldId);
            case 1:
                return onChangePhoneNumber((LiveData<String>) object, fieldId);
            case 2:
                return onChangeIsLoading((LiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeProfile((LiveData<Place>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeState(LiveData<DynamicStateLayout.State> ViewModelLayoutState, int fieldId) {
        // Only field id 0, a new LiveData value, counts. Other ids return false and leave the
        // flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangePhoneNumber(LiveData<String> ViewModelPhoneNumber, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIsLoading(LiveData<Boolean> ViewModelReportInProgress, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeProfile(LiveData<Place> ViewModelPlace, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and reset under the lock, so values posted while the views update set bits
            // for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PlaceProfileViewModel viewModel2 = this.mViewModel;
        DynamicStateLayout.State state;
        String viewModelPhoneNumberGetValue;
        int boxInt;
        String placeAvatar;
        String address;
        String placeName;
        String trustAvatar;
        String hospitalName;

        // 63 is every bit from 1 to 32. When none is set, the final else leaves every value null
        // or 0, and every later mask also fails, so no view is touched.
        if ((dirtyFlags & 63) != 0) {
            // 49 is 32 + 16 + 1. Example: only the phone number fires, so the flags are 2 and 2 &
            // 49 is 0. state then stays null, but setState below uses the same mask and is skipped
            // too.
            if ((dirtyFlags & 49) != 0) {
                LiveData<DynamicStateLayout.State> viewModelLayoutState;
                if (viewModel2 != null) {
                    viewModelLayoutState = viewModel2.getLayoutState();
                } else {
                    viewModelLayoutState = null;
                }
                // Registers this LiveData under local id 0 or, when it is null, drops the old
                // observer, so a replaced view model no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelLayoutState);
                if (viewModelLayoutState != null) {
                    state = viewModelLayoutState.getValue();
                } else {
                    state = null;
                }
            } else {
                state = null;
            }
            if ((dirtyFlags & 50) != 0) {
                LiveData<String> viewModelPhoneNumber;
                if (viewModel2 != null) {
                    viewModelPhoneNumber = viewModel2.getPhoneNumber();
                } else {
                    viewModelPhoneNumber = null;
                }
                updateLiveDataRegistration(1, viewModelPhoneNumber);
                if (viewModelPhoneNumber != null) {
                    viewModelPhoneNumberGetValue = viewModelPhoneNumber.getValue();
                } else {
                    viewModelPhoneNumberGetValue = null;
                }
            } else {
                viewModelPhoneNumberGetValue = null;
            }
            long reportFlags = dirtyFlags & 52;
            if (reportFlags != 0) {
                LiveData<Boolean> viewModelReportInProgress;
                if (viewModel2 != null) {
                    viewModelReportInProgress = viewModel2.getReportInProgress();
                } else {
                    viewModelReportInProgress = null;
                }
                updateLiveDataRegistration(2, viewModelReportInProgress);
                // safeUnbox turns a null Boolean into false, so boxInt is 1 only when the value is
                // true. The same number is used as the switcher's child index.
                boxInt = ViewDataBinding.safeUnbox(viewModelReportInProgress != null ? viewModelReportInProgress.getValue() : null) ? 1 : 0;
                if (reportFlags != 0) {
                    long j;
                    if (boxInt != 0) {
                        j = 128;
                    } else {
                        j = 64;
                    }
                    dirtyFlags |= j;
                }
            } else {
                boxInt = 0;
            }
            // 56 is 32 + 16 + 8. The place feeds five views, so all its values are derived
            // together, and a null anywhere along the chain leaves those texts and images null.
            if ((dirtyFlags & 56) != 0) {
                LiveData<Place> viewModelPlace;
                if (viewModel2 != null) {
                    viewModelPlace = viewModel2.getPlace();
                } else {
                    viewModelPlace = null;
                }
                updateLiveDataRegistration(3, viewModelPlace);
                Place place;
                if (viewModelPlace != null) {
                    place = viewModelPlace.getValue();
                } else {
                    place = null;
                }
                Hospital hospital;
                if (place != null) {
                    placeAvatar = place.getAvatar();
                    address = place.getAddress();
                    placeName = place.getName();
                    hospital = place.getHospital();
                    trustAvatar = place.getTrustAvatar();
                } else {
                    trustAvatar = null;
                    placeAvatar = null;
                    address = null;
                    placeName = null;
                    hospital = null;
                }
                // The hospital can be null even when the place is not. Then only the hospital text
                // receives null.
                if (hospital != null) {
                    hospitalName = hospital.getName();
                } else {
                    hospitalName = null;
                }
            } else {
                trustAvatar = null;
                placeName = null;
                hospitalName = null;
                placeAvatar = null;
                address = null;
            }
        } else {
            trustAvatar = null;
            state = null;
            viewModelPhoneNumberGetValue = null;
            placeName = null;
            hospitalName = null;
            placeAvatar = null;
            address = null;
            boxInt = 0;
        }
        // The place name feeds both the collapsing toolbar title and mPlaceTitle. mHospitalText shows
        // the hospital name, and mAddressEntry shows the address.
        if ((dirtyFlags & 56) != 0) {
            this.mAddressEntry.setContentText(address);
            ImageViewKt.loadImage(this.mImage, placeAvatar, null);
            this.mCollapsingToolbar.setTitle(placeName);
            ImageViewKt.loadUrl(this.mboundView2, trustAvatar);
            TextViewBindingAdapter.setText(this.mPlaceTitle, placeName);
            TextViewBindingAdapter.setText(this.mHospitalText, hospitalName);
        }
        if ((dirtyFlags & 52) != 0) {
            // Child 0 shows when no report is in progress and child 1 while one is. A null view
            // model or value gives 0.
            this.mboundView9.setDisplayedChild(boxInt);
        }
        if ((dirtyFlags & 50) != 0) {
            // Receives null when the view model or its phone LiveData is null.
            this.mPhoneNumberEntry.setContentText(viewModelPhoneNumberGetValue);
        }
        if ((dirtyFlags & 49) != 0) {
            // A null view model or LiveData value passes null to setState.
            this.mStateLayout.setState(state);
        }
    }
}
