/*
 * Binds an OfferFilterViewModel to a filter sheet. Seven observables on it drive the apply button,
 * close button, profile entry text, divider, filter group and two switches, and the same view
 * model is forwarded to the included shift-type binding. Setters and change callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * rereads and re-registers only the marked observables, pushes the results into views and then
 * runs the included binding. Switch clicks go back to the view model through onItemClick, which
 * reads mFilter at click time.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.offer.filter.OfferFilterViewModel;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.filter.FilterViewModel;
import com.lornelin.rightnurse.R;

/**
 * Binds an OfferFilterViewModel to the filter sheet and to the included shift-type layout
 * (filterShiftTypes). It also receives clicks from two switches through ItemClickListener source ids
 * 1 and 2.
 */
public class OfferFilterBinding extends OfferFilterBottomSheetBinding implements ItemClickListener.ItemClickCallback {

    /**
     * The view at binding index 4 includes view_filter_shift_type, whose binding is stored at
     * index 9; 18 is the length of the bindings array.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(18);
        includes.setIncludes(4, 
            new String[] {"view_filter_shift_type"},
            new int[] {9},
            new int[] {R.layout.view_filter_shift_type});
        // Views reached only by id are placed at bindings indices 10 to 17.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.action_bar, 10);
        viewsWithIds.put(R.id.first_keyline, 11);
        viewsWithIds.put(R.id.first_keyline_end, 12);
        viewsWithIds.put(R.id.second_keyline, 13);
        viewsWithIds.put(R.id.shift_type_title, 14);
        viewsWithIds.put(R.id.icon_priority, 15);
        viewsWithIds.put(R.id.icon_new, 16);
        viewsWithIds.put(R.id.shift_filter_new, 17);
    }
    private final View divider;
    private final ConstraintLayout container2;
    private final SwitchCompat switchView2;
    /**
     * mCallback54 reports source id 1 and is attached to switchView2 (promoted); mCallback53
     * reports source id 2 and is attached to switchView (new).
     */
    private final View.OnClickListener mCallback54;
    private final View.OnClickListener mCallback53;

