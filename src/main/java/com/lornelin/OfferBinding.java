/*
 * Holds an offer view's title, subtitle and price texts and its icon, along with the
 * OfferMessageViewModel shown in them; subclasses decide how setOffer applies the model.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.offer.detail2.OfferMessageViewModel;

public abstract class OfferBinding extends ViewDataBinding {
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView priceText;

  public final ImageView iconImage;

  protected OfferMessageViewModel offer;

  protected OfferBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, TextView subtitleText, TextView priceText, ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    // The constructor's title parameter is stored as titleText, so arguments must come in the
    // order title, subtitle, price, icon.
    this.titleText = title;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.iconImage = iconImage;
  }

  public abstract void setOffer(OfferMessageViewModel offer);

  public OfferMessageViewModel getOffer() {
    return offer;
  }
}
