/*
 * Keeps three checkable image views in sync with a FilterViewModel in both directions. Setting the
 * filter, or a change in one of its observables, sets bits in dirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-reads only the observables
 * whose bits are set, re-registers them in their slots and pushes the values to the views. In the
 * other direction, click listeners installed on full invalidation run an InverseBindingListener
 * that copies a view's checked state back into the matching ObservableBoolean. The dirty bits, the
 * slot numbers and variable id 15 must stay consistent across setFilter, onFieldChange and
 * executeBindings.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.CheckableImageView;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.filter.FilterViewModel;

/**
 * Two-way binds three checkable images to a FilterViewModel: first to earlyShift, second to
 * lateShift, third to nightShift, whose image also comes from nightShiftIcon.
 */
public class CheckableItemsBindingImpl extends FilterBinding {

    /**
     * Both are null, so mapBindings collects only the tagged views: index 0 the root and indices 1
     * to 3 the three checkables.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final CheckableImageView firstCheckable;
    @NonNull
    private final CheckableImageView secondCheckable;
    @NonNull
    private final CheckableImageView thirdCheckable;
    // listeners
    private InverseBindingListener firstListener = new InverseBindingListener() {
        // Runs when the user toggles the first view; copies its checked state into
        // filter.earlyShift and does nothing when the filter or that observable is null.
        @Override
        public void onChange() {
            // Inverse of filter.earlyShift.get()
            boolean filterEarlyShiftGet = firstCheckable.isChecked();
            // filter
            FilterViewModel filter = CheckableItemsBindingImpl.this.filter;

            // One flag is reused as the null guard, first for the filter and then for the
            // observable.
            boolean filterEarlyShiftJavaLangObjectNull = false;
            // filter.earlyShift
            ObservableBoolean filterEarlyShift = null;

            // Setting the observable notifies listeners only when the value differs; this binding
            // is one of them through slot 1, so bit 0x2 gets set and a rebind is scheduled.
            filterEarlyShiftJavaLangObjectNull = (filter) != (null);
            if (filterEarlyShiftJavaLangObjectNull) {
                filterEarlyShift = filter.getEarlyShift();

                filterEarlyShiftJavaLangObjectNull = (filterEarlyShift) != (null);
                if (filterEarlyShiftJavaLangObjectNull) {
                    // filter.earlyShift.set(filterEarlyShiftGet)
                    filterEarlyShift.set(filterEarlyShiftGet);
                }
            }
        }
    };
    private InverseBindingListener secondListener = new InverseBindingListener() {
        // Same pattern as the first listener, writing the second view's checked state into
        // filter.lateShift.
        @Override
        public void onChange() {
            // Inverse of filter.lateShift.get()
            boolean filterLateShiftGet = secondCheckable.isChecked();
            // filter
            FilterViewModel filter = CheckableItemsBindingImpl.this.filter;

            boolean filterLateShiftJavaLangObjectNull = false;
            // filter.lateShift
            ObservableBoolean filterLateShift = null;

            filterLateShiftJavaLangObjectNull = (filter) != (null);
            if (filterLateShiftJavaLangObjectNull) {
                filterLateShift = filter.getLateShift();

                filterLateShiftJavaLangObjectNull = (filterLateShift) != (null);
                if (filterLateShiftJavaLangObjectNull) {
                    // filter.lateShift.set(filterLateShiftGet)
                    filterLateShift.set(filterLateShiftGet);
                }
            }
        }
    };
    private InverseBindingListener thirdListener = new InverseBindingListener() {
        // Same pattern, writing the third view's checked state into filter.nightShift.
        @Override
        public void onChange() {
            // Inverse of filter.nightShift.get()
            boolean filterNightShiftGet = thirdCheckable.isChecked();
            // filter
            FilterViewModel filter = CheckableItemsBindingImpl.this.filter;

            boolean filterNightShiftJavaLangObjectNull = false;
            // filter.nightShift
            ObservableBoolean filterNightShift = null;

            filterNightShiftJavaLangObjectNull = (filter) != (null);
            if (filterNightShiftJavaLangObjectNull) {
                filterNightShift = filter.getNightShift();

                filterNightShiftJavaLangObjectNull = (filterNightShift) != (null);
                if (filterNightShiftJavaLangObjectNull) {
                    // filter.nightShift.set(filterNightShiftGet)
                    filterNightShift.set(filterNightShiftGet);
                }
            }
        }
    };
    /**
     * Bits: 0x1 nightShiftIcon, 0x2 earlyShift, 0x4 nightShift, 0x8 lateShift, 0x10 new filter, 0x20
     * full invalidation.
     */
    private long dirtyFlags = -1;

