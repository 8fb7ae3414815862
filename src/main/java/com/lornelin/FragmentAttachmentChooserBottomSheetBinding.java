/*
 * Exposes the attachment chooser sheet's four option views as public fields. mapBindings fills a
 * five-slot array from the id map. The private constructor copies slots 1 to 4 into the fields and
 * slot 0 into the LinearLayout root. The rest of the class only tracks one dirty flag, because no
 * variable or observable is bound.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * Binding of fragment_attachment_chooser_bottom_sheet: the sheet's options (gallery, photo, video,
 * profile card), each found by its id. Nothing is bound.
 */
public class FragmentAttachmentChooserBottomSheetBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids map to slots 1 to 4 and slot 0 is the root, hence the count 5 in the public
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.right_container, 1);
        sViewsWithIds.put(R.id.camera_image, 2);
        sViewsWithIds.put(R.id.camera_video, 3);
        sViewsWithIds.put(R.id.profile_card, 4);
    }

    /**
     * Declared as plain View, so callers cast to reach any widget-specific API. The four fields
     * are filled from slots 1 to 4 in declaration order.
     */
    @NonNull
    public final View rightContainer;
    @NonNull
    public final View cameraImage;
    @NonNull
    public final View cameraVideo;
    @NonNull
    public final View profileCard;
    /**
     * The root LinearLayout from slot 0, held so that its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts with every bit set. invalidateAll at the end of construction sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentAttachmentChooserBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentAttachmentChooserBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, so this binding registers no observers.
        super(bindingComponent, root, 0);
        this.rightContainer = (View) bindings[1];
        this.cameraImage = (View) bindings[2];
        this.cameraVideo = (View) bindings[3];
        this.profileCard = (View) bindings[4];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Runs after the root's tag is cleared. invalidateAll then queues the first rebind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs, since 0x1 is the only bit in use.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With no expressions to evaluate, clearing the flag marks the binding up to date.
            mDirtyFlags = 0;
        }
    }
}
