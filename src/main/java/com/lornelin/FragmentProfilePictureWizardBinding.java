/*
 * Concrete data binding for the profile-picture wizard step. It follows the ObservableField<Uri>
 * that a PictureWizardState exposes through getPictureUri, and hands the current Uri to
 * ImageViewKt.loadUri for pictureView. Three bits of mDirtyFlags record a Uri change (0x1), a new
 * state object (0x2) and full invalidation (0x4). executeBindings snapshots and clears these bits,
 * and when any is set it re-registers the listener and reloads the image.
 */
package com.lornelin;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.profile.yours.wizard.picture.PictureWizardState;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

public class FragmentProfilePictureWizardBinding extends PictureWizardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views without bound expressions take slots 2 to 4 of the mapped array. Slot 1 is the
        // bound image and slot 0 the root, which is why mapBindings is asked for 5 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picker_icon, 2);
        sViewsWithIds.put(R.id.image_picker_title, 3);
        sViewsWithIds.put(R.id.image_picker_info, 4);
    }

    /**
     * Starts as all bits set, but the constructor's invalidateAll replaces this with 0x4 before
     * any pass runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    public FragmentProfilePictureWizardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentProfilePictureWizardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single observable, the Uri field, that
        // executeBindings registers under id 0.
        super(bindingComponent, root, 1, (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2], (ImageView) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // pictureView is the only view this binding writes to, so its binding tag and the root's
        // are the ones cleared.
        this.pictureView.setTag(null);
        setRootTag(root);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // Setting 0x4 alone is enough, because the mask 7 in executeBindings includes it and
            // so triggers a full reload.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field id 0 is the Uri field registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangePictureUri((ObservableField) object, fieldId);
        }
        return false;
    }

    private boolean onChangePictureUri(ObservableField<Uri> viewModelPictureUri, int fieldId) {
        // 0: any property of the observable changed
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            // Returning true asks the library for a rebind, and bit 0x1 makes that pass reload the
            // image.
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Snapshotting and clearing under the lock means a change that arrives mid-pass sets a
            // fresh bit and causes another pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once so the whole pass uses a single model; a null model leaves both
        // locals null.
        PictureWizardState viewModel = this.mViewModel;
        Uri viewModelPictureUriGet = null;
        ObservableField<Uri> viewModelPictureUri = null;

        // Every bit falls inside mask 7, so a Uri change, a new model or full invalidation all
        // lead to the same reread. Example: setViewModel sets 0x2, and 0x2 & 7 = 2, so the field
        // is re-registered and its current Uri is loaded.
        if ((dirtyFlags & 7) != 0) {

                if (viewModel != null) {
                    // read viewModel.pictureUri
                    viewModelPictureUri = viewModel.getPictureUri();
                }
                // This moves listener slot 0 to the current model's field, or removes it when the
                // model or field is null. Changes on a previous model's field then stop reaching
                // this binding.
                updateRegistration(0, viewModelPictureUri);

                if (viewModelPictureUri != null) {
                    // read viewModel.pictureUri.get()
                    viewModelPictureUriGet = viewModelPictureUri.get();
                }
        }
        if ((dirtyFlags & 7) != 0) {

            // When there is no model, field or value, a null Uri is what reaches loadUri.
            ImageViewKt.loadUri(this.pictureView, viewModelPictureUriGet);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15: id of the viewModel variable
        if (15 == variableId) {
            // Only id 15 is accepted; any other id returns false, so the caller can tell the
            // variable was not applied.
            setViewModel((PictureWizardState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable PictureWizardState ViewModel) {
        // The model is stored before bit 0x2 is set, so the pass that requestRebind schedules
        // reads this model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
