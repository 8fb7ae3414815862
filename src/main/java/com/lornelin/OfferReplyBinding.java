/*
 * Collects the views of the offer reply screen: title text, card, container, footer object, a
 * ProgressButton for submitting, a CollapsingShiftCardView, a DynamicStateLayout and a toolbar. It
 * also keeps the OfferReplyViewModel bound to them. getViewModel returns that field, and a
 * subclass supplies setViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;
import com.lornelin.feature.home.offer.reply.OfferReplyViewModel;
import com.lornelin.feature.shared.state.DynamicStateLayout;

public abstract class OfferReplyBinding extends ViewDataBinding {

    public final TextView titleText;
    public final CardView card;
    public final LinearLayout container;
    /**
     * Held as an OfferReplyBinding2 object rather than a plain view, so the footer's parts are
     * reached through that object.
     */
    public final OfferReplyBinding2 footer;
    public final ProgressButton submitButton;
    public final CollapsingShiftCardView shiftCard;
    /**
     * A DynamicStateLayout, not the StateLayout type used by the other screens in this package.
     */
    public final DynamicStateLayout stateLayout;
    public final Toolbar toolbar;
    protected OfferReplyViewModel mViewModel;

    protected OfferReplyBinding(Object bindingComponent, View root, int localFieldCount
        , TextView titleText
        , CardView card
        , LinearLayout container
        , OfferReplyBinding2 footer
        , ProgressButton submitButton
        , ScrollView scroll
        , CollapsingShiftCardView shiftCard
        , DynamicStateLayout stateLayout
        , Toolbar toolbar
            ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.card = card;
        this.container = container;
        this.footer = footer;
        this.submitButton = submitButton;
        this.shiftCard = shiftCard;
        this.stateLayout = stateLayout;
        this.toolbar = toolbar;
    }

    public OfferReplyViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract here; mViewModel stays null until a subclass stores a model.
     */
    public abstract void setViewModel(OfferReplyViewModel viewModel);
}
