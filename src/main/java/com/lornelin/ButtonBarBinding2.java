/*
 * Binds a fixed button-bar layout: three buttons inside a constraint container, with no variables
 * and no observed fields. Its only work is to give all three buttons the same compound-drawable
 * setup, tinted with the primary color. The constructor maps the views and then calls
 * invalidateAll, which sets the single dirty bit and schedules executeBindings. That pass clears
 * the bit, so the styling is applied again only after another invalidateAll.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ButtonBarBinding2 extends ButtonBarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final ConstraintLayout container;

    private long dirtyFlags = -1;

    public ButtonBarBinding2 (final DataBindingComponent bindingComponent, final View root) {
        // mapBindings fills a four-slot array: slot 0 is the container, and slots 1, 3 and 2 are
        // the buttons, handed to the superclass in that order.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ButtonBarBinding2 (final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[1]
                , (Button) bindings[3]
                , (Button) bindings[2]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.container = (ConstraintLayout) bindings[0];
        this.container.setTag(null);
        this.tertiaryButton.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 0x1, the only bit executeBindings tests, so the first
        // pass applies the styling.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so an invalidateAll that lands during the
        // pass sets the bit again and is kept for the next pass.
        long dirtyFlagsCache;
        synchronized (this) {
            dirtyFlagsCache = dirtyFlags;
            dirtyFlags = 0;
        }
        if ((dirtyFlagsCache & 0x1L) != 0) {
            Button primary = this.primaryButton;
            // Each button gets four zero drawable arguments and a color that getColorFromResource
            // resolves from R.color.primary through that button.
            TextViewKt.setCompoundDrawables(primary, 0, 0, 0, 0, ViewDataBinding.getColorFromResource(primary, R.color.primary));
            Button secondary = this.secondaryButton;
            TextViewKt.setCompoundDrawables(secondary, 0, 0, 0, 0, ViewDataBinding.getColorFromResource(secondary, R.color.primary));
            Button tertiary = this.tertiaryButton;
            TextViewKt.setCompoundDrawables(tertiary, 0, 0, 0, 0, ViewDataBinding.getColorFromResource(tertiary, R.color.primary));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (final int variableId, final Object variable)  {
        // With no variables here, any id is reported as set and nothing is stored.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        return false;
    }

}
