/*
 * Abstract binding for a support email form holding four text inputs, their layouts, a toolbar and
 * a SupportEmailViewModel. The constructor takes twelve views but stores nine. The three TextViews
 * named title, description and message get no field, so this class gives no access to those
 * labels. The view model is set through setSupportViewModel and read back through
 * getSupportViewModel.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.support.SupportEmailViewModel;

public abstract class SupportFormBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText lastNameInput;
    public final com.google.android.material.textfield.TextInputLayout lastNameLayout;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final com.google.android.material.textfield.TextInputEditText messageInput;
    public final com.google.android.material.textfield.TextInputLayout messageLayout;
    public final com.google.android.material.textfield.TextInputEditText firstNameInput;
    public final com.google.android.material.textfield.TextInputLayout firstNameLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected SupportEmailViewModel mSupportViewModel;
    /**
     * Subclasses pass the views in this parameter order: the email, first name, last name and
     * message inputs, each followed by its layout.
     */
    protected SupportFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.textfield.TextInputEditText descriptionInput
        , com.google.android.material.textfield.TextInputLayout descriptionLayout
        , com.google.android.material.textfield.TextInputEditText emailInput
        , com.google.android.material.textfield.TextInputLayout emailLayout
        , com.google.android.material.textfield.TextInputEditText messageInput
        , com.google.android.material.textfield.TextInputLayout messageLayout
        , com.google.android.material.textfield.TextInputEditText titleInput
        , com.google.android.material.textfield.TextInputLayout titleLayout
        , android.widget.TextView title
        , android.widget.TextView description
        , android.widget.TextView message
        , androidx.appcompat.widget.Toolbar toolbar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                // Assignment is by position, not by parameter name: the pair named description
                // fills the email fields, email fills first name, message fills last name, and
                // title fills the message fields.
                this.emailInput = descriptionInput;
                this.emailLayout = descriptionLayout;
                this.firstNameInput = emailInput;
                this.firstNameLayout = emailLayout;
                this.lastNameInput = messageInput;
                this.lastNameLayout = messageLayout;
                this.messageInput = titleInput;
                this.messageLayout = titleLayout;
                // toolbar is the only view whose parameter and field share a name.
                this.toolbar = toolbar;
    }
        public abstract void setSupportViewModel(SupportEmailViewModel SupportViewModel);

        /**
         * Returns mSupportViewModel as it stands, which is null until an implementation of
         * setSupportViewModel assigns it.
         */
        public SupportEmailViewModel getSupportViewModel() {
            return mSupportViewModel;
        }
}
