/*
 * Binds a ProfileActionViewModel to a layout with several root views. Its offerText ObservableInt
 * feeds the third label, and its showOfferButton ObservableBoolean sets the third container to
 * VISIBLE or GONE. Setters and observable callbacks OR bits into dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and rereads only the marked values.
 * Slots 0 and 1 observe the two observables.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.profile.action.ProfileActionViewModel;
import com.lornelin.rightnurse.R;

public class ProfileActionBinding extends ProfileActionsBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // call and chat are reached only by id and land at indices 4 and 5; the other views come
        // from their binding positions 0 to 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.call, 4);
        viewsWithIds.put(R.id.chat, 5);
    }

    public ProfileActionBinding(DataBindingComponent bindingComponent, View[] roots) {
        // Takes an array of roots; mapBindings searches all of them for six views, and only the
        // first root is given to super.
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, includes, viewsWithIds));
    }
    private ProfileActionBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 2
            , (TextView) bindings[4]
            , (FrameLayout) bindings[0]
            , (TextView) bindings[5]
            , (FrameLayout) bindings[1]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[2]
            );
        this.firstContainer.setTag(null);
        this.secondContainer.setTag(null);
        this.thirdLabel.setTag(null);
        this.thirdContainer.setTag(null);
        // Tags every root as belonging to this binding, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in both masks 0xd and 0xe, so the label and the visibility are both
                // recomputed.
                dirtyFlags = 0x8L;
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
        // Only variable id 15 is handled; other ids return false.
        if (15 == variableId) {
            setAction((ProfileActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(ProfileActionViewModel Action) {
        this.action = Action;
        synchronized(this) {
            // 0x4 is in both masks, so a new action rereads both observables and moves both slots
            // to them.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionCount((ObservableInt) object, fieldId);
            case 1 :
                return onChangeActionVisible((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionCount(ObservableInt ActionCount, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the bit; other ids return false and nothing is rebound.
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeActionVisible(ObservableBoolean ActionVisible, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean actionVisibleGet = false;
        int actionVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean actionVisible = null;
        int actionCountGet = 0;
        ObservableInt actionCount = null;
        ProfileActionViewModel action = this.action;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd is offerText 0x1 | action 0x4 | all 0x8.
            if ((dirtyFlags & 0xdL) != 0) {


                    if (action != null) {
                        // read action.offerText
                        actionCount = action.getOfferText();
                    }
                    // Points slot 0 at the current ObservableInt, or at null when there is no
                    // action, so later changes to it set 0x1.
                    updateRegistration(0, actionCount);


                    if (actionCount != null) {
                        // read action.offerText.get()
                        actionCountGet = actionCount.get();
                    }
            }
            // 0xe is showOfferButton 0x2 | action 0x4 | all 0x8.
            if ((dirtyFlags & 0xeL) != 0) {


                    if (action != null) {
                        // read action.showOfferButton
                        actionVisible = action.getShowOfferButton();
                    }
                    updateRegistration(1, actionVisible);


                    if (actionVisible != null) {
                        // read action.showOfferButton.get()
                        actionVisibleGet = actionVisible.get();
                    }
                // Bits 0x10 and 0x20 go only into the local copy and record which branch of the
                // ternary below applies; they never reach this.dirtyFlags.
                if((dirtyFlags & 0xeL) != 0) {
                    if(actionVisibleGet) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                // read action.showOfferButton.get() ? View.VISIBLE : View.GONE
                actionVisibleViewVISIBLEViewGONE = ((actionVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.thirdLabel.setText(actionCountGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // True gives View.VISIBLE. False, including a missing action or observable, gives
            // View.GONE, which also removes the container from layout.
            this.thirdContainer.setVisibility(actionVisibleViewVISIBLEViewGONE);
        }
    }
    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x8.
     */
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action.offerText
        flag 1 (0x2L): action.showOfferButton
        flag 2 (0x4L): action
        flag 3 (0x8L): all
        flag 4 (0x10L): action.showOfferButton.get() is false
        flag 5 (0x20L): action.showOfferButton.get() is true
    flag mapping end*/
}
