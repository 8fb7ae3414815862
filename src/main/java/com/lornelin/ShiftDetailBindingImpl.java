/*
 * Concrete data binding for the shift-detail layout. It pulls five observables from a
 * ShiftDetailViewModel (getState, getHasOffers, getCanRespond, getSearchLabel and getShift),
 * listens to each, and pushes their values into the state layout, the shift card, the visibility
 * of header views and the search button text. Each source owns one bit of mDirtyFlags, and
 * setViewModel and invalidateAll set their own bits. executeBindings snapshots and clears the
 * flags, rereads only the sources whose masks match, then writes only the views whose masks match.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.core.data.model.business.shift.Shift;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.shift.detail.ShiftDetailViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ShiftDetailBindingImpl extends ShiftDetailBinding4  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with ids but no bound expression take fixed slots 8 to 13 in the array mapBindings
        // returns. Slots 1 to 7 are the views the bindings write to, and slot 0 is the root, so
        // the 14 passed to mapBindings must cover the highest slot.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.coordinator_layout, 10);
        sViewsWithIds.put(R.id.swipe_refresh, 11);
        sViewsWithIds.put(R.id.scroll_view, 12);
        sViewsWithIds.put(R.id.offers_container, 13);
    }

    /**
     * Bits: 0x1 state, 0x2 getHasOffers, 0x4 getCanRespond, 0x8 search label, 0x10 shift, 0x20 new
     * view model, 0x40 full invalidation. The field starts as all bits set, but the constructor's
     * invalidateAll replaces that with 0x40.
     */
    private long mDirtyFlags = -1L;
    /**
     * These are bound views that the base class does not expose; the constructor takes them
     * straight from the mapped array.
     */
    private final ConstraintLayout rootLayout;
    private final TextView titleText;
    private final CardView headerCard2;
    private final ImageView iconImage;


    public ShiftDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private ShiftDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 5 reserves one listener slot for each observable read in
        // executeBindings, ids 0 to 4, the same ids that updateRegistration and onFieldChange use.
        // Each cast relies on the slot numbers matching the layout tags and sViewsWithIds.
        super(bindingComponent, root, 5, (AppBarLayout) bindings[8], (CardView) bindings[5], (CoordinatorLayout) bindings[10], (CollapsingShiftCardView) bindings[2], (LinearLayout) bindings[13], (LinearLayout) bindings[12], (Button) bindings[6], (StateLayout) bindings[1], (SwipeRefreshLayout) bindings[11], (Toolbar) bindings[9]
        );
        // Each bound view's tag is cleared after mapping, so none of them keeps the binding tag
        // mapBindings used to locate it.
        this.headerCard.setTag(null);
        this.shiftCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        this.titleText.setTag(null);
        this.headerCard2 = (CardView) bindings[4];
        this.headerCard2.setTag(null);
        this.iconImage = (ImageView) bindings[7];
        this.iconImage.setTag(null);
        this.searchButton.setTag(null);
        this.stateLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every view, including the search
        // drawable that only bit 0x40 triggers.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the 0x40 left by the constructor, means a pass is still owed.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only 0x40 is needed because every write mask in executeBindings contains it.
            // Assigning instead of OR-ing drops other pending bits, since a full pass covers them.
            mDirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change callback by the local field id that updateRegistration used; for
        // example, id 3 is the ObservableInt from getSearchLabel. Returning true tells the library
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((ObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeViewModelShift((ObservableField) object, fieldId);
        }
        return false;
    }

    // fieldId 0: any property of the observable changed
    private boolean onChangeViewModelCount(ObservableInt viewModelCount, int fieldId) {
        // Marks bit 0x8 so the next pass rereads the search label and rewrites only the button
        // text; other field ids leave the flags untouched.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShift(ObservableField<Shift> viewModelShift, int fieldId) {
        // Same pattern with bit 0x10, after which only the shift card is refreshed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(ObservableBoolean viewModelLoading, int fieldId) {
        // Bit 0x2 drives the visibility of titleText and headerCard2.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEnabled(ObservableBoolean viewModelEnabled, int fieldId) {
        // Bit 0x4 drives the visibility of headerCard and iconImage.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(ObservableField<StateLayout.State> viewModelState, int fieldId) {
        // Bit 0x1 drives only the state layout.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under the lock means a change arriving while views are written
        // sets a fresh bit and triggers another pass, instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so a concurrent setViewModel cannot swap it halfway through this
        // pass.
        ShiftDetailViewModel viewModel = this.viewModel;
        int viewModelStateField;
        boolean viewModelLoadingGet;
        boolean viewModelEnabledGet;
        Shift viewModelShiftGet;
        int viewModelCountGet;

        // 0x7f covers every bit; with none set, nothing is read and the defaults in the else
        // branch are used.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 means a state change, a new model or full invalidation. Example: after
            // setViewModel the flags are 0x20, so every 0x6x mask matches and all five observables
            // are reread and re-registered, while the 0x40-only drawable block is skipped.
            if ((dirtyFlags & 0x61L) != 0) {
                ObservableField<StateLayout.State> viewModelState;
                if (viewModel != null) {
                    // read viewModel.state
                    viewModelState = viewModel.getState();
                } else {
                    viewModelState = null;
                }
                // Re-registers listener slot 0 on the current observable. With a null model it
                // passes null, which drops the listener on any previous model's field.
                updateRegistration(0, viewModelState);
                StateLayout.State viewModelStateGet;
                if (viewModelState != null) {
                    viewModelStateGet = viewModelState.get();
                } else {
                    viewModelStateGet = null;
                }
                if (viewModelStateGet != null) {
                    // The state layout receives the State's int value; a missing model, field or
                    // value becomes 0.
                    viewModelStateField = viewModelStateGet.getValue();
                } else {
                    viewModelStateField = 0;
                }
            } else {
                // This default is never written out, because the stateLayout write below uses the
                // same 0x61 mask; when the branch is skipped, the view keeps its current state.
                viewModelStateField = 0;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                ObservableBoolean viewModelLoading;
                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getHasOffers();
                } else {
                    viewModelLoading = null;
                }
                // Slot 1 listens to the ObservableBoolean from getHasOffers. Its value, false when
                // absent, sets the visibility of titleText and headerCard2.
                updateRegistration(1, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingGet = viewModelLoading.get();
                } else {
                    viewModelLoadingGet = false;
                }
            } else {
                viewModelLoadingGet = false;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                ObservableBoolean viewModelEnabled;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getCanRespond();
                } else {
                    viewModelEnabled = null;
                }
                // Slot 2 listens to the ObservableBoolean from getCanRespond; false when absent,
                // and it drives headerCard and iconImage.
                updateRegistration(2, viewModelEnabled);
                if (viewModelEnabled != null) {
                    viewModelEnabledGet = viewModelEnabled.get();
                } else {
                    viewModelEnabledGet = false;
                }
            } else {
                viewModelEnabledGet = false;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                ObservableInt viewModelCount;
                if (viewModel != null) {
                    // read viewModel.count
                    viewModelCount = viewModel.getSearchLabel();
                } else {
                    viewModelCount = null;
                }
                // Slot 3 listens to the ObservableInt from getSearchLabel. Its value, 0 when
                // absent, is later passed to the search button as a text resource.
                updateRegistration(3, viewModelCount);
                if (viewModelCount != null) {
                    viewModelCountGet = viewModelCount.get();
                } else {
                    viewModelCountGet = 0;
                }
            } else {
                viewModelCountGet = 0;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                ObservableField<Shift> viewModelShift;
                if (viewModel != null) {
                    // read viewModel.shift
                    viewModelShift = viewModel.getShift();
                } else {
                    viewModelShift = null;
                }
                // Slot 4 listens to the shift field, and a null Shift is passed on to the card
                // unchanged.
                updateRegistration(4, viewModelShift);
                if (viewModelShift != null) {
                    viewModelShiftGet = viewModelShift.get();
                } else {
                    viewModelShiftGet = null;
                }
            } else {
                viewModelShiftGet = null;
            }
        } else {
            // With nothing dirty, these defaults only satisfy definite assignment. No write block
            // below runs, because every write mask lies within 0x7f.
            viewModelCountGet = 0;
            viewModelStateField = 0;
            viewModelLoadingGet = false;
            viewModelEnabledGet = false;
            viewModelShiftGet = null;
        }
        // Each write uses the same mask as its read, so a view is touched only when its own source
        // changed, the model changed, or everything was invalidated.
        if ((dirtyFlags & 0x64L) != 0) {
            ViewKt.setIsVisible(this.headerCard, viewModelEnabledGet);
            ViewKt.setIsVisible(this.iconImage, viewModelEnabledGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.shiftCard.setShift(viewModelShiftGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            ViewKt.setIsVisible(this.titleText, viewModelLoadingGet);
            ViewKt.setIsVisible(this.headerCard2, viewModelLoadingGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Example: when only the search label changes, the flags are 0x8, so this is the only
            // write performed in the pass.
            TextViewKt.setTextResource(this.searchButton, viewModelCountGet);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // static drawable and tint, bound only on full invalidation
            Button button = this.searchButton;
            // Passes the search drawable, three zero drawable ids and the accent colour, which
            // getColorFromResource resolves through the button's context.
            TextViewKt.setCompoundDrawables(button, R.drawable.ic_search_24dp, 0, 0, 0,
                    ViewDataBinding.getColorFromResource(button, R.color.accent));
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Receives 0 whenever the model, the field or its value is missing.
            this.stateLayout.setState(viewModelStateField);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 15 is accepted; any other id returns false, so the caller knows the variable was
        // not applied.
        boolean variableSet = true;
        // 15: id of the viewModel variable
        if (15 == variableId) {
            setViewModel((ShiftDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShiftDetailViewModel ViewModel) {
        // The model is stored before bit 0x20 is set, so the pass that requestRebind schedules
        // reads this model. notifyPropertyChanged(15) lets observers of this binding see the
        // variable change.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
