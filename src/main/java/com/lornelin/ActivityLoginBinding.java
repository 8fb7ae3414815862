/*
 * Binds the login screen to a LoginViewModel in both directions. executeBindings pushes email,
 * password, their error resources and the loading state into the input layouts and progress
 * button, re-reading only observables whose dirty bits are set. Two inverse listeners carry text
 * typed into the layouts back into the view model's email and password fields. Focus changes, the
 * password field's editor action and the progress button click arrive through three callback
 * interfaces and are forwarded to the view model; each does nothing when no view model is set.
 * setViewModel sets bit 0x20, which forces every observable to be re-read and re-registered.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.EditorActionListener;
import com.lornelin.be.listener.FocusChangeListener;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.authentication.login.LoginViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

public class ActivityLoginBinding extends LoginBinding implements ItemClickListener.ItemClickCallback, EditorActionListener.EditorActionCallback, FocusChangeListener.FocusChangeCallback {

    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids of views that carry no bindings, mapped to slots 4 to 8; slots 0 to 3 are the bound
        // views taken in the constructors.
        sViewsWithIds.put(R.id.app_bar_layout, 4);
        sViewsWithIds.put(R.id.login_toolbar, 5);
        sViewsWithIds.put(R.id.text_view_id, 6);
        sViewsWithIds.put(R.id.frameLayout, 7);
        sViewsWithIds.put(R.id.forgot_password, 8);
    }
    // views
    private final CoordinatorLayout coordinator;
    // listeners
    private final TextView.OnEditorActionListener editorActionListener;
    private final View.OnFocusChangeListener emailFocusListener;
    private final View.OnFocusChangeListener passwordFocusListener;
    private final View.OnClickListener loginClickListener;
    // Inverse Binding Event Handlers
    private InverseBindingListener emailTextWatcher =new InverseBindingListener(){
        @Override
        public void onChange() {
            // writes the edited text back into the view model
            java.lang.String callbackArg_0 = mEmailLayout.getEditTextValue();
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<java.lang.String> viewModelEmail = null;
            boolean viewModelEmailJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelEmail = viewModel.getEmail();

                viewModelEmailJavaLangObjectNull = (viewModelEmail) != (null);
                if (viewModelEmailJavaLangObjectNull) {


                    // Setting the field makes it report a change, which sets bit 0x1. The next
                    // pass then writes the same value back into the layout through
                    // setEditTextValue.
                    viewModelEmail.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Mirrors emailTextWatcher for the password layout; its write sets bit 0x10 through
     * onChangePassword.
     */
    private InverseBindingListener passwordTextWatcher =new InverseBindingListener(){
        @Override
        public void onChange() {
            // writes the edited text back into the view model
            java.lang.String callbackArg_0 = mPasswordLayout.getEditTextValue();
            LoginViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;
            ObservableField<java.lang.String> viewModelPassword = null;
            boolean viewModelPasswordJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelPassword = viewModel.getPassword();

                viewModelPasswordJavaLangObjectNull = (viewModelPassword) != (null);
                if (viewModelPasswordJavaLangObjectNull) {


                    viewModelPassword.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };

    // one bit per observable and variable; 0x40 requests a full rebind
    private long mDirtyFlags = -1L;

    public ActivityLoginBinding(DataBindingComponent bindingComponent, View root) {
        // 9 slots cover indexes 0 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 matches the five local field ids 0 to 4 that are used with updateRegistration in
        // executeBindings.
        super(bindingComponent, root, 5
                , (AppBarLayout) bindings[4]
                , (IconInputLayout) bindings[1]
                , (Button) bindings[8]
                , (FrameLayout) bindings[7]
                , (ProgressButton) bindings[3]
                , (Toolbar) bindings[5]
                , (IconInputLayout) bindings[2]
                , (TextView) bindings[6]
        );
        // Views found through their tags get the tag cleared once they are held in fields.
        this.mEmailLayout.setTag(null);
        this.mProgressButton.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.mPasswordLayout.setTag(null);
            setRootTag(root);
        // listeners
        loginClickListener = new ItemClickListener(this, 4);
        editorActionListener = new EditorActionListener(this, 2);
        passwordFocusListener = new FocusChangeListener(this, 3);
        emailFocusListener = new FocusChangeListener(this, 1);
        // Replaces the initial -1 with 0x40, so the first pass runs every block, including the
        // listener wiring that happens only on a full rebind.
        invalidateAll();
    }
    /** Main Binding */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change arriving during the update
        // leaves a fresh bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field / variables.
        LoginViewModel viewModel = mViewModel;
        // These defaults are what the views receive when the view model or an observable is null.
        boolean loading = false;
        java.lang.String emailValue = null;
        int emailError = 0;
        java.lang.String passwordValue = null;
        int passwordError = 0;
        // field / variables, observables
        ObservableField<java.lang.String> emailObservable = null;
        ObservableField<java.lang.String> passwordObservable = null;
        ObservableBoolean loadingObservable = null;
        ObservableInt emailErrorObservable = null;
        ObservableInt passwordErrorObservable = null;

        // Masks join one observable's bit with 0x20 and 0x40. Example: typing a password sets 0x10
        // through the watcher. 0x10 & 0x70 is non-zero while 0x10 & 0x68 is zero, so only the
        // password value is re-read and the password error is left alone.
        if (((dirtyFlags & 0x7fL) != 0)) {


                        if (((dirtyFlags & 0x61L) != 0)) {

                                if (viewModel != null) {
                                    emailObservable = viewModel.getEmail();
                                }
                        // Ties local id 0 to the email observable so its changes return through
                        // onFieldChange case 0; null is registered when there is no view model.
                        updateRegistration(0, emailObservable);


                                if (emailObservable != null) {
                                    emailValue = emailObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x62L) != 0)) {

                                if (viewModel != null) {
                                    loadingObservable = viewModel.getLoading();
                                }
                        updateRegistration(1, loadingObservable);


                                if (loadingObservable != null) {
                                    loading = loadingObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x64L) != 0)) {

                                if (viewModel != null) {
                                    emailErrorObservable = viewModel.getEmailError();
                                }
                        updateRegistration(2, emailErrorObservable);


                                if (emailErrorObservable != null) {
                                    emailError = emailErrorObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x68L) != 0)) {

                                if (viewModel != null) {
                                    passwordErrorObservable = viewModel.getPasswordError();
                                }
                        updateRegistration(3, passwordErrorObservable);


                                if (passwordErrorObservable != null) {
                                    passwordError = passwordErrorObservable.get();
                                }
                        }
                        if (((dirtyFlags & 0x70L) != 0)) {

                                if (viewModel != null) {
                                    passwordObservable = viewModel.getPassword();
                                }
                        updateRegistration(4, passwordObservable);


                                if (passwordObservable != null) {
                                    passwordValue = passwordObservable.get();
                                }
                        }
        }
        // Each apply block uses the same mask as its read block, so the order of these blocks does
        // not change what each view receives.
        if ((dirtyFlags & 0x61L) != 0) {

            this.mEmailLayout.setEditTextValue(emailValue);
        }
        // Runs only on a full rebind: the text watchers and the focus, click and editor-action
        // listeners are wired once, not on every value change.
        if ((dirtyFlags & 0x40L) != 0) {

            IconInputLayout.bindTextChanged(this.mEmailLayout, (InverseBindingListener)emailTextWatcher);
            this.mEmailLayout.setOnIconInputLayoutFocusChange(emailFocusListener);
            this.mProgressButton.setOnClickListener(loginClickListener);
            // Only the third margin argument is set, to large_content_padding minus
            // additional_content_padding; the rest are null.
            ViewKt.setMargins(this.mProgressButton, null, null, (this.mProgressButton.getResources().getDimension(R.dimen.large_content_padding) - this.mProgressButton.getResources().getDimension(R.dimen.additional_content_padding)), null);
            IconInputLayout.bindTextChanged(this.mPasswordLayout, (InverseBindingListener)passwordTextWatcher);
            this.mPasswordLayout.setEditorActionListener(editorActionListener);
            this.mPasswordLayout.setOnIconInputLayoutFocusChange(passwordFocusListener);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // The layout gets the int from the email error observable as is, or 0 when the view
            // model or observable is null.
            IconInputLayout.setErrorResource(this.mEmailLayout, emailError);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            this.mProgressButton.setLoading(loading);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.mPasswordLayout.setEditTextValue(passwordValue);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // Uses the password error observable registered at local id 3, bound only when bit
            // 0x8, 0x20 or 0x40 is set.
            IconInputLayout.setErrorResource(this.mPasswordLayout, passwordError);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }
    // Invalidate all observables.
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Assigns rather than ORs, so pending bits are dropped; 0x40 alone reaches every block
        // because each mask includes it.
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 2 and 3 are the email and password error ObservableInts, handled by
        // onChangeEmailIcon and onChangePasswordIcon; an unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeEmail((ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeLoading((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmailIcon((ObservableInt) object, fieldId);
            case 3 :
                return onChangePasswordIcon((ObservableInt) object, fieldId);
            case 4 :
                return onChangePassword((ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of the whole observable
    private boolean onChangeEmail(ObservableField<java.lang.String> Email, int fieldId) {
        // Any other field id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(ObservableBoolean Loading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailIcon(ObservableInt EmailIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordIcon(ObservableInt PasswordIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePassword(ObservableField<java.lang.String> Password, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    // Listeners
    @Override
    public final void handleFocusChange(int sourceId, View view,boolean callbackArg_0
    ) {
        // Source 3 comes from the password layout's listener and 1 from the email layout's; the
        // focus flag is passed through unchanged.
        switch(sourceId) {
            case 3: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onPasswordFocusChanged(callbackArg_0);
                }
                break;
            }
            case 1: {
                LoginViewModel viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onEmailFocusChanged(callbackArg_0);
                }
                break;
            }
        }
    }
    @Override
    public final boolean handleEditorAction(int sourceId, TextView view,int callbackArg_0, KeyEvent callbackArg_1) {
        // sourceId is not checked because only one EditorActionListener is created. The view
        // model's boolean result is returned as is, and false is returned when there is no view
        // model.
        boolean viewModelJavaLangObjectNull = false;
        LoginViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            return viewModel.onEditorAction(callbackArg_0);
        }

        return false;
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // sourceId is ignored because the progress button's listener (id 4) is the only click
        // listener here.
        LoginViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.submit();
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts; any other id returns false.
        if (15 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Bit 0x20 is in every read mask, so the next pass fetches all five observables from the
        // new model and moves the registrations to them.
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

}