    public OfferFilterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, includes, viewsWithIds));
    }
    private OfferFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 observation slots: seven filter observables plus slot 1 for the included shift-type
        // binding.
        super(bindingComponent, root, 8
            , (FrameLayout) bindings[10]
            , (Button) bindings[2]
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[0]
            , (ProfileEntryView) bindings[5]
            , (Guideline) bindings[11]
            , (Guideline) bindings[12]
            , (ImageView) bindings[16]
            , (ImageView) bindings[15]
            , (Group) bindings[8]
            , (Guideline) bindings[13]
            , (FilterBinding) bindings[9]
            , (TextView) bindings[17]
            , (TextView) bindings[14]
            , (SwitchCompat) bindings[7]
            );
        this.applyButton.setTag(null);
        this.closeButton.setTag(null);
        this.optionsLayout.setTag(null);
        this.profileEntry.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.container2 = (ConstraintLayout) bindings[4];
        this.container2.setTag(null);
        this.switchView2 = (SwitchCompat) bindings[6];
        this.switchView2.setTag(null);
        this.filterGroup.setTag(null);
        // Attaches filterShiftTypes as a child binding of this one.
        setContainedBinding(this.filterShiftTypes);
        this.switchView.setTag(null);
        setRootTag(root);
        // Created once here and attached in executeBindings only when the all bit 0x200 is set,
        // since they do not depend on the filter value.
        mCallback54 = new ItemClickListener(this, 1);
        mCallback53 = new ItemClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the all bit, which every read mask contains. The include is
                // invalidated as well, so it also rebinds fully on the same pass.
                dirtyFlags = 0x200L;
        }
        filterShiftTypes.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding makes this binding pending too, even when no bit is
        // set here.
        if (filterShiftTypes.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is handled; other ids return false so the caller knows nothing was
        // set.
        if (15 == variableId) {
            setFilter((OfferFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilter(OfferFilterViewModel Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // 0x100 is in every per-field mask and in 0x300, so a new filter rereads all seven
            // observables and is re-sent to the include. Because 0x100 & 0x200 is 0, the click
            // listeners are not reattached.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same lifecycle owner on to the included binding.
        filterShiftTypes.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. Each
        // case casts to that slot's observable type and sets its own bit from the flag mapping.
        switch (localFieldId) {
            case 0 :
                return onChangeFilterNewFlag((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShiftTypeView((FilterBinding) object, fieldId);
            case 2 :
                return onChangeFilterNotNhspFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeFilterAreasUnselected((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeFilterDismissEvent((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeFilterLabel((ObservableField<String>) object, fieldId);
            case 6 :
                return onChangeFilterPromotedFlag((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeFilterAreasSelected((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFilterNewFlag(ObservableBoolean FilterNewFlag, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; other ids return false and cause no rebind. The same
            // holds for every handler below.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeShiftTypeView(FilterBinding ShiftTypeView, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterNotNhspFlag(ObservableBoolean FilterNotNhspFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterAreasUnselected(ObservableBoolean FilterAreasUnselected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * dismissEvent is a MutableLiveData rather than an Observable, but its bit 0x10 is set the
     * same way.
     */
    private boolean onChangeFilterDismissEvent(MutableLiveData<Boolean> FilterDismissEvent, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterLabel(ObservableField<String> FilterLabel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterPromotedFlag(ObservableBoolean FilterPromotedFlag, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x40L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterAreasSelected(ObservableBoolean FilterAreasSelected, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x80L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes raised while the views update set
            // fresh bits for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean filterNewFlagGet = false;
        boolean filterNotNhspFlagGet = false;
        boolean filterAreasUnselectedGet = false;
        boolean filterDismissEventGetValue = false;
        ObservableBoolean filterNewFlag = null;
        ObservableBoolean filterPromotedFlag = null;
        OfferFilterViewModel filter = mFilter;
        boolean filterPromotedFlagGet = false;
        ObservableBoolean filterAreasSelected = null;
        ObservableBoolean filterAreasUnselected = null;
        ObservableField<String> filterLabel = null;
        boolean filterAreasSelectedGet = false;
        LiveData<Boolean> filterDismissEvent = null;
        ObservableBoolean filterNotNhspFlag = null;
        String filterLabelGetValue = null;

        // 0x3fd is every bit except 0x2 (filterShiftTypes). A change in the include reads nothing
        // here and is handled only by executeBindingsOn at the end.
        if ((dirtyFlags & 0x3fdL) != 0) {
            // Each mask is the field's own bit plus filter and all, e.g. 0x301 = newFlag 0x1 |
            // 0x100 | 0x200.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (filter != null) {
                        // read filter.newFlag
                        filterNewFlag = filter.getNewFlag();
                    }
                    // Re-points slot 0 at the current newFlag, or clears it when the filter is
                    // null, so later changes set 0x1.
                    updateRegistration(0, filterNewFlag);

                    if (filterNewFlag != null) {
                        // read filter.newFlag.get()
                        filterNewFlagGet = filterNewFlag.get();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (filter != null) {
                        // read filter.notNhspFlag
                        filterNotNhspFlag = filter.getNotNhspFlag();
                    }
                    updateRegistration(2, filterNotNhspFlag);

                    if (filterNotNhspFlag != null) {
                        // read filter.notNhspFlag.get()
                        filterNotNhspFlagGet = filterNotNhspFlag.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (filter != null) {
                        // read filter.areasUnselected
                        filterAreasUnselected = filter.getAreasUnselected();
                    }
                    updateRegistration(3, filterAreasUnselected);

                    if (filterAreasUnselected != null) {
                        // read filter.areasUnselected.get()
                        filterAreasUnselectedGet = filterAreasUnselected.get();
                    }
            }
            // dismissEvent is observed through updateLiveDataRegistration, and a null LiveData or
            // null value unboxes to false.
            if ((dirtyFlags & 0x310L) != 0) {

                    if (filter != null) {
                        // read filter.dismissEvent
                        filterDismissEvent = filter.getDismissEvent();
                    }
                    updateLiveDataRegistration(4, filterDismissEvent);

                    // read filter.dismissEvent.getValue()
                    filterDismissEventGetValue = ViewDataBinding.safeUnbox(filterDismissEvent != null ? filterDismissEvent.getValue() : null);
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (filter != null) {
                        // read filter.label
                        filterLabel = filter.getLabel();
                    }
                    updateRegistration(5, filterLabel);

                    // A null label leaves filterLabelGetValue null, and that null is passed to
                    // setContentText.
                    if (filterLabel != null) {
                        // read filter.label.get()
                        filterLabelGetValue = filterLabel.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (filter != null) {
                        // read filter.promotedFlag
                        filterPromotedFlag = filter.getPromotedFlag();
                    }
                    updateRegistration(6, filterPromotedFlag);

                    if (filterPromotedFlag != null) {
                        // read filter.promotedFlag.get()
                        filterPromotedFlagGet = filterPromotedFlag.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (filter != null) {
                        // read filter.areasSelected
                        filterAreasSelected = filter.getAreasSelected();
                    }
                    updateRegistration(7, filterAreasSelected);

                    if (filterAreasSelected != null) {
                        // read filter.areasSelected.get()
                        filterAreasSelectedGet = filterAreasSelected.get();
                    }
            }
        }
        // applyButton's visibility follows dismissEvent's value, which is false when there is no
        // filter or no value.
        if ((dirtyFlags & 0x310L) != 0) {
            ViewKt.setIsVisible(this.applyButton, filterDismissEventGetValue);
        }
        if ((dirtyFlags & 0x380L) != 0) {
            // areasSelected drives closeButton through setIsGone, unlike the other flags, which go
            // through setIsVisible.
            ViewKt.setIsGone(this.closeButton, filterAreasSelectedGet);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Runs when the label or the filter changes, or on a full rebind (0x320).
            this.profileEntry.setContentText(filterLabelGetValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // The divider follows areasUnselected, which is false when the filter or the flag is
            // missing.
            ViewKt.setIsVisible(this.divider, filterAreasUnselectedGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            // switchView2 shows promotedFlag; clicking it runs togglePromoted through source id 1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView2, filterPromotedFlagGet);
        }
        // 0x200 is set only by invalidateAll, so the listeners are set on the first pass and after
        // full invalidations, never for a filter change alone.
        if ((dirtyFlags & 0x200L) != 0) {
            this.switchView2.setOnClickListener(this.mCallback54);
            this.switchView.setOnClickListener(this.mCallback53);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            // filterGroup follows notNhspFlag, which is false when the filter or the flag is
            // missing.
            ViewKt.setIsVisible(this.filterGroup, filterNotNhspFlagGet);
        }
        // 0x300 is filter 0x100 | all 0x200. The include receives the filter whenever it is
        // replaced or everything is rebound, including when the filter is null.
        if ((dirtyFlags & 0x300L) != 0) {
            this.filterShiftTypes.setFilter(filter);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // switchView shows newFlag; clicking it runs toggleNew through source id 2.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.switchView, filterNewFlagGet);
        }
        // Runs the include's pending bindings after it has received the filter, so it binds
        // against the current value on this pass.
        ViewDataBinding.executeBindingsOn(this.filterShiftTypes);
    }
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // mFilter is read at click time through its FilterViewModel type, so the listeners need no
        // rebinding when the filter changes. A null filter makes both clicks do nothing.
        switch(sourceId) {
            case 1: {
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                FilterViewModel filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.togglePromoted();
                }
                break;
            }
            case 2: {
                // filter != null
                boolean filterJavaLangObjectNull = false;
                // filter
                FilterViewModel filter = mFilter;

                filterJavaLangObjectNull = (filter) != (null);
                if (filterJavaLangObjectNull) {
                    filter.toggleNew();
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x200.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): filter.newFlag
        flag 1 (0x2L): filterShiftTypes
        flag 2 (0x4L): filter.notNhspFlag
        flag 3 (0x8L): filter.areasUnselected
        flag 4 (0x10L): filter.dismissEvent
        flag 5 (0x20L): filter.label
        flag 6 (0x40L): filter.promotedFlag
        flag 7 (0x80L): filter.areasSelected
        flag 8 (0x100L): filter
        flag 9 (0x200L): all
    flag mapping end*/
}
