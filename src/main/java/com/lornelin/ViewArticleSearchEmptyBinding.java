/*
 * Sets a fixed placeholder drawable on the root TextView of the empty article-search view. There
 * are no variables or observables, so the single dirty bit comes only from invalidateAll. That
 * call in the constructor leads to one drawable update on the first executeBindings.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.rightnurse.R;

public class ViewArticleSearchEmptyBinding extends ArticleSearchEmptyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Null because the root TextView, found by its binding tag, is the only view.
        sViewsWithIds = null;
    }

    private long dirtyFlags = -1L;
    private final TextView placeholderView;

    public ViewArticleSearchEmptyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private ViewArticleSearchEmptyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so onFieldChange never has a slot to match.
        super(bindingComponent, root, 0);
        this.placeholderView = (TextView) bindings[0];
        this.placeholderView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // No variables exist, so nothing is stored and true is returned for any id.
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full rebind sets this bit, so the drawable is applied on the first pass and again
        // after each later invalidateAll.
        if ((dirtyFlags & 0x1L) != 0) {

            TextViewKt.setCompoundDrawables(this.placeholderView, 0, R.drawable.img_placeholder_no_article, 0, 0, 0);
        }
    }
}