    /**
     * mapBindings looks up the 4 bound views in the root and hands the array to the private
     * constructor.
     */
    public CheckableItemsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CheckableItemsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots: 0 nightShiftIcon, 1 earlyShift, 2 nightShift, 3 lateShift;
        // onFieldChange relies on this numbering.
        super(bindingComponent, root, 4);
        // The indices follow the layout's binding tags; each tag is cleared once its view has been
        // found.
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        this.firstCheckable = (CheckableImageView) bindings[1];
        this.firstCheckable.setTag(null);
        this.secondCheckable = (CheckableImageView) bindings[2];
        this.secondCheckable.setTag(null);
        this.thirdCheckable = (CheckableImageView) bindings[3];
        this.thirdCheckable.setTag(null);
        setRootTag(root);
        // Sets 0x20, which every mask in executeBindings includes, so the first pass reads
        // everything and installs the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 already covers every pending bit.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is waiting for executeBindings, which resets the field to 0.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the id this binding uses for filter, also passed to notifyPropertyChanged; any
        // other id returns false to signal that the variable was not taken.
        if (15 == variableId) {
            setFilter((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFilter(@Nullable FilterViewModel Filter) {
        // The field is written before bit 0x10 is set, so the next executeBindings sees the new
        // filter; 0x10 is in all four read masks, so every observable is re-read, and a null
        // filter leaves the views unchecked with icon resource 0.
        this.filter = Filter;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot picks the cast: slot 2 is nightShift (0x4) and slot 3 lateShift (0x8), following
        // slots, not view order.
        switch (localFieldId) {
            case 0: {
                return onChangeFilterNightShiftIcon((ObservableInt) object, fieldId);
            }
            case 1: {
                return onChangeFilterEarlyShift((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeFilterNightShift((ObservableBoolean) object, fieldId);
            }
            case 3: {
                return onChangeFilterLateShift((ObservableBoolean) object, fieldId);
            }
        }
        // A slot outside 0 to 3 returns false, and the base class then schedules no rebind.
        return false;
    }

    private boolean onChangeFilterNightShiftIcon(ObservableInt FilterNightShiftIcon, int fieldId) {
        // fieldId 0 means the observable as a whole changed; only then is 0x1 set and true
        // returned so the base class requests a rebind.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilterEarlyShift(ObservableBoolean FilterEarlyShift, int fieldId) {
        // Same rule as for nightShiftIcon, marking 0x2.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilterLateShift(ObservableBoolean FilterLateShift, int fieldId) {
        // Same rule, marking 0x8.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeFilterNightShift(ObservableBoolean FilterNightShift, int fieldId) {
        // Same rule, marking 0x4.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Locals keep their defaults (null, false, 0) for any observable not re-read in this pass;
        // that does no harm because each view write below uses the same mask as its read.
        FilterViewModel filter = this.filter;
        ObservableInt filterNightShiftIcon = null;
        boolean filterEarlyShiftGet = false;
        int filterNightShiftIconGet = 0;
        ObservableBoolean filterEarlyShift = null;
        boolean filterLateShiftGet = false;
        ObservableBoolean filterNightShift = null;
        boolean filterNightShiftGet = false;
        ObservableBoolean filterLateShift = null;

        if ((dirtyFlags & 0x3fL) != 0) {

            // Mask 0x31 means a nightShiftIcon change, a new filter or full invalidation; an earlyShift
            // change alone (0x2) skips this read.
            if ((dirtyFlags & 0x31L) != 0) {
                // read filter.nightShiftIcon
                filterNightShiftIcon = (filter != null) ? filter.getNightShiftIcon() : null;

                // Re-registering slot 0 moves the listener from the previous observable, so an old
                // filter stops notifying; passing null only unregisters.
                updateRegistration(0, filterNightShiftIcon);

                if (filterNightShiftIcon != null) {
                    // read filter.nightShiftIcon.get()
                    filterNightShiftIconGet = filterNightShiftIcon.get();
                }
            }
            // 0x32 is the earlyShift bit, a new filter or full invalidation. Example: a lateShift
            // change alone gives 0x8, which skips this read and the 0x31 and 0x34 reads and
            // re-reads only lateShift.
            if ((dirtyFlags & 0x32L) != 0) {
                // read filter.earlyShift
                filterEarlyShift = (filter != null) ? filter.getEarlyShift() : null;

                updateRegistration(1, filterEarlyShift);

                if (filterEarlyShift != null) {
                    // read filter.earlyShift.get()
                    filterEarlyShiftGet = filterEarlyShift.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                // read filter.nightShift
                filterNightShift = (filter != null) ? filter.getNightShift() : null;

                updateRegistration(2, filterNightShift);

                if (filterNightShift != null) {
                    // read filter.nightShift.get()
                    filterNightShiftGet = filterNightShift.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                // read filter.lateShift
                filterLateShift = (filter != null) ? filter.getLateShift() : null;

                updateRegistration(3, filterLateShift);

                if (filterLateShift != null) {
                    // read filter.lateShift.get()
                    filterLateShiftGet = filterLateShift.get();
                }
            }
        }
        // Uses the same mask as the earlyShift read, so the view is set only when
        // filterEarlyShiftGet holds a value just read.
        if ((dirtyFlags & 0x32L) != 0) {
            this.firstCheckable.setChecked(filterEarlyShiftGet);
        }
        // Only a full invalidation (0x20) installs the listeners; a later setFilter leaves them in
        // place because they look up this.filter when they fire.
        if ((dirtyFlags & 0x20L) != 0) {
            CheckableImageView.bindCheckedClickListener(this.firstCheckable, null, this.firstListener);
            CheckableImageView.bindCheckedClickListener(this.secondCheckable, null, this.secondListener);
            CheckableImageView.bindCheckedClickListener(this.thirdCheckable, null, this.thirdListener);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            this.secondCheckable.setChecked(filterLateShiftGet);
        }
        // thirdCheckable takes its image from nightShiftIcon but its checked state from nightShift.
        if ((dirtyFlags & 0x31L) != 0) {
            // A null filter or null icon observable passes resource id 0 here.
            ViewKt.setImageDrawableResource(this.thirdCheckable, filterNightShiftIconGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.thirdCheckable.setChecked(filterNightShiftGet);
        }
    }

}
