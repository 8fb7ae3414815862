/*
 * Passes the tutorial page's image, text and text holder to ImageTextBinding. mapBindings fills a
 * four-slot array from the id map, and the private constructor hands slots 1 to 3 to the base
 * while keeping slot 0 as the ConstraintLayout root. Since no variable or observable exists, the
 * class only sets a dirty flag in invalidateAll and clears it in executeBindings.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.rightnurse.R;

/**
 * Binding of view_tutorial (a tutorial page: image, text, and the holder above which the page
 * places its own view), written by hand in the generated form (the mapper names it). Static
 * layout: no variables and no observed fields.
 */
public class ViewTutorialBinding extends ImageTextBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Image at slot 1, text at slot 2, holder at slot 3. With root slot 0 that makes the four
        // slots asked of mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_view, 1);
        sViewsWithIds.put(R.id.tutorial_text, 2);
        sViewsWithIds.put(R.id.tutorial_text_holder, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 0x1.
     */
    private long dirtyFlags = -1L;

    public ViewTutorialBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ViewTutorialBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields. The holder in slot 3 is cast to TextView like the text in slot 2, so
        // the layout's holder view has to be a TextView or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared before setRootTag records this binding on it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the only flag under the lock, then asks for a pass.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, so it stays true until a pass runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // This layout has no variables, so no id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so no field change is handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The pass only clears the flag, because there is nothing to bind.
            this.dirtyFlags = 0;
        }
    }
}
