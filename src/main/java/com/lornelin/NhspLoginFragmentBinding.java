/*
 * Binds a login form to a LoginViewModel: a username input, a password input, a submit button and
 * the other views mapped from the layout, with changes flowing both ways. Seven observables from
 * the view model are registered in slots 0 to 6. A change marks a dirty bit through onFieldChange,
 * and the next executeBindings pass re-reads only the dirty observables and pushes their values
 * into the inputs and the button. Typed text goes back through the two inverse listeners. Focus,
 * editor-action and click events reach the view model through the callback methods, and each of
 * these does nothing when no view model is set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nortaza.support.progressbutton.ProgressButton;
import com.lornelin.be.listener.EditorActionListener;
import com.lornelin.be.listener.FocusChangeListener;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.offer.nhsp.LoginViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.rightnurse.R;

/**
 * Acts as the callback target for all three listener types; each listener carries a source id that
 * the callbacks use to tell which view fired.
 */
public class NhspLoginFragmentBinding extends NhspOfferBinding implements ItemClickListener.ItemClickCallback, FocusChangeListener.FocusChangeCallback, EditorActionListener.EditorActionCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    /**
     * The four listeners are built once in the constructor with source ids 4, 3, 1 and 2. They are
     * attached only in the 0x100 block of executeBindings, so the constructor's invalidateAll()
     * pass is what wires them up.
     */
    private final View.OnClickListener clickListener;
    private final View.OnFocusChangeListener usernameFocusListener;
    private final View.OnFocusChangeListener passwordFocusListener;
    private final TextView.OnEditorActionListener editorActionListener;
    /**
     * Runs when the text of passwordInput changes. If no view model is set, or the observable it
     * reads is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener passwordChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding
            // callback function to propagate to referenced variables
            String passwordInputEditTextValue = NhspLoginFragmentBinding.this.passwordInput.getEditTextValue();
            LoginViewModel loginViewModel = NhspLoginFragmentBinding.this.mViewModel;
            // loginViewModel.password
            androidx.databinding.ObservableField<String> password = null;
            // loginViewModel.password != null
            boolean loginViewModelPasswordJavaLangObjectNull = false;

            loginViewModelPasswordJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelPasswordJavaLangObjectNull) {

                password = loginViewModel.getPassword();

                loginViewModelPasswordJavaLangObjectNull = (password) != (null);
                if (loginViewModelPasswordJavaLangObjectNull) {

                    password.set((String) (passwordInputEditTextValue));
                }
            }
        }
    };
    /**
     * Runs when the text of usernameInput changes. If no view model is set, or the observable it
     * reads is null, the typed text is dropped.
     */
    private androidx.databinding.InverseBindingListener usernameChangeListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // inverse binding
            // callback function to propagate to referenced variables
            String usernameInputEditTextValue = NhspLoginFragmentBinding.this.usernameInput.getEditTextValue();
            LoginViewModel loginViewModel = NhspLoginFragmentBinding.this.mViewModel;
            // loginViewModel.username
            androidx.databinding.ObservableField<String> username = null;
            // loginViewModel.username != null
            boolean loginViewModelUsernameJavaLangObjectNull = false;

            loginViewModelUsernameJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelUsernameJavaLangObjectNull) {

                username = loginViewModel.getUsername();

                loginViewModelUsernameJavaLangObjectNull = (username) != (null);
                if (loginViewModelUsernameJavaLangObjectNull) {

                    username.set((String) (usernameInputEditTextValue));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 belong to the observables in slots 0 to 6, as onFieldChange sets them. 0x80
     * marks a new view model and 0x100 marks a full rebind from invalidateAll(). All bits start
     * set, so hasPendingBindings() reports pending work until invalidateAll() replaces them.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids 4 to 11 fill the slots the constructor casts to base-class views. Slots 0 to 3 are
        // the root and the three tagged views, which are the ones whose tags are cleared below.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll_content, 6);
        sViewsWithIds.put(R.id.nhsp_logo, 7);
        sViewsWithIds.put(R.id.login_content, 8);
        sViewsWithIds.put(R.id.forgot_password, 9);
        sViewsWithIds.put(R.id.registration_link, 10);
        sViewsWithIds.put(R.id.explanation, 11);
    }

    public NhspLoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 slots: the root, three tagged views and the eight ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NhspLoginFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots. It must match local ids 0 to 6 handled in
        // onFieldChange and registered in executeBindings.
        super(bindingComponent, root, 7
            , (AppBarLayout) bindings[4]
            , (TextView) bindings[11]
            , (TextView) bindings[9]
            , (ProgressButton) bindings[3]
            , (TextView) bindings[8]
            , (ImageView) bindings[7]
            , (IconInputLayout) bindings[2]
            , (TextView) bindings[10]
            , (ScrollView) bindings[6]
            , (Toolbar) bindings[5]
            , (IconInputLayout) bindings[1]
            );
        this.submitButton.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.passwordInput.setTag(null);
        this.usernameInput.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 4);
        this.usernameFocusListener = new FocusChangeListener(this, 3);
        this.passwordFocusListener = new FocusChangeListener(this, 1);
        this.editorActionListener = new EditorActionListener(this, 2);
        // Sets 0x100, so the first pass attaches the listeners, sets the button margin and runs
        // every slot block with whatever view model is set by then.
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assignment replaces the pending bits instead of ORing them. Dropping them costs
            // nothing, because 0x100 alone passes every mask in executeBindings.
            dirtyFlags = 0x100L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeShowError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEmailText((androidx.databinding.ObservableField<String>) object, fieldId);
            case 3 :
                return onChangePasswordVisible((androidx.databinding.ObservableInt) object, fieldId);
            case 4 :
                return onChangeRemember((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeCount((androidx.databinding.ObservableInt) object, fieldId);
            case 6 :
                return onChangeNameText((androidx.databinding.ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * All seven handlers share this shape. ObservableBoolean, ObservableInt and ObservableField
     * report set() with field id 0, and only that id sets the bit and returns true, which is what
     * makes ViewDataBinding request a rebind. Any other id returns false and schedules nothing.
     */
    private boolean onChangeLoadingState(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowError(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordVisible(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemember(androidx.databinding.ObservableBoolean ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.ObservableInt ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.databinding.ObservableField<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock keeps any bits that onFieldChange or setViewModel
        // set during this pass for the next one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local, so the whole pass works against one view model even if
        // setViewModel runs meanwhile.
        LoginViewModel loginViewModel = mViewModel;
        // These defaults reach the views whenever the view model or one of its observables is
        // null: false, null or 0.
        androidx.databinding.ObservableBoolean loginViewModelLoadingState = null;
        boolean loginViewModelLoadingStateStateGet = false;
        androidx.databinding.ObservableBoolean loginViewModelUsernameErrorVisible = null;
        boolean loginViewModelUsernameErrorVisibleGet = false;
        androidx.databinding.ObservableField<String> loginViewModelUsername = null;
        String loginViewModelUsernameGet = null;
        androidx.databinding.ObservableInt loginViewModelUsernameError = null;
        int loginViewModelUsernameErrorId = 0;
        androidx.databinding.ObservableBoolean loginViewModelPasswordErrorVisible = null;
        boolean loginViewModelPasswordErrorVisibleGet = false;
        androidx.databinding.ObservableInt LoginViewModelPasswordError = null;
        int LoginViewModelPasswordErrorId = 0;
        androidx.databinding.ObservableField<String> loginViewModelPassword = null;
        String loginViewModelPasswordGet = null;

        // 0x1ff is the union of all nine bits, so any pending bit enters the read phase.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // 0x181 is 0x100 | 0x80 | 0x1, and every block's mask is built the same way from
                // its own slot bit. A new view model or a full rebind therefore re-reads all seven
                // observables, while one change re-reads one. For example, 0x4 alone passes 0x184
                // and fails the other six masks.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.loadingState
                            loginViewModelLoadingState = loginViewModel.getLoadingState();
                        }
                        // Slot 0 here must match case 0 in onFieldChange, and slots 1 to 6 below
                        // pair the same way. The call is made even when the observable is null.
                        updateRegistration(0, loginViewModelLoadingState);


                        if (loginViewModelLoadingState != null) {
                            // read loginViewModel.loadingState.state
                            loginViewModelLoadingStateStateGet = loginViewModelLoadingState.get();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.usernameErrorVisibility
                            loginViewModelUsernameErrorVisible = loginViewModel.getUsernameErrorVisibility();
                        }
                        // When no view model is set, this passes null, which drops whatever
                        // observable slot 1 held before, so the old view model's changes stop
                        // reaching this binding.
                        updateRegistration(1, loginViewModelUsernameErrorVisible);


                        if (loginViewModelUsernameErrorVisible != null) {
                            // read loginViewModel.usernameErrorVisibility.get()
                            loginViewModelUsernameErrorVisibleGet = loginViewModelUsernameErrorVisible.get();
                        }
                }
                // Example: typing into usernameInput runs usernameChangeListener, which calls
                // username.set(text). Slot 2 then reports field id 0, onFieldChange sets 0x4, and
                // the next pass runs only this block and the 0x184 update below, which writes the
                // text back with setEditTextValue.
                if ((dirtyFlags & 0x184L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.username
                            loginViewModelUsername = loginViewModel.getUsername();
                        }
                        updateRegistration(2, loginViewModelUsername);


                        if (loginViewModelUsername != null) {
                            // read loginViewModel.username.get()
                            loginViewModelUsernameGet = loginViewModelUsername.get();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.usernameError
                            loginViewModelUsernameError = loginViewModel.getUsernameError();
                        }
                        updateRegistration(3, loginViewModelUsernameError);


                        if (loginViewModelUsernameError != null) {
                            // read loginViewModel.usernameError.get()
                            loginViewModelUsernameErrorId = loginViewModelUsernameError.get();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.passwordErrorVisibility
                            loginViewModelPasswordErrorVisible = loginViewModel.getPasswordErrorVisibility();
                        }
                        updateRegistration(4, loginViewModelPasswordErrorVisible);


                        if (loginViewModelPasswordErrorVisible != null) {
                            // read loginViewModel.passwordErrorVisibility.get()
                            loginViewModelPasswordErrorVisibleGet = loginViewModelPasswordErrorVisible.get();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.passwordError
                            LoginViewModelPasswordError = loginViewModel.getPasswordError();
                        }
                        updateRegistration(5, LoginViewModelPasswordError);


                        if (LoginViewModelPasswordError != null) {
                            // read loginViewModel.passwordError.get()
                            LoginViewModelPasswordErrorId = LoginViewModelPasswordError.get();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.password
                            loginViewModelPassword = loginViewModel.getPassword();
                        }
                        updateRegistration(6, loginViewModelPassword);


                        if (loginViewModelPassword != null) {
                            // read loginViewModel.password.get()
                            loginViewModelPasswordGet = loginViewModelPassword.get();
                        }
                }
        }
        // Runs on invalidateAll() but not on setViewModel(). The listeners read mViewModel when
        // they fire, so they follow a later view model without being attached again.
        if ((dirtyFlags & 0x100L) != 0) {

            this.submitButton.setOnClickListener(this.clickListener);
            // The third float is large_content_padding minus additional_content_padding, both in
            // pixels from getDimension; for example 48 px minus 16 px gives 32 px. The other three
            // arguments are passed as null.
            ViewKt.setMargins(this.submitButton, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)(this.submitButton.getResources().getDimension(R.dimen.large_content_padding) - this.submitButton.getResources().getDimension(R.dimen.additional_content_padding)), (java.lang.Float)null);
            // Text changes in passwordInput run passwordChangeListener, which writes into the view
            // model's password observable. That marks slot 6 (0x40), and the following pass pushes
            // the value back through setEditTextValue.
            IconInputLayout.bindTextChanged(this.passwordInput, passwordChangeListener);
            this.passwordInput.setEditorActionListener(editorActionListener);
            this.passwordInput.setOnIconInputLayoutFocusChange(passwordFocusListener);
            IconInputLayout.bindTextChanged(this.usernameInput, usernameChangeListener);
            this.usernameInput.setOnIconInputLayoutFocusChange(usernameFocusListener);
        }

        // The updates below use the values read above, so without a view model they pass false,
        // null or 0; for example, setLoading(false) and setErrorResource(..., 0).
        if ((dirtyFlags & 0x181L) != 0) {

                this.submitButton.setLoading(loginViewModelLoadingStateStateGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                this.passwordInput.setEditTextValue(loginViewModelPasswordGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                IconInputLayout.setErrorResource(this.passwordInput, LoginViewModelPasswordErrorId);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                ViewKt.setIsError(this.passwordInput, loginViewModelPasswordErrorVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                this.usernameInput.setEditTextValue(loginViewModelUsernameGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                IconInputLayout.setErrorResource(this.usernameInput, loginViewModelUsernameErrorId);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                ViewKt.setIsError(this.usernameInput, loginViewModelUsernameErrorVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleEditorAction(int sourceId, TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2) {
        LoginViewModel loginViewModel = mViewModel;
        // loginViewModel != null
        boolean loginViewModelJavaLangObjectNull = false;
        // loginViewModel.onEditorAction(callbackArg_1)
        boolean loginViewModelOnEditorCallbackArg_1;

        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {

            loginViewModelOnEditorCallbackArg_1 = loginViewModel.onEditorAction(callbackArg_1);

            return loginViewModelOnEditorCallbackArg_1;
        }
        return false;
    }
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        LoginViewModel loginViewModel = mViewModel;
        // loginViewModel != null
        boolean loginViewModelJavaLangObjectNull = false;

        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {

            loginViewModel.submit();
        }
    }
    @Override
    public final void handleFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
		// 1 is passwordFocusListener and 3 is usernameFocusListener; any other id is ignored.
		switch (sourceId) {
			case 1: {
                LoginViewModel loginViewModel = mViewModel;
                // loginViewModel != null
                boolean loginViewModelJavaLangObjectNull = false;

                loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {

                    loginViewModel.onPasswordFocusChanged(callbackArg_1);
                }
                break;
            }
			case 3: {
                LoginViewModel loginViewModel1 = mViewModel;
                // loginViewModel != null
                boolean loginViewModelJavaLangObjectNull1 = false;

                loginViewModelJavaLangObjectNull1 = (loginViewModel1) != (null);
                if (loginViewModelJavaLangObjectNull1) {

                    loginViewModel1.onUsernameFocusChanged(callbackArg_1);
                }
                break;
            }
		}
    }
    @Override
    public void setViewModel(LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
                dirtyFlags |= 0x80L;
        }
        // Notifies property id 15, the same id that setVariable maps to this method.
        notifyPropertyChanged(15);
        super.requestRebind();
    }
	@Override
	public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is taken, and other ids return false. A non-null value that is not a
        // LoginViewModel makes the cast throw ClassCastException.
        if (15 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
