/*
 * Shows or hides a card and a divider based on the verified LiveData of a PhoneBookViewModel set
 * through setPreferences. The LiveData occupies observer slot 0. A change to its value sets 0x1,
 * replacing the view model sets 0x2 and invalidateAll sets 0x4. Any of these makes executeBindings
 * reread verified and apply its negation to both views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.lornelin.feature.home.discover.shared.preferences.PhoneBookViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class FragmentDiscoverPreferencesBinding extends DiscoverPreferencesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The toolbar and user_search_fragment get slots 3 and 4; slots 1 and 2 hold the card and
        // the divider, which are bound.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.user_search_fragment, 4);
    }

    private final CardView mCardView;
    @NonNull
    private final CoordinatorLayout mRoot;
    @NonNull
    private final View mDivider;
    private long mDirtyFlags = -1;

    public FragmentDiscoverPreferencesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentDiscoverPreferencesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the verified LiveData.
        super(bindingComponent, root, 1

        , (Toolbar) bindings[3]
        , (FrameLayout) bindings[4]
        );
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mCardView = (CardView) bindings[1];
        this.mCardView.setTag(null);
        this.mDivider = (View) bindings[2];
        this.mDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeHasPreference((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHasPreference(LiveData<Boolean> hasPreference, int fieldId) {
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
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field into a local once, so the whole pass uses the same view model.
        PhoneBookViewModel preferences = this.preferences;
        androidx.lifecycle.LiveData<java.lang.Boolean> hasPreferenceGet = null;
        boolean hasPreferenceDynamicGet = false;
        boolean viewVisibleIf = false;
        boolean viewGoneIf = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // read preferences.verified
            hasPreferenceGet = preferences != null ? preferences.getVerified() : null;
            // Re-registering each pass moves the observer to the new view model's LiveData, or
            // removes it when preferences or verified is null; updates arrive only when a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, hasPreferenceGet);


            // The inner safeUnbox turns a null LiveData or null value into false before negation,
            // so an unverified or missing state gives true. Example: if verified holds true, it is
            // negated to false and both views are hidden; if verified holds null, it becomes
            // false, is negated to true, and both views are shown.
            hasPreferenceDynamicGet = androidx.databinding.ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(hasPreferenceGet != null ? hasPreferenceGet.getValue() : null));

            viewVisibleIf = (hasPreferenceDynamicGet);
            viewGoneIf = hasPreferenceDynamicGet;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // In this pass, the card and the divider receive the same visibility, since both flags
            // come from one value.
            ViewKt.setIsVisible(this.mCardView, (boolean) (viewVisibleIf));
            ViewKt.setIsVisible(this.mDivider, (boolean) (viewGoneIf));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Full refresh bit; the 0x7 mask in executeBindings covers it along with the two
            // change bits.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 maps to setPreferences; other ids return false.
        if (15 == variableId) {
            setPreferences((PhoneBookViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPreferences(@Nullable PhoneBookViewModel preferences) {
        this.preferences = preferences;
        synchronized (this) {
            // Sets 0x2, which falls inside the 0x7 mask, then notifies observers of property 15
            // and schedules a rebind.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
