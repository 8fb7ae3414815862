/*
 * Binds a ProfileEntryViewModel to a profile section of an action button, caption text, icon, chip
 * group, title view and guideline. Four observables of the entry are watched in slots 0 to 3.
 * Their changes, a new entry or a full invalidation set bits in dirtyFlags under the binding's
 * lock, and requestRebind later runs executeBindings. That pass reads only the flagged groups and
 * updates only the views those groups feed. The empty-state flag gives the chip group and the
 * title view opposite visibility.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;
import com.lornelin.feature.home.profile.yours.ProfileEntryViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;

public class ProfileYoursBinding4 extends ProfileYoursBinding3 {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    public ProfileYoursBinding4(DataBindingComponent bindingComponent, View[] roots) {
        // mapBindings gathers six views from the roots. Their indexes match the casts in the
        // private constructor.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, includes, viewsWithIds));
    }

    private final TextView titleView;
    /**
     * Bits 0x1 to 0x8 mark slots 0 to 3 (collapsible, emptyState, caption, showMoreLabel), 0x10
     * marks a new entry and 0x20 a full rebind. invalidateAll in the constructor replaces the -1
     * start value.
     */
    private long dirtyFlags = -1L;

    private ProfileYoursBinding4(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Four is the number of observable slots. bindings[0] is the icon, [1] the guideline, [2]
        // the caption, [3] the chip group, [4] the private title view and [5] the action button.
        super(bindingComponent, roots[0], 4
            , (Button) bindings[5]
            , (TextView) bindings[2]
            , (ImageView) bindings[0]
            , (ChipGroup) bindings[3]
            , (Guideline) bindings[1]
            );
        this.actionButton.setTag(null);
        this.captionText.setTag(null);
        this.iconImage.setTag(null);
        this.chipGroup.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        // The icon and guideline are mapped and their tags cleared, but executeBindings gives them
        // no values.
        this.guideline.setTag(null);
        setRootTag(roots);
        // Queues the first full bind, so each bound view is set once before any observable
        // changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every group mask, so this bit alone refreshes all four groups.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted, and any other id returns false.
        if (15 == variableId) {
            setYours((ProfileEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setYours(ProfileEntryViewModel Yours) {
        this.yours = Yours;
        synchronized(this) {
            // 0x10 is in every group mask, so a new entry rereads all four observables and moves
            // each slot's registration onto them.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids follow the updateRegistration calls in executeBindings: 0 collapsible, 1
        // emptyState, 2 caption, 3 showMoreLabel. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeChecked((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLabel((ObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the slot dirty. Other ids return
        // false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChecked(ObservableBoolean Checked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLabel(ObservableField<CharSequence> Label, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot and clears it under the lock, so changes made while binding set new
            // bits and schedule another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        CharSequence captionGet = null;
        int showMoreLabelGet = 0;
        ProfileEntryViewModel yoursValue = yours;
        boolean emptyState0 = false;
        boolean emptyState = false;
        boolean collapsible_ = false;
        ObservableInt count = null;
        ObservableBoolean collapsible = null;
        ObservableBoolean emptyState1 = null;
        ObservableField<CharSequence> caption = null;

        // 0x3f covers all six bits. Each block below tests its slot bit together with 0x30; for
        // example, 0x34 = 0x20 | 0x10 | 0x4 for the caption.
        if ((dirtyFlags & 0x3fL) != 0) {


                if ((dirtyFlags & 0x31L) != 0) {
                        if (yoursValue != null) {
                            // read yours.collapsible
                            collapsible = yoursValue.getCollapsible();
                        }
                        // updateRegistration moves slot 0 onto the current observable, or leaves
                        // it unwatched when the entry is null. In that case collapsible_ stays
                        // false.
                        updateRegistration(0, collapsible);


                        if (collapsible != null) {
                            // read yours.collapsible.get()
                            collapsible_ = collapsible.get();
                        }
                }
                if ((dirtyFlags & 0x32L) != 0) {
                        if (yoursValue != null) {
                            // read yours.emptyState
                            emptyState1 = yoursValue.getEmptyState();
                        }
                        updateRegistration(1, emptyState1);


                        // A null entry or observable leaves emptyState false and emptyState0 true,
                        // which shows the chip group and hides the title view.
                        if (emptyState1 != null) {
                            // read yours.emptyState.get()
                            emptyState = emptyState1.get();
                        }

                        // read (!yours.emptyState.get())
                        emptyState0 = !emptyState;
                }
                if ((dirtyFlags & 0x34L) != 0) {
                        if (yoursValue != null) {
                            // read yours.caption
                            caption = yoursValue.getCaption();
                        }
                        updateRegistration(2, caption);


                        if (caption != null) {
                            // read yours.caption.get()
                            captionGet = caption.get();
                        }
                }
                if ((dirtyFlags & 0x38L) != 0) {
                        if (yoursValue != null) {
                            // read yours.showMoreLabel
                            count = yoursValue.getShowMoreLabel();
                        }
                        updateRegistration(3, count);


                        // A null entry or field leaves showMoreLabelGet at 0.
                        if (count != null) {
                            // read yours.showMoreLabel.get()
                            showMoreLabelGet = count.get();
                        }
                }
        }
        // Views are written only for groups recomputed in this pass, so the default locals never
        // overwrite views that were not recomputed.
        if ((dirtyFlags & 0x31L) != 0) {

            // The action button is visible only while collapsible is true.
            ViewKt.setIsVisible(this.actionButton, collapsible_);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // The int from showMoreLabel is handed to TextViewKt.setTextResource as the button's
            // text resource.
            TextViewKt.setTextResource(this.actionButton, showMoreLabelGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            TextViewBindingAdapter.setText(this.captionText, captionGet);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // The two flags are opposites. With emptyState true the chips are hidden and the title
            // view is shown; with false, the reverse.
            ViewKt.setIsVisible(this.chipGroup, emptyState0);
            ViewKt.setIsVisible(this.titleView, emptyState);
        }
    }
}
