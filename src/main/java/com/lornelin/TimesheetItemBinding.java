/*
 * Keeps a timesheet row in sync with its TimesheetItemViewModel: four observables supply a
 * timesheet record, a date label, a status color and a duration text, which fill a duration view
 * and three labels. Slots 0 to 3 own bits 0x1 to 0x8, 0x10 marks a new view model and 0x20 a full
 * invalidate, and every mask in executeBindings includes both. onFieldChange just sets bits;
 * executeBindings snapshots and clears them, reads the flagged observables, then writes the views.
 */
package com.lornelin;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.business.timesheet.TimesheetRecord;
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus;
import com.lornelin.profile.DataObject;
import com.lornelin.feature.home.offer.timesheet.TimesheetItemViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;

public class TimesheetItemBinding extends OfferTimesheetBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Held here rather than in the superclass; it shows the duration text.
     */
    @NonNull
    private final TextView titleView;
    private long dirtyFlags = -1L;

    public TimesheetItemBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot) {
        // Five entries: the root layout at 0, the labels at 1 to 3 and the duration view at 4.
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 5, sIncludes, sViewsWithIds));
    }

    private TimesheetItemBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot, @Nullable Object[] bindings) {
        // Declares 4 observable slots, one per case in onFieldChange; the three labels go to the
        // superclass in index order.
        super(component, viewRoot, 4, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3]);

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        titleView = (TextView) bindings[4];
        titleView.setTag(null);

        label1.setTag(null);
        label2.setTag(null);
        label3.setTag(null);

        setRootTag(viewRoot);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (15 != variableId) {
            return false;
        }

        setTimesheetItem((TimesheetItemViewModel) variable);

        return true;
    }

    /**
     * Sets bit 0x10, present in every mask, so the next pass re-reads and re-registers all four
     * observables of the new model; a null model sets every text to null and the status color to
     * 0.
     */
    public void setTimesheetItem(@Nullable TimesheetItemViewModel timesheetItem) {
        mViewModel = timesheetItem;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed: 0x20 alone already makes every block run.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateRegistration calls in executeBindings, and each handler's bit
        // is 1 shifted by its slot, so slot 3 maps to 0x8.
        switch (localFieldId) {
            case 0:
                return onChangeTimesheet((ObservableField<TimesheetRecord>) object, fieldId);
            case 1:
                return onChangeSpannable((ObservableField<Spannable>) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            case 3:
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTimesheet(@NonNull ObservableField<TimesheetRecord> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSpannable(@NonNull ObservableField<Spannable> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(@NonNull ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeStatusText(@NonNull ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a change that arrives during the writes as a
        // fresh bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        String label2Value = null;
        Spannable dateLabelObservableSpannable = null;
        int statusColorObservableInt = 0;
        String label3Value = null;
        String durationTextObservableString = null;
        TimesheetItemViewModel viewModel = this.mViewModel;

        if ((0x3FL & dirtyFlags) != 0) {
            // Example: replacing the record only gives dirtyFlags 0x1; 0x1 & 0x31 runs this block
            // and both label2 and label3 are rewritten, while 0x32, 0x34 and 0x38 miss.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<TimesheetRecord> timesheetObservable = null;
                if (viewModel != null) {
                    timesheetObservable = viewModel.getTimesheet();
                }
                // Only the record observable is registered, so a new record triggers
                // onChangeTimesheet; status and ward are read through plain getters and their own
                // changes are not watched.
                updateRegistration(0, timesheetObservable);

                TimesheetRecord timesheet = null;
                if (timesheetObservable != null) {
                    timesheet = timesheetObservable.get();
                }

                TimesheetStatus timesheetStatus = null;
                DataObject ward = null;
                // A null record, status or ward each leave the matching text null, which clears
                // that label.
                if (timesheet != null) {
                    timesheetStatus = timesheet.getTimesheetStatus();
                    ward = timesheet.getWard();
                }

                if (timesheetStatus != null) {
                    label2Value = timesheetStatus.getName();
                }
                if (ward != null) {
                    label3Value = ward.getName();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Spannable> dateLabelObservable = null;
                if (viewModel != null) {
                    dateLabelObservable = viewModel.getDateLabel();
                }
                updateRegistration(1, dateLabelObservable);

                if (dateLabelObservable != null) {
                    dateLabelObservableSpannable = dateLabelObservable.get();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableInt statusColorObservable = null;
                if (viewModel != null) {
                    statusColorObservable = viewModel.getStatusColor();
                }
                updateRegistration(2, statusColorObservable);

                if (statusColorObservable != null) {
                    statusColorObservableInt = statusColorObservable.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> durationTextObservable = null;
                if (viewModel != null) {
                    durationTextObservable = viewModel.getDurationText();
                }
                updateRegistration(3, durationTextObservable);

                if (durationTextObservable != null) {
                    durationTextObservableString = durationTextObservable.get();
                }
            }
        }

        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAdapter.setText(titleView, durationTextObservableString);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(label1, dateLabelObservableSpannable);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(label2, label2Value);
            TextViewBindingAdapter.setText(label3, label3Value);
        }
        // label2 takes its text from the record and its color from the separate status color
        // observable, so each updates on its own; a missing color observable passes 0.
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewKt.setTextColorResource(label2, statusColorObservableInt);
        }
    }
}
