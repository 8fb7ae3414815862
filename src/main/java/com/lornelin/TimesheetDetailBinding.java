/*
 * Binding base for the timesheet detail layout. The constructor receives the layout's views,
 * including bindings for the network and server error states, and keeps a subset of them as public
 * fields. The TimesheetDetailViewModel is held in mViewModel, set through the abstract
 * setViewModel and read back with getViewModel.
 */
package com.lornelin;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.feature.home.offer.timesheet.detail.TimesheetDetailViewModel;

public abstract class TimesheetDetailBinding extends ViewDataBinding {

    public final TextView breakText;
    public final ConstraintLayout contentLayout;
    public final TextView dateText;
    public final TextView durationText;
    public final TextView emptyText;
    public final TextView footerText;
    public final TextView headerText;
    public final TextView lineItemsText;
    public final NetworkErrorStateBinding networkErrorState;
    public final TextView payableText;
    public final ProgressBar progressBar;
    public final ProgressButton releaseButton;
    public final TextView releaseText;
    /**
     * The server-error state is itself a ServerErrorStateBinding, so its retry button is reached
     * as serverErrorState.retryButton.
     */
    public final ServerErrorStateBinding serverErrorState;
    public final TextView scheduledText;
    public final TextView signedText;
    /**
     * A ViewSwitcher shows one of its children at a time; this class does not choose which.
     */
    public final ViewSwitcher switcher;
    public final TextView timeText;
    public final Toolbar toolbar;
    public final TextView totalText;
    public final TextView travelText;
    public final TextView unpaidText;
    public final TextView workedText;

    /**
     * Returned by getViewModel; this class itself never writes it.
     */
    protected TimesheetDetailViewModel mViewModel;

    protected TimesheetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView breakText
        , android.widget.TextView headerText
        , android.widget.TextView breakText0
        , android.widget.TextView totalText
        , android.widget.TextView payableText
        , android.widget.TextView headerText0
        , android.widget.TextView totalText0
        , android.widget.TextView signedText0
        , android.widget.TextView signedText
        , com.google.android.material.appbar.AppBarLayout appBar
        , android.widget.TextView unpaidText
        , android.widget.TextView unpaidText0
        , android.widget.TextView workedText
        , android.view.View divider
        , android.widget.TextView breakText1
        , android.widget.TextView payableText0
        , android.widget.TextView scheduledText
        , android.widget.TextView scheduledText0
        , android.widget.TextView travelText
        , android.widget.TextView headerText1
        , android.widget.TextView travelText0
        , android.widget.TextView travelText1
        , android.widget.TextView lineItemsText
        , androidx.constraintlayout.widget.ConstraintLayout contentLayout
        , androidx.constraintlayout.widget.Guideline etaStart
        , androidx.constraintlayout.widget.Guideline breakEnd
        , androidx.constraintlayout.widget.Guideline travelStart
        , android.view.View divider0
        , android.widget.TextView emptyText
        , com.lornelin.NetworkErrorStateBinding networkErrorState
        , com.lornelin.ServerErrorStateBinding serverErrorState
        , android.widget.ViewSwitcher switcher
        , android.widget.ProgressBar progressBar
        , android.widget.TextView releaseText
        , com.nortaza.support.progressbutton.ProgressButton releaseButton
        , androidx.constraintlayout.widget.Guideline guideline4
        , android.widget.TextView footerText0
        , android.widget.TextView footerText
        , android.widget.TextView dateText
        , android.widget.TextView timeText
        , android.view.View divider1
        , androidx.appcompat.widget.Toolbar toolbar
        , android.widget.TextView unpaidText2
        , android.widget.TextView durationText
        ) {
        // Guidelines, dividers, the app bar and the remaining numbered texts are passed in but not
        // stored.
        super(_bindingComponent, _root, _localFieldCount);
        // Several fields take a numbered argument, not the one with the same name: breakText holds
        // breakText0, payableText holds payableText0, totalText holds totalText0 and travelText
        // holds travelText0. The unnumbered arguments with those names are dropped, while
        // headerText, signedText, unpaidText, scheduledText and footerText take their unnumbered
        // arguments.
        this.breakText = breakText0;
        this.contentLayout = contentLayout;
        this.dateText = dateText;
        this.durationText = durationText;
        this.emptyText = emptyText;
        this.footerText = footerText;
        this.headerText = headerText;
        this.lineItemsText = lineItemsText;
        this.networkErrorState = networkErrorState;
        this.payableText = payableText0;
        this.progressBar = progressBar;
        this.releaseButton = releaseButton;
        this.releaseText = releaseText;
        this.serverErrorState = serverErrorState;
        this.scheduledText = scheduledText;
        this.signedText = signedText;
        this.switcher = switcher;
        this.timeText = timeText;
        this.toolbar = toolbar;
        this.totalText = totalText0;
        this.travelText = travelText0;
        this.unpaidText = unpaidText;
        this.workedText = workedText;
    }

    public TimesheetDetailViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete binding stores the model and applies its values to the views.
     */
    public abstract void setViewModel(TimesheetDetailViewModel viewModel);

}
