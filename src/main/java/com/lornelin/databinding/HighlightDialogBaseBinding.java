/*
 * Abstract binding for the highlight dialog layout that exposes its HighlightView as the non-null
 * highlight field. Both inflate methods use R.layout.fragment_dialog_highlight with a null parent
 * and attachToRoot false, so the returned root is not attached to any container.
 */
package com.lornelin.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.highlight.HighlightView;
import com.lornelin.rightnurse.R;

public abstract class HighlightDialogBaseBinding extends ViewDataBinding {
    @NonNull
    public final HighlightView highlight;

    protected HighlightDialogBaseBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , HighlightView highlight
    ) {
        super(bindingComponent, root, localFieldCount);
        this.highlight = highlight;
    }
    @NonNull
    public static HighlightDialogBaseBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the component returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HighlightDialogBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on the binding created for this layout extending
        // HighlightDialogBaseBinding.
        return (HighlightDialogBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_highlight, null, false, bindingComponent);
    }
}
