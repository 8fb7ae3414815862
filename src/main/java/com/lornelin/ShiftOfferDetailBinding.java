/*
 * Binds a multi-root offer detail layout to an OfferDetailViewModel and to an included
 * item_shift_and_offer layout held as headerView. The view model's expanded flag and state field
 * set bits in a dirty mask. executeBindings then toggles stateLayout and mboundView3, picks
 * contentSwitcher's child and sets the state value. It also hands the view model to headerView and
 * flushes headerView's own pending bindings in the same pass. invalidateAll and hasPendingBindings
 * forward to headerView as well, and a click on contentSwitcher toggles expansion through
 * onItemClick.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.offer.detail.OfferDetailViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

public class ShiftOfferDetailBinding extends OfferDetailBinding2 implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The include at layout index 0 inflates item_shift_and_offer into bindings slot 4, which
        // the constructor casts to TextViewsBinding for headerView.
        sIncludes.setIncludes(0, new String[] {"item_shift_and_offer"}, new int[] {4}, new int[] {R.layout.item_shift_and_offer});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.collapsing_shift_detail_competency_container, 5);
        sViewsWithIds.put(R.id.chevron, 6);
    }
    // views
    private final android.view.View mboundView3;
    // listeners
    private final View.OnClickListener mCallback5;

    /**
     * Takes every root view of the layout. mapBindings fills 7 slots from them, and roots[0]
     * becomes the binding's root.
     */
    public ShiftOfferDetailBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    private ShiftOfferDetailBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 3 observable slots: 0 for the expanded flag, 1 for the state field and 2 for the header
        // binding.
        super(bindingComponent, roots[0], 3
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.lornelin.feature.shared.StateLayout) bindings[1]
            , (TextViewsBinding) bindings[4]
            , (android.widget.ViewSwitcher) bindings[2]
            );
        this.actionContainer.setTag(null);
        this.stateLayout.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        // Registers headerView as contained in this binding.
        setContainedBinding(this.headerView);
        this.contentSwitcher.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback5 = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every group mask (0x1b, 0x19, 0x1a and 0x18), and it is the only
                // bit that installs the click listener. headerView is invalidated too, so the
                // included layout rebinds fully in the same cycle.
                mDirtyFlags = 0x10L;
        }
        this.headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in headerView counts as pending here, because this binding's
        // executeBindings is what flushes it.
        if (this.headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted, and it is routed to setViewModel; any other id returns
        // false.
        if (15 == variableId) {
            setViewModel((OfferDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(OfferDetailViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x8 appears in the expanded (0x19), state (0x1a) and header (0x18) masks but not on
            // its own at 0x10. A new view model therefore re-reads both observables and reaches
            // headerView without installing the listener again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpanded((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelStateObservable((ObservableField<StateLayout.State>) object, fieldId);
            case 2 :
                return onChangeIncludeViewModel((TextViewsBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelExpanded(ObservableBoolean ViewModelExpanded, int fieldId) {
        // Expanded-flag changes (slot 0) set bit 0x1, which re-runs only the 0x19 group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelStateObservable(ObservableField<StateLayout.State> ViewModelStateObservable, int fieldId) {
        // State changes (slot 1) set bit 0x2, which re-runs only the 0x1a group.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIncludeViewModel(TextViewsBinding IncludeViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays 0 when the view model, its state field or the state itself is null, and this int
        // is what stateLayout receives.
        int viewModelStateObservableKValue = 0;
        OfferDetailViewModel viewModel = mViewModel;
        int offerSwitcherChild = 0;
        boolean viewModelExpanded2 = false;

        // 0x1b is the union of the two read groups: 0x19 (expanded, new view model, full) and 0x1a
        // (state, new view model, full).
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                    ObservableBoolean viewModelExpanded = null;
                    if (viewModel != null) {
                        viewModelExpanded = viewModel.getDetailsExpanded();
                    }
                    updateRegistration(0, viewModelExpanded);

                    if (viewModelExpanded != null) {
                        viewModelExpanded2 = viewModelExpanded.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelExpanded2) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // the switcher shows its first child while expanded, the second otherwise
                offerSwitcherChild = viewModelExpanded2 ? 0 : 1;
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                    StateLayout.State viewModelStateObservableK = null;
                    ObservableField<StateLayout.State> viewModelStateObservable = null;
                    if (viewModel != null) {
                        viewModelStateObservable = viewModel.getState();
                    }
                    // Called even with null, so the slot drops its listener on the previous
                    // model's field when there is no view model.
                    updateRegistration(1, viewModelStateObservable);

                    if (viewModelStateObservable != null) {
                        viewModelStateObservableK = viewModelStateObservable.get();
                    }
                    // getValue is read only from a non-null state. For example, with no view
                    // model, stateLayout gets 0.
                    if (viewModelStateObservableK != null) {
                        viewModelStateObservableKValue = viewModelStateObservableK.getValue();
                    }
            }
        }
        // When expanded is true, stateLayout and mboundView3 receive true and child 0 is shown.
        // When false, both receive false and child 1 is shown.
        if ((dirtyFlags & 0x19L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.stateLayout, viewModelExpanded2);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView3, viewModelExpanded2);
            this.contentSwitcher.setDisplayedChild(offerSwitcherChild);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            this.stateLayout.setState(viewModelStateObservableKValue);
        }
        // Runs on a new view model or a full invalidation; headerView receives the same view model
        // reference.
        if ((dirtyFlags & 0x18L) != 0) {
            this.headerView.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            this.contentSwitcher.setOnClickListener(mCallback5);
        }
        // Runs headerView's pending bindings inside this pass, after setViewModel above, so the
        // header applies the model it just received.
        ViewDataBinding.executeBindingsOn(headerView);
    }

    /**
     * Only mCallback5 routes here, so sourceId is not checked. Without a view model the click is
     * ignored.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel
        OfferDetailViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.toggleExpanded();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
