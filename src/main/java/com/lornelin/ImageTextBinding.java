package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * An image and text page: the image, the text and the view the page's own content sits above.
 */
public abstract class ImageTextBinding extends ViewDataBinding {

    public final android.widget.ImageView imageView;

    public final android.widget.TextView tutorialText;

    public final android.widget.TextView tutorialTextHolder;

    protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView image
        , android.widget.TextView title
        , android.widget.TextView subtitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageView = image;
        this.tutorialText = title;
        this.tutorialTextHolder = subtitle;
    }

    /**
     * The root of the page, a ConstraintLayout, into which each page adds its own view.
     */
    public androidx.constraintlayout.widget.ConstraintLayout getRootLayout() {
        return (androidx.constraintlayout.widget.ConstraintLayout) getRoot();
    }

}
