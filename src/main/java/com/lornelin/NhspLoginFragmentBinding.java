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
 * Binds a LoginViewModel to the NHSP login layout. Click, focus and editor callbacks arrive
 * through the listeners made in the constructor, each tagged with its own sourceId.
 */
public class NhspLoginFragmentBinding extends NhspOfferBinding implements ItemClickListener.ItemClickCallback, FocusChangeListener.FocusChangeCallback, EditorActionListener.EditorActionCallback {

    private static final ViewDataBinding.h_2 sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final CoordinatorLayout coordinatorLayout;
    private final View.OnClickListener clickListener;
    private final View.OnFocusChangeListener usernameFocusListener;
    private final View.OnFocusChangeListener passwordFocusListener;
    private final TextView.OnEditorActionListener editorActionListener;
    /**
     * Runs when the text of firstInput changes. If no view model is set, or the observable it
     * reads is null, the typed text is dropped.
     */
    private androidx.databinding.g_2 usernameChangeListener = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // inverse binding
            // callback function to propagate to referenced variables
            String firstInputEditTextValue = NhspLoginFragmentBinding.this.firstInput.getEditTextValue();
            LoginViewModel loginViewModel = NhspLoginFragmentBinding.this.viewModel;
            // loginViewModel.password
            androidx.databinding.l<String> password = null;
            // loginViewModel.password != null
            boolean loginViewModelPasswordJavaLangObjectNull = false;

            loginViewModelPasswordJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelPasswordJavaLangObjectNull) {

                password = loginViewModel.getPassword();

                loginViewModelPasswordJavaLangObjectNull = (password) != (null);
                if (loginViewModelPasswordJavaLangObjectNull) {

                    password.n((String) (firstInputEditTextValue));
                }
            }
        }
    };
    /**
     * Runs when the text of secondInput changes. If no view model is set, or the observable it
     * reads is null, the typed text is dropped.
     */
    private androidx.databinding.g_2 passwordChangeListener = new androidx.databinding.g_2() {
        @Override
        public void a() {
            // inverse binding
            // callback function to propagate to referenced variables
            String secondInputEditTextValue = NhspLoginFragmentBinding.this.secondInput.getEditTextValue();
            LoginViewModel loginViewModel = NhspLoginFragmentBinding.this.viewModel;
            // loginViewModel.username
            androidx.databinding.l<String> username = null;
            // loginViewModel.username != null
            boolean loginViewModelUsernameJavaLangObjectNull = false;

            loginViewModelUsernameJavaLangObjectNull = (loginViewModel) != (null);
            if (loginViewModelUsernameJavaLangObjectNull) {

                username = loginViewModel.getUsername();

                loginViewModelUsernameJavaLangObjectNull = (username) != (null);
                if (loginViewModelUsernameJavaLangObjectNull) {

                    username.n((String) (secondInputEditTextValue));
                }
            }
        }
    };
    /**
     * Bits 0x1 to 0x40 belong to the observables in slots 0 to 6, as a0 sets them. 0x80 marks a
     * new view model and 0x100 marks a full rebind from V(). All bits start set, so T() reports
     * pending work until V() replaces them.
     */
    private long dirtyFlags = -1L;

    static {
        sIncludes = null;
        // These ids fill slots 4 to 11. Slot 0 is the root, and slots 1 to 3 are the two inputs
        // and the submit button.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.toolbar, 5);
        sViewsWithIds.put(R.id.scroll_content, 6);
        sViewsWithIds.put(R.id.nhsp_logo, 7);
        sViewsWithIds.put(R.id.login_content, 8);
        sViewsWithIds.put(R.id.forgot_password, 9);
        sViewsWithIds.put(R.id.registration_link, 10);
        sViewsWithIds.put(R.id.explanation, 11);
    }

    public NhspLoginFragmentBinding(androidx.databinding.e_2 bindingComponent, View root) {
        // 12 is the slot count: the highest index used, 11, plus one. Mapping a view to a higher
        // slot needs this raised.
        this(bindingComponent, root, ViewDataBinding.Y(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private NhspLoginFragmentBinding(androidx.databinding.e_2 bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable slots. It must match local ids 0 to 6 handled in a0 and
        // registered in H.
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
        this.firstInput.setTag(null);
        this.secondInput.setTag(null);
        k0(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 4);
        this.usernameFocusListener = new FocusChangeListener(this, 3);
        this.passwordFocusListener = new FocusChangeListener(this, 1);
        this.editorActionListener = new EditorActionListener(this, 2);
        V();
    }
    @Override
    public boolean T() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void V() {
        synchronized (this) {
            dirtyFlags = 0x100L;
        }
        e0();
    }
    @Override
    protected boolean a0(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingState((androidx.databinding.k) object, fieldId);
            case 1 :
                return onChangeShowError((androidx.databinding.k) object, fieldId);
            case 2 :
                return onChangeEmailText((androidx.databinding.l<String>) object, fieldId);
            case 3 :
                return onChangePasswordVisible((androidx.databinding.m) object, fieldId);
            case 4 :
                return onChangeRemember((androidx.databinding.k) object, fieldId);
            case 5 :
                return onChangeCount((androidx.databinding.m) object, fieldId);
            case 6 :
                return onChangeNameText((androidx.databinding.l<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks the bit. Any other fieldId is ignored and reported as not handled, and
     * the six handlers below follow the same rule.
     */
    private boolean onChangeLoadingState(androidx.databinding.k ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowError(androidx.databinding.k ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEmailText(androidx.databinding.l<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePasswordVisible(androidx.databinding.m ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRemember(androidx.databinding.k ObservableBoolean, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.databinding.m ObservableInt, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(androidx.databinding.l<String> ObservableField, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void H() {
        // The flags are copied and cleared under the lock, so a change arriving during this pass
        // sets bits for the next pass. Each read value defaults to false, 0 or null when the view
        // model or its observable is null.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LoginViewModel loginViewModel = viewModel;
        androidx.databinding.k loginViewModelLoadingState = null;
        boolean loginViewModelLoadingStateStateGet = false;
        androidx.databinding.k loginViewModelUsernameErrorVisible = null;
        boolean loginViewModelUsernameErrorVisibleGet = false;
        androidx.databinding.l<String> loginViewModelUsername = null;
        String loginViewModelEmailTextJavaLangStringGet = null;
        androidx.databinding.m loginViewModelUsernameError = null;
        int loginViewModelUsernameErrorId = 0;
        androidx.databinding.k loginViewModelPasswordErrorVisible = null;
        boolean loginViewModelPasswordErrorVisibleGet = false;
        androidx.databinding.m LoginViewModelPasswordError = null;
        int LoginViewModelPasswordErrorId = 0;
        androidx.databinding.l<String> loginViewModelPassword = null;
        String loginViewModelPasswordErrorJavaLangStringGet = null;

        // 0x1ff covers all nine bits. With none set, no observable is read.
        if ((dirtyFlags & 0x1ffL) != 0) {

                // Each mask is 0x180 plus one field bit, for example 0x181 = 0x100 | 0x80 | 0x1. A
                // field is re-read when it changed, when the view model was replaced, or on a full
                // rebind.
                if ((dirtyFlags & 0x181L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.loadingState
                            loginViewModelLoadingState = loginViewModel.getLoadingState();
                        }
                        // Slot 0 here must match case 0 in a0, and slots 1 to 6 below pair the
                        // same way. The call is made even when the observable is null.
                        p0(0, loginViewModelLoadingState);


                        if (loginViewModelLoadingState != null) {
                            // read loginViewModel.loadingState.state
                            loginViewModelLoadingStateStateGet = loginViewModelLoadingState.k();
                        }
                }
                if ((dirtyFlags & 0x182L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.usernameErrorVisibility
                            loginViewModelUsernameErrorVisible = loginViewModel.getUsernameErrorVisibility();
                        }
                        p0(1, loginViewModelUsernameErrorVisible);


                        if (loginViewModelUsernameErrorVisible != null) {
                            // read loginViewModel.usernameErrorVisibility.get()
                            loginViewModelUsernameErrorVisibleGet = loginViewModelUsernameErrorVisible.k();
                        }
                }
                if ((dirtyFlags & 0x184L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.username
                            loginViewModelUsername = loginViewModel.getUsername();
                        }
                        p0(2, loginViewModelUsername);


                        if (loginViewModelUsername != null) {
                            // read loginViewModel.username.get()
                            loginViewModelEmailTextJavaLangStringGet = loginViewModelUsername.k();
                        }
                }
                if ((dirtyFlags & 0x188L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.usernameError
                            loginViewModelUsernameError = loginViewModel.getUsernameError();
                        }
                        p0(3, loginViewModelUsernameError);


                        if (loginViewModelUsernameError != null) {
                            // read loginViewModel.usernameError.get()
                            loginViewModelUsernameErrorId = loginViewModelUsernameError.k();
                        }
                }
                if ((dirtyFlags & 0x190L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.passwordErrorVisibility
                            loginViewModelPasswordErrorVisible = loginViewModel.getPasswordErrorVisibility();
                        }
                        p0(4, loginViewModelPasswordErrorVisible);


                        if (loginViewModelPasswordErrorVisible != null) {
                            // read loginViewModel.passwordErrorVisibility.get()
                            loginViewModelPasswordErrorVisibleGet = loginViewModelPasswordErrorVisible.k();
                        }
                }
                if ((dirtyFlags & 0x1a0L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.passwordError
                            LoginViewModelPasswordError = loginViewModel.getPasswordError();
                        }
                        p0(5, LoginViewModelPasswordError);


                        if (LoginViewModelPasswordError != null) {
                            // read loginViewModel.passwordError.get()
                            LoginViewModelPasswordErrorId = LoginViewModelPasswordError.k();
                        }
                }
                if ((dirtyFlags & 0x1c0L) != 0) {

                        if (loginViewModel != null) {
                            // read loginViewModel.password
                            loginViewModelPassword = loginViewModel.getPassword();
                        }
                        p0(6, loginViewModelPassword);


                        if (loginViewModelPassword != null) {
                            // read loginViewModel.password.get()
                            loginViewModelPasswordErrorJavaLangStringGet = loginViewModelPassword.k();
                        }
                }
        }
        // Only a full rebind installs the listeners and the margin. Replacing the view model
        // (0x80) leaves them as they are.
        if ((dirtyFlags & 0x100L) != 0) {

            this.submitButton.setOnClickListener(this.clickListener);
            // The third margin argument is large_content_padding minus additional_content_padding,
            // in pixels from getDimension. For example, 24 and 8 give 16, and the result is
            // negative if the second value is larger.
            ViewKt.setMargins(this.submitButton, (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)(this.submitButton.getResources().getDimension(R.dimen.large_content_padding) - this.submitButton.getResources().getDimension(R.dimen.additional_content_padding)), (java.lang.Float)null);
            IconInputLayout.bindTextChanged(this.firstInput, usernameChangeListener);
            this.firstInput.setEditorActionListener(editorActionListener);
            this.firstInput.setOnIconInputLayoutFocusChange(usernameFocusListener);
            IconInputLayout.bindTextChanged(this.secondInput, passwordChangeListener);
            this.secondInput.setOnIconInputLayoutFocusChange(passwordFocusListener);
        }

        // View writes use the same masks as the reads above, so a view is only written when its
        // value was just re-read.
        if ((dirtyFlags & 0x181L) != 0) {

                this.submitButton.setLoading(loginViewModelLoadingStateStateGet);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                this.firstInput.setEditTextValue(loginViewModelPasswordErrorJavaLangStringGet);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {

                IconInputLayout.setErrorResource(this.firstInput, LoginViewModelPasswordErrorId);
        }
        if ((dirtyFlags & 0x190L) != 0) {

                ViewKt.setIsError(this.firstInput, loginViewModelPasswordErrorVisibleGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {

                this.secondInput.setEditTextValue(loginViewModelEmailTextJavaLangStringGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {

                IconInputLayout.setErrorResource(this.secondInput, loginViewModelUsernameErrorId);
        }
        if ((dirtyFlags & 0x182L) != 0) {

                ViewKt.setIsError(this.secondInput, loginViewModelUsernameErrorVisibleGet);
        }
    }
    // Listener Stub Implementations
    @Override
    public final boolean handleEditorAction(int sourceId, TextView callbackArg_0, int callbackArg_1, KeyEvent callbackArg_2) {
        LoginViewModel loginViewModel = viewModel;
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
        LoginViewModel loginViewModel = viewModel;
        // loginViewModel != null
        boolean loginViewModelJavaLangObjectNull = false;

        loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
        if (loginViewModelJavaLangObjectNull) {

            loginViewModel.submit();
        }
    }
    @Override
    public final void handleFocusChange(int sourceId, View callbackArg_0, boolean callbackArg_1) {
		switch (sourceId) {
			case 1: {
                LoginViewModel loginViewModel = viewModel;
                // loginViewModel != null
                boolean loginViewModelJavaLangObjectNull = false;

                loginViewModelJavaLangObjectNull = (loginViewModel) != (null);
                if (loginViewModelJavaLangObjectNull) {

                    loginViewModel.onPasswordFocusChanged(callbackArg_1);
                }
                break;
            }
			case 3: {
                LoginViewModel loginViewModel1 = viewModel;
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
        this.viewModel = ViewModel;
        synchronized (this) {
                dirtyFlags |= 0x80L;
        }
        j(15);
        super.e0();
    }
	@Override
	public boolean m0(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
