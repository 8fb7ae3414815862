/*
 * Keeps typed references to the four tappable views of a button bar layout: three buttons and a
 * close image. The constructor takes many more views of the layout, such as descriptions,
 * guidelines, dividers and a barrier, but only these four become fields.
 */
package com.lornelin;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBarBinding3 extends ViewDataBinding {

    public final Button primaryButton;
    /**
     * Typed as ImageView, unlike the other three, so callers attach clicks through plain View
     * methods.
     */
    public final ImageView closeButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;

    protected ButtonBarBinding3(Object bindingComponent, View root, int localFieldCount
        , Button primaryButton
        , TextView allocateMeDescription
        , View bottomDividerLine
        , Barrier buttonDescriptionBarrier
        , ImageView calendarImage
        , ImageView closeButton
        , Guideline contentEnd
        , Guideline contentMiddle
        , Guideline contentStart
        , Button secondaryButton
        , TextView continueDescription
        , TextView description
        , Button tertiaryButton
        , TextView nhspDescription
        , TextView title
        , View topDividerLine
            ) {
        // The parent stores the root and the observable-slot count before the button fields are
        // set.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.closeButton = closeButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
    }

}
