package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.support.SupportEmailViewModel;

/**
 * Base for the support form layout: four text inputs, each paired with its TextInputLayout, plus a
 * toolbar.
 */
public abstract class SupportFormBinding extends ViewDataBinding {
    public final com.google.android.material.textfield.TextInputEditText descriptionInput;
    public final com.google.android.material.textfield.TextInputLayout descriptionLayout;
    public final com.google.android.material.textfield.TextInputEditText emailInput;
    public final com.google.android.material.textfield.TextInputLayout emailLayout;
    public final com.google.android.material.textfield.TextInputEditText messageInput;
    public final com.google.android.material.textfield.TextInputLayout messageLayout;
    public final com.google.android.material.textfield.TextInputEditText titleInput;
    public final com.google.android.material.textfield.TextInputLayout titleLayout;
    public final androidx.appcompat.widget.Toolbar toolbar;
    protected SupportEmailViewModel mSupportViewModel;
    /**
     * Subclasses must pass views in this parameter order from their bindings array. Fields are
     * assigned by name, so the declaration order of fields does not matter.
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
                this.descriptionInput = descriptionInput;
                this.descriptionLayout = descriptionLayout;
                this.emailInput = emailInput;
                this.emailLayout = emailLayout;
                this.messageInput = messageInput;
                this.messageLayout = messageLayout;
                this.titleInput = titleInput;
                this.titleLayout = titleLayout;
                this.toolbar = toolbar;
    }
        public abstract void setSupportViewModel(SupportEmailViewModel SupportViewModel);
}
