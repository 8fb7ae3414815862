/*
 * Pairs a BigImageView with a StateLayout for an image preview screen, and holds the
 * ImagePreviewViewModel bound to them.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.piasy.biv.view.BigImageView;
import com.lornelin.feature.home.chat.detail.imagepreview.ImagePreviewViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class ImagePreviewBinding extends ViewDataBinding {

    public final BigImageView image;
    public final StateLayout stateLayout;
    protected ImagePreviewViewModel mViewModel;

    protected ImagePreviewBinding(Object bindingComponent, View root, int localFieldCount
        , BigImageView image
        , StateLayout stateLayout
            ) {
        super(bindingComponent, root, localFieldCount);
        this.image = image;
        this.stateLayout = stateLayout;
    }

    /**
     * Concrete subclasses bind the model; getViewModel returns the stored field, or null before
     * one is set.
     */
    public abstract void setViewModel(ImagePreviewViewModel viewModel);

    public ImagePreviewViewModel getViewModel() {
        return mViewModel;
    }
}
