/*
 * Abstract binding for the highlight bubble layout. It holds the layout's arrow images, container
 * and text views as non-null fields set once by the constructor. The static inflate methods
 * inflate R.layout.view_highlight_bubble through ViewDataBinding.inflateInternal and cast the
 * result to this type.
 */
package com.lornelin.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class HighlightBubbleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView arrowDown;
    @NonNull
    public final ImageView arrowUp;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView title;

    /**
     * The views arrive in alphabetical order of field name, not layout order. A subclass must pass
     * each view in the matching position.
     */
    protected HighlightBubbleBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , ImageView arrowDown
        , ImageView arrowUp
        , LinearLayout container
        , TextView description
        , TextView title
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowDown = arrowDown;
        this.arrowUp = arrowUp;
        this.container = container;
        this.description = description;
        this.title = title;
    }
    @NonNull
    public static HighlightBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload, passing the component returned by
        // DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static HighlightBubbleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true, the inflated view is added to root. Root may be null when
        // attachToRoot is false.
        return (HighlightBubbleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_highlight_bubble, root, attachToRoot, bindingComponent);
    }
}
