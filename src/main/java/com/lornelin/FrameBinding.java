/*
 * Abstract base for bindings whose layout exposes one FrameLayout; the subclass maps that view and
 * passes it, with its observable slot count, to this constructor.
 */
package com.lornelin;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    protected FrameBinding(@Nullable Object component, @NonNull View root, int localFieldCount, @NonNull FrameLayout frameLayout) {
        super(component, root, localFieldCount);
        this.frameLayout = frameLayout;
    }
}
