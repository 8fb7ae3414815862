/*
 * Abstract binding for a linear layout of three images that keeps only the root LinearLayout.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ImageLinearBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The three ImageView arguments are accepted and dropped, so subclasses reach the images only
     * through rootLayout or the view tree.
     */
    protected ImageLinearBinding(Object bindingComponent, View root, int localFieldCount, ImageView firstImage, ImageView secondImage, LinearLayout rootLayout, ImageView thirdImage) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

}
