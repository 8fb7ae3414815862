/*
 * Abstract binding base for an offer item row. It exposes an icon and two text views and keeps the
 * current OfferItemViewModel in mViewModel. The concrete binding implements setViewModel and
 * decides how the model reaches the views; getViewModel returns null until then.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.shift.detail.OfferItemViewModel;

public abstract class ShiftDetailBinding2 extends ViewDataBinding {

    @NonNull
    public final ImageView mIcon;
    @NonNull
    public final TextView mSubtitle;
    @NonNull
    public final TextView mTitle;

    @Nullable
    protected OfferItemViewModel mViewModel;

    protected ShiftDetailBinding2(Object bindingComponent, View root, int localFieldCount, ImageView icon, TextView subtitle, TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.mIcon = icon;
        this.mSubtitle = subtitle;
        this.mTitle = title;
    }

    @Nullable
    public OfferItemViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable OfferItemViewModel vm);
}
