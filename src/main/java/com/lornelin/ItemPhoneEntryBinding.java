/*
 * Binds a phone-entry row to a SelectedPhoneNumber. titleText shows the string held in the model's
 * getDisplayLabel observable, and nameText shows the number inside getSelectedPhoneNumber. The two
 * observables are registered in local slots 0 and 1, so their changes set dirty bits 0x1 and 0x2
 * through onFieldChange. Replacing the model sets 0x4, and invalidateAll sets 0x8. executeBindings
 * takes and clears the flags, rereads and re-registers only the observables whose mask matches,
 * and updates only the matching text views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class ItemPhoneEntryBinding extends DirectoryBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the call button is looked up by id; slots 0 to 2 hold the root and the two text
        // views.
        sViewsWithIds.put(R.id.call_button, 3);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;

    /**
     * All bits set, so the binding counts as pending until invalidateAll replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPhoneEntryBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPhoneEntryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 reserves two observable slots in the base class, matching the updateRegistration calls
        // for slots 0 and 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.nameText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies in both masks, 0xd and 0xe, so the first pass fills both text views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot number is the one passed to updateRegistration in executeBindings.
            case 0 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelBusinessInfo((androidx.databinding.ObservableField<com.lornelin.core.data.model.business.phonebook.PhoneNumber>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<String> ViewModelTitle, int fieldId) {
        // fieldId 0 means the field's value changed as a whole; any other id is ignored and
        // returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as the label handler, but for slot 1, and it marks bit 0x2.
     */
    private boolean onChangeViewModelBusinessInfo(androidx.databinding.ObservableField<com.lornelin.core.data.model.business.phonebook.PhoneNumber> ViewModelBusinessInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this layout accepts.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.discover.induction.directory.SelectedPhoneNumber) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.discover.induction.directory.SelectedPhoneNumber ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 lies in both masks, so a new model causes both observables to be reread and
            // re-registered.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under the lock keeps changes made during the pass for
            // the next one.
            mDirtyFlags = 0;
        }
        String viewModelTitleGet = null;
        androidx.databinding.ObservableField<String> viewModelTitle = null;
        androidx.databinding.ObservableField<com.lornelin.core.data.model.business.phonebook.PhoneNumber> viewModelBusinessInfo = null;
        com.lornelin.core.data.model.business.phonebook.PhoneNumber viewModelBusinessInfoGet = null;
        com.lornelin.feature.home.discover.induction.directory.SelectedPhoneNumber viewModel = this.viewModel;
        String viewModelBusinessInfoPhoneNumber = null;

        // 0xf covers all four bits; when none is set, no reads or registrations happen.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is 0x8, 0x4 and 0x1: the initial pass, a new model or a label change. Example: a
            // label change alone gives 0x1, so this block runs, the 0xe block does not, and
            // nameText keeps its text.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.title
                        viewModelTitle = viewModel.getDisplayLabel();
                    }
                    // Runs even when the field is null, so slot 0 follows the current model's
                    // field, or no field.
                    updateRegistration(0, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            // 0xe is 0x8, 0x4 and 0x2: the initial pass, a new model or a change in the selected
            // number.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.businessInfo
                        viewModelBusinessInfo = viewModel.getSelectedPhoneNumber();
                    }
                    // Like slot 0, this re-registers even with a null field.
                    updateRegistration(1, viewModelBusinessInfo);

                if (viewModelBusinessInfo != null) {
                    // read viewModel.businessInfo.get()
                    viewModelBusinessInfoGet = viewModelBusinessInfo.get();
                }


                // A null model, field or value leaves the number null, and that null is what gets
                // passed to setText.
                if (viewModelBusinessInfoGet != null) {
                    // read viewModel.businessInfo.get().phoneNumber
                    viewModelBusinessInfoPhoneNumber = viewModelBusinessInfoGet.getPhoneNumber();
                }
            }
        }
        // Uses the same mask as the read block, so each text view is written only when its source
        // was reread.
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, viewModelBusinessInfoPhoneNumber);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.businessInfo
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
