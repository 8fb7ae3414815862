/*
 * Abstract base for a filter row layout made of a title, an icon, a ChipGroup and a Guideline, all
 * kept as public final fields. No view model is declared here, so the chips and title are filled
 * from outside the binding.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.chip.ChipGroup;

public abstract class ChipFilterBinding extends ViewDataBinding {
    public final TextView mTitle;
    public final ImageView mIcon;
    public final ChipGroup mChipGroup;
    public final Guideline mGuideline;

    protected ChipFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextView title, ImageView icon, ChipGroup chipGroup, Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mTitle = title;
        this.mIcon = icon;
        this.mChipGroup = chipGroup;
        this.mGuideline = guideline;
    }
}
