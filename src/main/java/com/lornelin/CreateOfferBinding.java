/*
 * Abstract base for the create-offer screen. It keeps the submit button, the content layout, the
 * collapsing shift card, the description input and the toolbar as public final fields. The
 * concrete subclass implements setViewModel for an OfferCreateViewModel, and getViewModel returns
 * whatever that implementation stored.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.home.offer.create.OfferCreateViewModel;
import com.lornelin.feature.home.offer.detail.CollapsingShiftCardView;

public abstract class CreateOfferBinding extends ViewDataBinding {
    public final ProgressButton mSubmitButton;
    public final LinearLayout mContent;
    public final CollapsingShiftCardView mShiftCard;
    public final EditText mDescription;
    public final Toolbar mToolbar;
    protected OfferCreateViewModel mViewModel;

    /**
     * Of the eight views received, five are stored; the argument order is fixed by the subclass
     * that calls this constructor.
     */
    protected CreateOfferBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ProgressButton submitButton, LinearLayout content, ImageView imageView,
            TextView textView, ScrollView scrollView, CollapsingShiftCardView shiftCard,
            EditText description, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSubmitButton = submitButton;
        this.mContent = content;
        this.mShiftCard = shiftCard;
        this.mDescription = description;
        this.mToolbar = toolbar;
    }

    /**
     * Null until a subclass assigns mViewModel through its setViewModel.
     */
    public OfferCreateViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(
            OfferCreateViewModel viewModel);
}
