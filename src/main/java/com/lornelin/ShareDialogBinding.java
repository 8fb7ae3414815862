/*
 * Abstract binding for a share dialog with an icon, title, subtitle, description and close button,
 * each kept in a field. The constructor also receives a vertical guideline but keeps no field for
 * it, so no member here refers to it. getShareViewModel returns the stored model, which is null
 * until a subclass assigns it.
 */
package com.lornelin;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.share.forward.ForwardRecipientViewModel;

/**
 * Base for the share dialog layout. Its state is held in mViewModel as a ForwardRecipientViewModel
 * and set through setShareViewModel.
 */
public abstract class ShareDialogBinding extends ViewDataBinding {
    public final ImageButton closeButton;
    public final TextView description;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;
    protected ForwardRecipientViewModel mViewModel;
    protected ShareDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView icon
        , TextView title
        , androidx.constraintlayout.widget.Guideline dialogVerticalGuide
        , ImageButton closeButton
        , TextView subtitle
        , TextView description
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.icon = icon;
                this.title = title;
                this.closeButton = closeButton;
                this.subtitle = subtitle;
                this.description = description;
    }
        public abstract void setShareViewModel(ForwardRecipientViewModel ViewModel);
        public ForwardRecipientViewModel getShareViewModel() {
            return mViewModel;
        }
}
