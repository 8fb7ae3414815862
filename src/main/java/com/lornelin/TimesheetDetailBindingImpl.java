/*
 * Connects the views of a timesheet detail screen to a TimesheetDetailViewModel through Android
 * data binding, including two error layouts. The view model arrives through setViewModel or
 * setVariable. Each of its fourteen observed sources (twelve LiveData and the two included
 * bindings) reports changes to onFieldChange, which sets one bit per source in mDirtyFlags.
 * requestRebind later runs executeBindings, which takes and clears the bits, re-reads only the
 * flagged sources and writes only the views that depend on them. Two higher bits stand for a new
 * view model and a full invalidation, and either one forces every source to be read again. A tap
 * on the release button comes back through onItemClick, which asks the view model to release the
 * timesheet.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.profile.DataObject;
import com.lornelin.core.data.model.business.Hospital;
import com.lornelin.core.data.model.business.timesheet.ProviderTimesheet;
import com.lornelin.core.data.model.business.timesheet.TimesheetRecord;
import com.lornelin.core.data.model.business.timesheet.TimesheetStatus;
import com.lornelin.feature.home.offer.timesheet.detail.TimesheetDetailViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;

public class TimesheetDetailBindingImpl extends TimesheetDetailBinding implements ItemClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array (22 to
     * 44), so mapBindings can still hand them to the base class constructor.
     */
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * One bit per reason to rebind: bits 0 to 13 follow the local field ids used in onFieldChange,
     * bit 14 (16384) marks a new view model and bit 15 (32768) a full invalidation. It is read and
     * written only inside synchronized(this).
     */
    private long mDirtyFlags;
    /**
     * Listener for the release button, built once in the constructor and attached only on a pass
     * where bit 15 is set.
     */
    private final View.OnClickListener mCallback;

    static {
        // 45 is the size of the bindings array that mapBindings fills, with slot 0 holding the
        // root CoordinatorLayout.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(45);
        sIncludes = includedLayouts;
        // The view at slot 19 includes two layouts whose bindings land in slots 20 and 21, which
        // the constructor passes on as networkErrorState and serverErrorState.
        includedLayouts.setIncludes(19, new String[]{"view_network_error_state", "view_server_internal_error_state"}, new int[]{20, 21}, new int[]{com.lornelin.rightnurse.R.layout.view_network_error_state, com.lornelin.rightnurse.R.layout.view_server_internal_error_state});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.lornelin.rightnurse.R.id.appbar, 22);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.progress_bar, 23);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.container, 24);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.first_keyline_start, 25);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.first_keyline_end, 26);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.second_keyline, 27);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.guideline_half, 28);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.background_view, 29);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.header_divider, 30);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.booked_label, 31);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.booked_start_time_label, 32);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.booked_end_time_label, 33);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.booked_break_minutes, 34);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.booked_total, 35);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.actual_label, 36);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.actual_start_time_label, 37);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.actual_end_time_label, 38);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.actual_break_minutes, 39);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.actual_total, 40);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.times_divider, 41);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.shift_type_label, 42);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.assignment_label, 43);
        sparseIntArray.put(com.lornelin.rightnurse.R.id.trust_label, 44);
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id under which the source was registered, through
        // updateLiveDataRegistration in executeBindings or as a contained binding; 6 and 7 are the
        // included error layouts and the rest are view model LiveData. Returning true tells the
        // base class to schedule a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelTitle((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelSubtitle((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelStartTime((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelDate((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelEndTime((LiveData) object, fieldId);
            case 5:
                return onChangeViewModelBreakMinutes((LiveData) object, fieldId);
            case 6:
                return onChangeNetworkErrorState((NetworkErrorStateBinding) object, fieldId);
            case 7:
                return onChangeServerErrorState((ServerErrorStateBinding) object, fieldId);
            case 8:
                return onChangeViewModelLoading((LiveData) object, fieldId);
            case 9:
                return onChangeViewModelTotal((LiveData) object, fieldId);
            case 10:
                return onChangeViewModelTotals((LiveData) object, fieldId);
            case 11:
                return onChangeViewModelShift((LiveData) object, fieldId);
            case 12:
                return onChangeViewModelTimes((LiveData) object, fieldId);
            case 13:
                return onChangeViewModelNotes((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Every handler here follows one rule: its second parameter receives the changed field id, and
     * only a whole-object change (field id 0) ORs the handler's bit into mDirtyFlags and returns
     * true. Any other field id returns false, so no rebind is requested. For example, a change
     * here sets bit 0 (value 1), which executeBindings matches through the mask 0xc001.
     */
    private boolean onChangeViewModelTitle(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSubtitle(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelStartTime(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    private boolean onChangeViewModelDate(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    private boolean onChangeViewModelEndTime(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    private boolean onChangeViewModelBreakMinutes(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bits 6 and 7 for the included layouts fall outside the 0xff3f mask in executeBindings, so
     * they cause no view model reads. They keep hasPendingBindings true until the next pass, which
     * ends by running the included bindings.
     */
    private boolean onChangeNetworkErrorState(NetworkErrorStateBinding networkErrorState, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    private boolean onChangeServerErrorState(ServerErrorStateBinding serverErrorState, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    private boolean onChangeViewModelLoading(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    private boolean onChangeViewModelTotal(LiveData<String> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Bit 10 (1024) covers the view state, which drives three outputs at once: the visibility of
     * lineItemsText and releaseButton and the text colour of releaseText.
     */
    private boolean onChangeViewModelTotals(LiveData<TimesheetDetailViewModel.TimesheetViewState> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Bit 11 (2048) covers the timesheet record, from which five outputs come: the ward name for
     * timeText and the toolbar subtitle, plus the hospital name, the status label and the trust
     * name.
     */
    private boolean onChangeViewModelShift(LiveData<TimesheetRecord> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    private boolean onChangeViewModelTimes(LiveData<ProviderTimesheet> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    private boolean onChangeViewModelNotes(LiveData<CharSequence> liveData, int localFieldId) {
        if (localFieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    public TimesheetDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated root and fills a 45-slot array using the include and id
        // tables above; the private constructor then casts each slot to its view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 45, sIncludes, sViewsWithIds));
    }

    private TimesheetDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 14 is the number of local field ids (0 to 13) the base class tracks. The casts are
        // positional and must follow the TimesheetDetailBinding constructor's parameter order, so
        // moving one would put a view into the wrong field.
        super(bindingComponent, root, 14, (TextView) bindings[39], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[38], (TextView) bindings[36], (TextView) bindings[37], (TextView) bindings[10], (TextView) bindings[40], (TextView) bindings[13], (AppBarLayout) bindings[22], (TextView) bindings[4], (TextView) bindings[43], (TextView) bindings[15], (View) bindings[29], (TextView) bindings[34], (TextView) bindings[8], (TextView) bindings[7], (TextView) bindings[33], (TextView) bindings[31], (TextView) bindings[32], (TextView) bindings[6], (TextView) bindings[35], (TextView) bindings[9], (ConstraintLayout) bindings[24], (Guideline) bindings[26], (Guideline) bindings[25], (Guideline) bindings[28], (View) bindings[30], (TextView) bindings[5], (NetworkErrorStateBinding) bindings[20], (ServerErrorStateBinding) bindings[21], (ViewSwitcher) bindings[19], (ProgressBar) bindings[23], (TextView) bindings[17], (ProgressButton) bindings[18], (Guideline) bindings[27], (TextView) bindings[42], (TextView) bindings[14], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[41], (Toolbar) bindings[1], (TextView) bindings[44], (TextView) bindings[16]);
        // All bits are set here until invalidateAll at the end of the constructor narrows them to
        // bit 15.
        this.mDirtyFlags = -1L;
        // Clears the tag left on each bound view once mapBindings has placed it in its slot.
        this.payableText.setTag(null);
        this.unpaidText.setTag(null);
        this.workedText.setTag(null);
        this.signedText.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.scheduledText.setTag(null);
        this.breakText.setTag(null);
        this.totalText.setTag(null);
        this.travelText.setTag(null);
        this.dateText.setTag(null);
        // Slot 0 is the root of the layout.
        CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout = coordinatorLayout;
        coordinatorLayout.setTag(null);
        // Links each included binding to this one as its parent.
        setContainedBinding(this.networkErrorState);
        setContainedBinding(this.serverErrorState);
        this.contentLayout.setTag(null);
        this.lineItemsText.setTag(null);
        this.releaseButton.setTag(null);
        this.footerText.setTag(null);
        this.headerText.setTag(null);
        this.releaseText.setTag(null);
        this.toolbar.setTag(null);
        this.emptyText.setTag(null);
        // Tags the root with this binding so the binding can later be looked up from the view.
        setRootTag(root);
        // Source id 1 comes back to onItemClick, which does not look at it.
        this.mCallback = new ItemClickListener(this, 1);
        // Sets bit 15 so the first executeBindings reads every source and attaches the click
        // listener.
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 15 alone is enough, because 0x8000 is part of every mask in executeBindings: all
            // sources are re-read, all views rewritten and the listener attached.
            this.mDirtyFlags = 32768L;
        }
        // The included bindings keep their own dirty state, so they have to be invalidated
        // separately.
        this.networkErrorState.invalidateAll();
        this.serverErrorState.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Work is pending if this binding or either included error layout still has bits set.
        return this.networkErrorState.hasPendingBindings() || this.serverErrorState.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed down so that LiveData observed by the included layouts follows the
        // same lifecycle.
        this.networkErrorState.setLifecycleOwner(lifecycleOwner);
        this.serverErrorState.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // 15 is the id of the view model variable
        if (15 != variableId) {
            // Any other id returns false, which tells the caller the variable was not handled
            // here.
            return false;
        }
        setViewModel((TimesheetDetailViewModel) variable);
        return true;
    }

    @Override // com.lornelin.be.listener.ItemClickListener.ItemClickCallback
    public final void onItemClick(int sourceId, View view) {
        // The field is read once into a local, and a tap made while no view model is set does
        // nothing.
        TimesheetDetailViewModel timesheetDetailViewModel = this.mViewModel;
        boolean viewModelNotNull = timesheetDetailViewModel != null;
        if (viewModelNotNull) {
            timesheetDetailViewModel.releaseTimesheet();
        }
    }

    @Override // com.lornelin.TimesheetDetailBinding
    public void setViewModel(TimesheetDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 14 is part of every data mask (0xc001, 0xd000 and the rest), so a new view model
            // makes executeBindings fetch each LiveData again and move its observers to the new
            // instances.
            this.mDirtyFlags |= 16384;
        }
        // Notifies listeners on this binding that property 15, the view model, changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and gets its own pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so the whole pass works against one view model even if setViewModel runs
        // meanwhile.
        TimesheetDetailViewModel timesheetDetailViewModel = this.mViewModel;
        String endTime;
        String loading;
        CharSequence notes;
        String subtitle;
        String startTime;
        String date;
        String total;
        boolean releaseVisible;
        String shiftSubtitle;
        String trustName;
        String statusLabel;
        String title;
        int statusColor;
        String hospitalName;
        String shiftType;
        boolean queriesVisible;
        String assignmentName;
        String timesDescription;
        String breakMinutes;
        // 0xff3f covers bits 0 to 5 and 8 to 15, which are all the bits that need a view model
        // read; bits 6 and 7 belong to the included layouts. When none is set, the final else
        // gives each value a default and none of the view writes below run.
        if ((0xff3fL & dirtyFlags) != 0L) {
            // Each block follows one pattern: if its own bit, bit 14 or bit 15 is set, it fetches
            // the LiveData, registers it under the same local field id and reads its current
            // value. The value is null when either the view model or the LiveData is null.
            if ((dirtyFlags & 0xc001L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getPayableTime();
                } else {
                    liveData = null;
                }
                // Registering under id 0 is what routes later changes to case 0 of onFieldChange;
                // passing null removes an observer left from an earlier view model.
                updateLiveDataRegistration(0, liveData);
                if (liveData != null) {
                    // The local named title carries the payable time string, which is written to
                    // payableText.
                    title = liveData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc002L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getScheduledTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    subtitle = liveData.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            if ((dirtyFlags & 0xc004L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getWorkedTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(2, liveData);
                if (liveData != null) {
                    // startTime carries the worked time string for workedText.
                    startTime = liveData.getValue();
                } else {
                    startTime = null;
                }
            } else {
                startTime = null;
            }
            if ((dirtyFlags & 0xc008L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getTravelTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(3, liveData);
                if (liveData != null) {
                    // date carries the travel time string for travelText.
                    date = liveData.getValue();
                } else {
                    date = null;
                }
            } else {
                date = null;
            }
            if ((dirtyFlags & 0xc010L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getSignedTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(4, liveData);
                if (liveData != null) {
                    // endTime carries the signed time string for signedText.
                    endTime = liveData.getValue();
                } else {
                    endTime = null;
                }
            } else {
                endTime = null;
            }
            if ((dirtyFlags & 0xc020L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getBreakTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(5, liveData);
                if (liveData != null) {
                    breakMinutes = liveData.getValue();
                } else {
                    breakMinutes = null;
                }
            } else {
                breakMinutes = null;
            }
            if ((dirtyFlags & 0xc100L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getUnpaidTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(8, liveData);
                if (liveData != null) {
                    // loading carries the unpaid time string for unpaidText.
                    loading = liveData.getValue();
                } else {
                    loading = null;
                }
            } else {
                loading = null;
            }
            if ((dirtyFlags & 0xc200L) != 0L) {
                LiveData<String> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getTotalTime();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(9, liveData);
                if (liveData != null) {
                    total = liveData.getValue();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
            if ((dirtyFlags & 0xc400L) != 0L) {
                LiveData<TimesheetDetailViewModel.TimesheetViewState> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getViewState();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(10, liveData);
                TimesheetDetailViewModel.TimesheetViewState viewState;
                if (liveData != null) {
                    viewState = liveData.getValue();
                } else {
                    viewState = null;
                }
                // A null view state falls back to statusColor 0 and both visibility flags false.
                if (viewState != null) {
                    statusColor = viewState.getStatusColor();
                    releaseVisible = viewState.getReleaseButtonVisible();
                    queriesVisible = viewState.getQueriesVisible();
                } else {
                    queriesVisible = false;
                    statusColor = 0;
                    releaseVisible = false;
                }
            } else {
                queriesVisible = false;
                statusColor = 0;
                releaseVisible = false;
            }
            // The ward feeds two outputs: assignmentName goes to timeText and shiftSubtitle to the
            // toolbar subtitle.
            if ((dirtyFlags & 0xc800L) != 0L) {
                LiveData<TimesheetRecord> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getTimesheet();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(11, liveData);
                TimesheetRecord timesheetRecord;
                if (liveData != null) {
                    timesheetRecord = liveData.getValue();
                } else {
                    timesheetRecord = null;
                }
                TimesheetStatus timesheetStatus;
                Hospital hospital;
                DataObject assignment;
                DataObject trust;
                if (timesheetRecord != null) {
                    timesheetStatus = timesheetRecord.getTimesheetStatus();
                    hospital = timesheetRecord.getHospital();
                    assignment = timesheetRecord.getWard();
                    // getWard is called again here with its own null check, so a record without a
                    // ward yields null for both outputs.
                    shiftSubtitle = timesheetRecord.getWard() != null ? timesheetRecord.getWard().getName() : null;
                    trust = timesheetRecord.getTrust();
                } else {
                    trust = null;
                    timesheetStatus = null;
                    hospital = null;
                    assignment = null;
                    shiftSubtitle = null;
                }
                if (timesheetStatus != null) {
                    statusLabel = timesheetStatus.getName();
                } else {
                    statusLabel = null;
                }
                hospitalName = hospital != null ? hospital.getName() : null;
                assignmentName = assignment != null ? assignment.getName() : null;
                if (trust != null) {
                    trustName = trust.getName();
                } else {
                    trustName = null;
                }
            } else {
                trustName = null;
                statusLabel = null;
                hospitalName = null;
                assignmentName = null;
                shiftSubtitle = null;
            }
            // 0xd000 is bits 12, 14 and 15; the provider timesheet supplies the assignment code
            // for durationText and the shift type for footerText.
            if ((dirtyFlags & 0xd000L) != 0L) {
                LiveData<ProviderTimesheet> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getTimesheetDetails();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(12, liveData);
                ProviderTimesheet providerTimesheet;
                if (liveData != null) {
                    providerTimesheet = liveData.getValue();
                } else {
                    providerTimesheet = null;
                }
                if (providerTimesheet != null) {
                    shiftType = providerTimesheet.getShiftType();
                    timesDescription = providerTimesheet.getAssignmentCode();
                } else {
                    timesDescription = null;
                    shiftType = null;
                }
            } else {
                timesDescription = null;
                shiftType = null;
            }
            // 0xe000 is bits 13, 14 and 15, for the header text.
            if ((dirtyFlags & 0xe000L) != 0L) {
                LiveData<CharSequence> liveData;
                if (timesheetDetailViewModel != null) {
                    liveData = timesheetDetailViewModel.getHeader();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(13, liveData);
                if (liveData != null) {
                    notes = liveData.getValue();
                } else {
                    notes = null;
                }
            } else {
                notes = null;
            }
        } else {
            // These defaults apply only when the bits hold nothing beyond 6 and 7. None of the
            // write masks below match then, so none of these values is ever shown.
            subtitle = null;
            startTime = null;
            assignmentName = null;
            hospitalName = null;
            statusLabel = null;
            breakMinutes = null;
            title = null;
            endTime = null;
            shiftSubtitle = null;
            trustName = null;
            timesDescription = null;
            loading = null;
            shiftType = null;
            statusColor = 0;
            releaseVisible = false;
            queriesVisible = false;
            total = null;
            date = null;
            notes = null;
        }
        // Each write uses the same mask as the read that produced its value, so a value left null
        // because its source was not flagged never reaches a view. For example, a total change
        // sets bit 9 (512): only the 0xc200 block reads, only totalText is written, and the other
        // texts keep their content.
        if ((dirtyFlags & 0xc001L) != 0L) {
            TextViewBindingAdapter.setText(this.payableText, title);
        }
        if ((dirtyFlags & 0xc100L) != 0L) {
            TextViewBindingAdapter.setText(this.unpaidText, loading);
        }
        if ((dirtyFlags & 0xc004L) != 0L) {
            TextViewBindingAdapter.setText(this.workedText, startTime);
        }
        if ((dirtyFlags & 0xc010L) != 0L) {
            TextViewBindingAdapter.setText(this.signedText, endTime);
        }
        // The five outputs of the timesheet record are written together, because they come from a
        // single read.
        if ((dirtyFlags & 0xc800L) != 0L) {
            TextViewBindingAdapter.setText(this.timeText, assignmentName);
            TextViewBindingAdapter.setText(this.dateText, hospitalName);
            TextViewBindingAdapter.setText(this.releaseText, statusLabel);
            this.toolbar.setSubtitle(shiftSubtitle);
            TextViewBindingAdapter.setText(this.emptyText, trustName);
        }
        if ((dirtyFlags & 0xd000L) != 0L) {
            TextViewBindingAdapter.setText(this.durationText, timesDescription);
            TextViewBindingAdapter.setText(this.footerText, shiftType);
        }
        if ((dirtyFlags & 0xc002L) != 0L) {
            TextViewBindingAdapter.setText(this.scheduledText, subtitle);
        }
        if ((0xc020L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.breakText, breakMinutes);
        }
        if ((0xc200L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(this.totalText, total);
        }
        if ((dirtyFlags & 0xc008L) != 0L) {
            TextViewBindingAdapter.setText(this.travelText, date);
        }
        // The colour passed to setTextColorResource comes from the view state; with no view state
        // it is 0.
        if ((0xc400L & dirtyFlags) != 0L) {
            ViewKt.setIsVisible(this.lineItemsText, queriesVisible);
            ViewKt.setIsVisible(this.releaseButton, releaseVisible);
            TextViewKt.setTextColorResource(this.releaseText, statusColor);
        }
        // Only a full invalidation attaches the listener. A new view model does not need a new
        // one, because onItemClick reads mViewModel at tap time.
        if ((0x8000L & dirtyFlags) != 0L) {
            this.releaseButton.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 0xe000L) != 0L) {
            TextViewBindingAdapter.setText(this.headerText, notes);
        }
        // The included error layouts run their own pending bindings last, on every pass, whether
        // or not this binding had data bits set.
        ViewDataBinding.executeBindingsOn(this.networkErrorState);
        ViewDataBinding.executeBindingsOn(this.serverErrorState);
    }
}
