/*
 * Abstract binding for an offer detail row with an icon, title and subtitle, stored in parameter
 * order, and an OfferDetailInfo as its view model. getOfferDetailViewModel returns mViewModel as
 * it stands, which is null until an implementation of setOfferDetailViewModel assigns it.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.detail.OfferDetailInfo;

public abstract class OfferDetailBinding3 extends ViewDataBinding {
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    protected OfferDetailInfo mViewModel;
    protected OfferDetailBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.icon = icon;
                this.title = title;
                this.subtitle = subtitle;
    }
        public OfferDetailInfo getOfferDetailViewModel() {
            return mViewModel;
        }

        public abstract void setOfferDetailViewModel(OfferDetailInfo ViewModel);
}
