/*
 * Binds a shift/offer list item to a ShiftOfferBaseViewModel, copying sixteen observable values
 * into the item's TextViews and root FrameLayout as text, visibility, colour and drawable
 * settings. Each observable has a registration slot i, an onFieldChange case i and a dirty bit
 * 1<<i; bit 0x10000 marks a new view model and 0x20000 a full invalidation. A change sets its bit
 * and requests a rebind, and executeBindings then re-reads and re-applies only the blocks whose
 * mask matches the collected bits. The slot number, not the onChange method name, links each
 * handler to the getter registered in executeBindings.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.ShiftOfferBaseViewModel;
import com.lornelin.rightnurse.R;

public class ItemShiftAndOfferBinding extends TextViewsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // Slots 13 to 15 hold the views looked up by id; slot 0 is the root FrameLayout and slots
        // 1 to 12 hold the bound TextViews.
        VIEWS_WITH_IDS.put(R.id.shift_info, 13);
        VIEWS_WITH_IDS.put(R.id.guideline_content, 14);
        VIEWS_WITH_IDS.put(R.id.barrier, 15);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;
    // Dirty Flag
    private long mDirtyFlags = -1L;

    public ItemShiftAndOfferBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the bindings array length, slots 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, VIEWS_WITH_IDS));
    }
    private ItemShiftAndOfferBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // This 16 is the count of observable slots, 0 through 15, that executeBindings registers
        // with updateRegistration.
        super(bindingComponent, root, 16
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[8]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[4]
            );
        this.title.setTag(null);
        this.subtitle.setTag(null);
        // The root FrameLayout is kept in this class rather than the superclass, and
        // executeBindings sets its background through it.
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.label.setTag(null);
        this.value.setTag(null);
        this.hint.setTag(null);
        this.amount.setTag(null);
        this.detail.setTag(null);
        this.time.setTag(null);
        this.status.setTag(null);
        this.note.setTag(null);
        this.caption.setTag(null);
        this.footer.setTag(null);
        setRootTag(root);
        // The first pass applies every view, including the fixed drawable on time, which only a
        // full invalidation sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20000 lies inside 0x3ffff and inside every 0x3xxxx mask in executeBindings, so
            // this bit alone makes every block run.
            mDirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until a pass clears the flags, because mDirtyFlags
            // starts at -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.shared.ShiftOfferBaseViewModel) variable);
        }
        else {
            // Any id other than 15 leaves mViewModel unchanged and reports false.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ShiftOfferBaseViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x10000 is part of every per-field mask, so a new view model re-reads all
            // sixteen observables and moves each registration slot onto the new objects.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case index is the slot number given to updateRegistration in executeBindings, and
        // the cast must match what is registered there; for example, slot 1 holds getMinRate(), an
        // ObservableField<Double>.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelAmount((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 2 :
                return onChangeViewModelUrgent((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelStatusText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPriorityLevel((androidx.databinding.ObservableInt) object, fieldId);
            case 5 :
                return onChangeViewModelSummary((androidx.databinding.ObservableField<android.text.Spannable>) object, fieldId);
            case 6 :
                return onChangeViewModelVerified((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelNote((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelStatusCode((androidx.databinding.ObservableInt) object, fieldId);
            case 9 :
                return onChangeViewModelCategory((androidx.databinding.ObservableInt) object, fieldId);
            case 10 :
                return onChangeViewModelPinned((androidx.databinding.ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelArchived((androidx.databinding.ObservableBoolean) object, fieldId);
            case 12 :
                return onChangeViewModelHeader((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 13 :
                return onChangeViewModelDate((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 14 :
                return onChangeViewModelRating((androidx.databinding.ObservableField<java.lang.Double>) object, fieldId);
            case 15 :
                return onChangeViewModelFooter((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds getHeader(); bit 0x1 re-reads the header and sets the text of value.
     */
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> viewModelTitle, int fieldId) {
        // A fieldId of 0 reports the whole value changed; returning true makes the base class
        // request a rebind, while other ids return false and mark nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds getMinRate(); bit 0x2 recomputes footer's text and the visibility of caption
     * and footer.
     */
    private boolean onChangeViewModelAmount(androidx.databinding.ObservableField<java.lang.Double> viewModelAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds getPromoted(); bit 0x4 sets whether time is visible.
     */
    private boolean onChangeViewModelUrgent(androidx.databinding.ObservableBoolean viewModelUrgent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds getSecondaryText(); bit 0x8 sets time's text.
     */
    private boolean onChangeViewModelStatusText(androidx.databinding.ObservableField<java.lang.String> viewModelStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds getBackgroundColor(); bit 0x10 re-applies the root's background.
     */
    private boolean onChangeViewModelPriorityLevel(androidx.databinding.ObservableInt viewModelPriorityLevel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds getDateTimeSpan(); bit 0x20 sets hint's text from the Spannable.
     */
    private boolean onChangeViewModelSummary(androidx.databinding.ObservableField<android.text.Spannable> viewModelSummary, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds getAvailable(); bit 0x40 sets title's visibility.
     */
    private boolean onChangeViewModelVerified(androidx.databinding.ObservableBoolean viewModelVerified, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds getSubtitle(); bit 0x80 sets detail's text.
     */
    private boolean onChangeViewModelNote(androidx.databinding.ObservableField<java.lang.String> viewModelNote, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds getTextColorField(); bit 0x100 re-applies title's text colour.
     */
    private boolean onChangeViewModelStatusCode(androidx.databinding.ObservableInt viewModelStatusCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds getIconField(); bit 0x200 re-applies amount's compound drawable.
     */
    private boolean onChangeViewModelCategory(androidx.databinding.ObservableInt viewModelCategory, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds getExpanded(); bit 0x400 sets value's visibility.
     */
    private boolean onChangeViewModelPinned(androidx.databinding.ObservableBoolean viewModelPinned, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 holds getActionEnabled(); bit 0x800 sets label's visibility.
     */
    private boolean onChangeViewModelArchived(androidx.databinding.ObservableBoolean viewModelArchived, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 12 holds getTitle(); bit 0x1000 sets subtitle's text.
     */
    private boolean onChangeViewModelHeader(androidx.databinding.ObservableField<java.lang.String> viewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds getStatusText(); bit 0x2000 repeats the check against the requested string and
     * sets title's text.
     */
    private boolean onChangeViewModelDate(androidx.databinding.ObservableField<java.lang.String> viewModelDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 14 holds getMaxRate(); bit 0x4000 sets status's text and the visibility of status and
     * note.
     */
    private boolean onChangeViewModelRating(androidx.databinding.ObservableField<java.lang.Double> viewModelRating, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 15 holds getDurationText(); bit 0x8000 sets amount's text.
     */
    private boolean onChangeViewModelFooter(androidx.databinding.ObservableField<java.lang.String> viewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at null, false or 0; a block that does not run leaves them so, but the view
        // setters below are gated by the same masks and are skipped as well.
        com.lornelin.feature.shared.ShiftOfferBaseViewModel viewModel = mViewModel;
        java.lang.String viewModelHeaderGet = null;
        java.lang.String viewModelMinRateText = null;
        boolean viewModelMinRateNonZero = false;
        boolean viewModelPromotedGet = false;
        java.lang.String viewModelSecondaryTextGet = null;
        int viewModelBackgroundColorGet = 0;
        android.text.Spannable viewModelDateTimeSpanGet = null;
        boolean viewModelAvailableGet = false;
        java.lang.String viewModelSubtitleGet = null;
        int viewModelColorGet = 0;
        int viewModelIconGet = 0;
        boolean viewModelExpandedGet = false;
        boolean viewModelActionEnabledGet = false;
        java.lang.String viewModelTitleGet = null;
        java.lang.String viewModelStatusTextGet = null;
        boolean statusTextIsRequested = false;
        java.lang.String viewModelMaxRateText = null;
        boolean viewModelMaxRateNonZero = false;
        java.lang.String viewModelDurationTextGet = null;

        // 0x3ffff covers the sixteen field bits, the view model bit and the invalidate bit.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            // Each mask is 0x30000 plus one field bit; with only 0x2 set (slot 1 changed), 0x2 &
            // 0x30001 = 0, so this block is skipped and value keeps its text.
            if ((dirtyFlags & 0x30001L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelHeader = null;
                    if (viewModel != null) {
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                    }
                    // This is called even with a null observable, so a listener left on the
                    // previous view model's object is dropped.
                    updateRegistration(0, viewModelHeader);
                    if (viewModelHeader != null) {
                        // read viewModel.header.get()
                        viewModelHeaderGet = viewModelHeader.get();
                    }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Double> viewModelMinRate = null;
                    java.lang.Double viewModelMinRateGet = null;
                    if (viewModel != null) {
                        // read viewModel.minRate
                        viewModelMinRate = viewModel.getMinRate();
                    }
                    updateRegistration(1, viewModelMinRate);
                    if (viewModelMinRate != null) {
                        // read viewModel.minRate.get()
                        viewModelMinRateGet = viewModelMinRate.get();
                    }
                    if (viewModelMinRateGet != null) {
                        viewModelMinRateText = viewModelMinRateGet.toString();
                    }
                    // safeUnbox turns null into 0.0, so a missing rate counts as zero; for
                    // example, 12.5 gives the text "12.5" and true, while null gives null text and
                    // false.
                    viewModelMinRateNonZero = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMinRateGet) != 0.0;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelPromoted = null;
                    if (viewModel != null) {
                        // read viewModel.promoted
                        viewModelPromoted = viewModel.getPromoted();
                    }
                    updateRegistration(2, viewModelPromoted);
                    if (viewModelPromoted != null) {
                        // read viewModel.promoted.get()
                        viewModelPromotedGet = viewModelPromoted.get();
                    }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelSecondaryText = null;
                    if (viewModel != null) {
                        // read viewModel.secondaryText
                        viewModelSecondaryText = viewModel.getSecondaryText();
                    }
                    updateRegistration(3, viewModelSecondaryText);
                    if (viewModelSecondaryText != null) {
                        // read viewModel.secondaryText.get()
                        viewModelSecondaryTextGet = viewModelSecondaryText.get();
                    }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                    androidx.databinding.ObservableInt viewModelBackgroundColor = null;
                    if (viewModel != null) {
                        // read viewModel.backgroundColor
                        viewModelBackgroundColor = viewModel.getBackgroundColor();
                    }
                    updateRegistration(4, viewModelBackgroundColor);
                    if (viewModelBackgroundColor != null) {
                        // read viewModel.backgroundColor.get()
                        viewModelBackgroundColorGet = viewModelBackgroundColor.get();
                    }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                    androidx.databinding.ObservableField<android.text.Spannable> viewModelDateTimeSpan = null;
                    if (viewModel != null) {
                        // read viewModel.dateTimeSpan
                        viewModelDateTimeSpan = viewModel.getDateTimeSpan();
                    }
                    updateRegistration(5, viewModelDateTimeSpan);
                    if (viewModelDateTimeSpan != null) {
                        // read viewModel.dateTimeSpan.get()
                        viewModelDateTimeSpanGet = viewModelDateTimeSpan.get();
                    }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelAvailable = null;
                    if (viewModel != null) {
                        // read viewModel.available
                        viewModelAvailable = viewModel.getAvailable();
                    }
                    updateRegistration(6, viewModelAvailable);
                    if (viewModelAvailable != null) {
                        // read viewModel.available.get()
                        viewModelAvailableGet = viewModelAvailable.get();
                    }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
                    if (viewModel != null) {
                        // read viewModel.subtitle
                        viewModelSubtitle = viewModel.getSubtitle();
                    }
                    updateRegistration(7, viewModelSubtitle);
                    if (viewModelSubtitle != null) {
                        // read viewModel.subtitle.get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                    androidx.databinding.ObservableInt viewModelColor = null;
                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getTextColorField();
                    }
                    updateRegistration(8, viewModelColor);
                    if (viewModelColor != null) {
                        // read viewModel.color.get()
                        viewModelColorGet = viewModelColor.get();
                    }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                    androidx.databinding.ObservableInt viewModelIcon = null;
                    if (viewModel != null) {
                        // read viewModel.icon
                        viewModelIcon = viewModel.getIconField();
                    }
                    updateRegistration(9, viewModelIcon);
                    if (viewModelIcon != null) {
                        // read viewModel.icon.get()
                        viewModelIconGet = viewModelIcon.get();
                    }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelExpanded = null;
                    if (viewModel != null) {
                        // read viewModel.expanded
                        viewModelExpanded = viewModel.getExpanded();
                    }
                    updateRegistration(10, viewModelExpanded);
                    if (viewModelExpanded != null) {
                        // read viewModel.expanded.get()
                        viewModelExpandedGet = viewModelExpanded.get();
                    }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                    androidx.databinding.ObservableBoolean viewModelActionEnabled = null;
                    if (viewModel != null) {
                        // read viewModel.actionEnabled
                        viewModelActionEnabled = viewModel.getActionEnabled();
                    }
                    updateRegistration(11, viewModelActionEnabled);
                    if (viewModelActionEnabled != null) {
                        // read viewModel.actionEnabled.get()
                        viewModelActionEnabledGet = viewModelActionEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getTitle();
                    }
                    updateRegistration(12, viewModelTitle);
                    if (viewModelTitle != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelStatusText = null;
                    java.lang.String viewModelStatusTextString = null;
                    if (viewModel != null) {
                        // read viewModel.statusText
                        viewModelStatusText = viewModel.getStatusText();
                    }
                    updateRegistration(13, viewModelStatusText);
                    if (viewModelStatusText != null) {
                        // read viewModel.statusText.get()
                        viewModelStatusTextGet = viewModelStatusText.get();
                    }
                    if (viewModelStatusTextGet != null) {
                        viewModelStatusTextString = viewModelStatusTextGet.toString();
                    }
                    if (viewModelStatusTextString != null) {
                        // The comparison reads the requested string through title's Resources; a
                        // null status leaves the flag false, so the text is shown unchanged.
                        statusTextIsRequested = viewModelStatusTextString.equals(this.title.getResources().getString(R.string.requested));
                    }
                    if (statusTextIsRequested) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                        dirtyFlags |= 0x40000L;
                    }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.Double> viewModelMaxRate = null;
                    java.lang.Double viewModelMaxRateGet = null;
                    if (viewModel != null) {
                        // read viewModel.maxRate
                        viewModelMaxRate = viewModel.getMaxRate();
                    }
                    updateRegistration(14, viewModelMaxRate);
                    if (viewModelMaxRate != null) {
                        // read viewModel.maxRate.get()
                        viewModelMaxRateGet = viewModelMaxRate.get();
                    }
                    // This handles null the same way as minRate: null becomes 0.0 with null text,
                    // which hides status and note.
                    double viewModelMaxRateValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMaxRateGet);
                    viewModelMaxRateText = viewModelMaxRateGet != null ? viewModelMaxRateGet.toString() : null;
                    viewModelMaxRateNonZero = viewModelMaxRateValue != 0.0;
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                    androidx.databinding.ObservableField<java.lang.String> viewModelDurationText = null;
                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelDurationText = viewModel.getDurationText();
                    }
                    updateRegistration(15, viewModelDurationText);
                    if (viewModelDurationText != null) {
                        // read viewModel.durationText.get()
                        viewModelDurationTextGet = viewModelDurationText.get();
                    }
            }
        }
        // a "requested" status is shown as awaiting approval
        if ((dirtyFlags & 0x32000L) != 0) {
            if (statusTextIsRequested) {
                    viewModelStatusTextGet = this.title.getResources().getString(R.string.awaiting_approval);
            }
        }
        // title therefore shows the status text itself or, when it equalled the requested string,
        // the awaiting_approval string; a null status clears the text.
        if ((dirtyFlags & 0x32000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelStatusTextGet);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            // title's visibility, text and text colour come from three different slots (6, 13 and
            // 8), so each is re-applied only when its own bit or a view model bit is set.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.title, viewModelAvailableGet);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            com.lornelin.feature.shared.binding.TextViewKt.setTextColorResource(this.title, viewModelColorGet);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            // The int from getBackgroundColor() goes to the root through
            // setBackgroundColorResource; with no view model it is 0.
            com.lornelin.feature.shared.binding.ViewKt.setBackgroundColorResource(this.mRoot, viewModelBackgroundColorGet);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.label, viewModelActionEnabledGet);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.value, viewModelHeaderGet);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.value, viewModelExpandedGet);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hint, viewModelDateTimeSpanGet);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amount, viewModelDurationTextGet);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            // The icon int is passed as the first drawable argument, with the remaining four
            // arguments 0.
            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.amount, viewModelIconGet, 0, 0, 0, 0);
        }
        if ((dirtyFlags & 0x30080L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.detail, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, viewModelSecondaryTextGet);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.time, viewModelPromotedGet);
        }
        // This is gated only by 0x20000, so the fixed ic_priority drawable is set on construction
        // and by invalidateAll, but not on a view model or field change.
        if ((dirtyFlags & 0x20000L) != 0) {
            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.time, R.drawable.ic_priority, 0, 0, 0, 0);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            // status and note share the max-rate non-zero test; for example, a max rate of 0.0
            // puts "0.0" into status while hiding both views.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.status, viewModelMaxRateText);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.status, viewModelMaxRateNonZero);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.note, viewModelMaxRateNonZero);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // caption and footer share the min-rate non-zero test, and footer's text is the rate's
            // toString() or null.
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.caption, viewModelMinRateNonZero);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footer, viewModelMinRateText);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.footer, viewModelMinRateNonZero);
        }
    }
}
