/*
 * Abstract binding for the rating bar layout that keeps a reference to its rating bar widget and
 * inflates that layout through the shared data binding helpers.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

public abstract class AppRatingBarBinding extends ViewDataBinding {

    public final MaterialRatingBar ratingBar;

    protected AppRatingBarBinding(Object _bindingComponent, View _root, int _localFieldCount, MaterialRatingBar ratingBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ratingBar = ratingBar;
    }

    /**
     * Uses the default binding component. The layout is inflated with no parent and is not
     * attached, so the caller must add the root view itself.
     */
    public static AppRatingBarBinding inflate(LayoutInflater inflater) {
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AppRatingBarBinding inflateWithComponent(LayoutInflater inflater, Object component) {
        return inflateInternal(inflater, R.layout.view_app_rating_bar, null, false, component);
    }

}
