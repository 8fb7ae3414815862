/*
 * Binds the shift-list filter screen to a ShiftListFilterViewModel. The view model's label and
 * date-range label fill the two profile entries, its promoted flag drives the switch, and its
 * dismiss event shows or hides the save button; the view model is also handed to the included
 * shift-type filter. Each observed field sets its own bit in mDirtyFlags through onFieldChange,
 * and setViewModel sets another. executeBindings then uses those bits to refresh only the views
 * that depend on them. The switch's click listener is an ItemClickListener built around this
 * binding, and its onItemClick calls togglePromoted.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.filter.FilterViewModel;
import com.lornelin.rightnurse.R;

public class ActivityShiftListFilterBinding extends ShiftFilterBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The size 11 matches the binding slots passed to mapBindings. Only slot 1, the
        // ConstraintLayout, carries an include: view_filter_shift_type goes into slot 6, which the
        // constructor passes to the superclass as a FilterBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[]{"view_filter_shift_type"},
                new int[]{6},
                new int[]{R.layout.view_filter_shift_type});
        // Views that have ids but no bound expressions get fixed slots 7 to 10, so mapBindings can
        // place them in the array the constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.shift_type_title, 9);
        sViewsWithIds.put(R.id.icon, 10);
    }

    private final SwitchCompat switchView;
    private final ConstraintLayout constraintLayout;
    /**
     * This listener is built once, and executeBindings attaches it to the switch only on a full
     * refresh.
     */
    private final View.OnClickListener listener;
    private final LinearLayout root;
    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to 0x40. The bits
     * are 0x1 label, 0x2 promoted flag, 0x4 included layout, 0x8 date-range label, 0x10 dismiss
     * event, 0x20 view model replaced and 0x40 full refresh.
     */
    private long mDirtyFlags = -1;

    public ActivityShiftListFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree and returns an 11-slot array indexed as described by
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityShiftListFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 reserves observer slots for the localFieldId values 0 to 4 handled in
        // onFieldChange.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[7]
                , (ProfileEntryView) bindings[3]
                , (ProfileEntryView) bindings[2]
                , (ImageView) bindings[10]
                , (Button) bindings[5]
                , (com.lornelin.FilterBinding) bindings[6]
                , (TextView) bindings[9]
                , (Toolbar) bindings[8]
        );
        // Clears the tags that mapBindings used to find these views, so the views no longer carry
        // binding markers.
        this.profileEntryPrimary.setTag(null);
        this.profileEntrySecondary.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.constraintLayout = (ConstraintLayout) bindings[1];
        this.constraintLayout.setTag(null);
        this.switchView = (SwitchCompat) bindings[4];
        this.switchView.setTag(null);
        this.saveButton.setTag(null);
        // Makes this binding the container of the included one.
        setContainedBinding(this.filterShiftTypes);
        setRootTag(root);
        // listeners
        this.listener = new ItemClickListener(this, 1);
        // Marks everything dirty and schedules the first executeBindings pass, after all the view
        // fields above are assigned.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change on an observed object to the handler for the slot where executeBindings
        // registered it through updateRegistration or updateLiveDataRegistration; unknown slots
        // report no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelLabel((ObservableField<String>) object, fieldId);
            case 1:
                return onChangeViewModelPromotedFlag((ObservableBoolean) object, fieldId);
            case 2:
                return onChangeShiftTypeInclude((FilterBinding) object, fieldId);
            case 3:
                return onChangeViewModelDateRangeLabel((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeViewModelDismissEvent((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLabel(ObservableField<String> viewModelLabel, int fieldId) {
        // Field id 0 means the whole observable changed; any other property id returns false, so
        // no rebind is requested.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelPromotedFlag(ObservableBoolean viewModelPromotedFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeShiftTypeInclude(FilterBinding shiftTypeInclude, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Changes in the included layout only set 0x4, which no mask in executeBindings
                // tests; the include is refreshed by executeBindingsOn at the end of every pass
                // instead.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDateRangeLabel(ObservableField<String> viewModelDateRangeLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDismissEvent(MutableLiveData<Boolean> viewModelDismissEvent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a change that arrives while views are
        // updating sets fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelLabelGet = null;
        com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel viewModel = this.mViewModel;
        boolean viewModelPromotedFlagGet = false;
        java.lang.String viewModelDateRangeLabelGet = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelDismissEvent = null;
        boolean viewModelDismissEventGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelDateRangeLabel = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelLabel = null;
        androidx.databinding.ObservableBoolean viewModelPromotedFlag = null;

        // 0x7b is every bit except 0x4. Each inner mask pairs one field's bit with 0x20 and 0x40,
        // so a new view model or a full refresh rereads all four fields. Example: a label change
        // sets 0x1; 0x1 & 0x61 is nonzero, but 0x1 & 0x62, 0x68 and 0x70 are zero, so only the
        // primary entry's text is updated.
        if ((dirtyFlags & 0x7bL) != 0) {
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    // read viewModel.label
                    viewModelLabel = viewModel.getLabel();
                }
                // Re-registering on every read moves the observer from a replaced field to the
                // current one, and a null field drops the old registration.
                updateRegistration(0, viewModelLabel);

                if (viewModelLabel != null) {
                    // read viewModel.label.get()
                    viewModelLabelGet = viewModelLabel.get();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                if (viewModel != null) {
                    // read viewModel.promotedFlag
                    viewModelPromotedFlag = viewModel.getPromotedFlag();
                }
                updateRegistration(1, viewModelPromotedFlag);


                if (viewModelPromotedFlag != null) {
                    // read viewModel.promotedFlag.get()
                    viewModelPromotedFlagGet = viewModelPromotedFlag.get();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dateRangeLabel
                    viewModelDateRangeLabel = viewModel.getDateRangeLabel();
                }
                updateRegistration(3, viewModelDateRangeLabel);


                if (viewModelDateRangeLabel != null) {
                    // read viewModel.dateRangeLabel.get()
                    viewModelDateRangeLabelGet = viewModelDateRangeLabel.get();
                }
            }
            if ((dirtyFlags & 0x70L) != 0) {

                if (viewModel != null) {
                    // read viewModel.dismissEvent
                    viewModelDismissEvent = viewModel.getDismissEvent();
                }
                // LiveData is observed through the lifecycle owner passed to setLifecycleOwner,
                // unlike the ObservableField slots above.
                updateLiveDataRegistration(4, viewModelDismissEvent);


                // safeUnbox turns a missing view model, missing LiveData or null value into false,
                // which hides the save button below.
                viewModelDismissEventGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelDismissEvent != null ? viewModelDismissEvent.getValue() : null);
            }
        }

        if ((dirtyFlags & 0x61L) != 0) {
            profileEntryPrimary.setContentText(viewModelLabelGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            profileEntrySecondary.setContentText(viewModelDateRangeLabelGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelPromotedFlagGet);
        }
        // 0x40 is set only by invalidateAll, so the listener is attached once per full refresh
        // rather than on each field change.
        if ((dirtyFlags & 0x40L) != 0) {
            this.switchView.setOnClickListener(this.listener);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            ViewKt.setIsVisible(this.saveButton, (boolean) (viewModelDismissEventGetValue));
        }
        // Passes the view model to the include whenever it is replaced; setFilter receives
        // mViewModel even when it is null.
        if ((dirtyFlags & 0x60L) != 0) {
            this.filterShiftTypes.setFilter(this.mViewModel);
        }
        // Runs the include's pending bindings on every pass, regardless of the bits above.
        executeBindingsOn(filterShiftTypes);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        // The include is invalidated too, so hasPendingBindings stays true until both bindings
        // have been executed.
        this.filterShiftTypes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (filterShiftTypes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; other ids return false, so a caller can
        // tell the variable was not applied.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.shift.list.filter.ShiftListFilterViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Sets only 0x20 rather than the individual field bits; every inner mask includes
            // 0x20, so the next pass rereads every field of the new view model.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The include gets the same owner, so any LiveData it observes follows the same lifecycle.
        filterShiftTypes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int position, View view) {
        // localize variables for thread safety
        FilterViewModel viewModel = this.mViewModel;

        boolean viewModelJavaLangObjectNull = false;


        // Reads mViewModel once into a local, so the null check and the togglePromoted call use
        // the same object even if setViewModel runs on another thread; with no view model, the
        // click is ignored.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.togglePromoted();
        }
    }
}
