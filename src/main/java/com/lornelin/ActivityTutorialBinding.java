/*
 * Keeps the views of a tutorial pager layout and applies one fixed layout setting: a margin on the
 * next button, taken from dimension resources. There are no variables or observables, so the only
 * dirty bit is 1, which only invalidateAll sets. As a result executeBindings sets the margin once
 * for each invalidation and does nothing otherwise.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ActivityTutorialBinding extends OnboardingPagerBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bottom_container, 2);
        viewsWithIds.put(R.id.divider, 3);
        viewsWithIds.put(R.id.tutorial_page_indicator, 4);
        viewsWithIds.put(R.id.tutorial_pager, 5);
    }

    public ActivityTutorialBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings
                (bindingComponent, root, 6, includes, viewsWithIds));
    }

    private ActivityTutorialBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observer slots are needed, because nothing in this layout observes a view
        // model.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.view.View) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.Button) bindings[1]
            , (com.rd.PageIndicatorView) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[5]
            );
        // Only the root layout and the next button carry binding tags, because only they are
        // touched here.
        this.rootLayout.setTag(null);
        this.tutorialNext.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        if ((dirtyFlags & 1L) != 0) {

            // getDimension returns pixels, so the third value is content_padding minus
            // additional_small_padding; for 48px and 16px that is 32px. The other three values are
            // null.
            ViewKt.setMargins(this.tutorialNext, null, null, this.tutorialNext.getResources().getDimension(R.dimen.content_padding) - this.tutorialNext.getResources().getDimension(R.dimen.additional_small_padding), null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag, so this is both the full refresh and the only way to trigger
            // a rebind.
            this.dirtyFlags =  1 ;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so no field change can mark anything dirty.
        switch (localFieldId) {
        }
        return false;
    }

}
