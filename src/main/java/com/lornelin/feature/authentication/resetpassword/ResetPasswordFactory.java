/*
 * Builds view model factories for the reset password screen in two steps. The outer factory holds
 * the AuthApi, StringProvider and RxSchedulers, and withEmail pairs them with an email in a
 * ResetPasswordCreator. When the ViewModelProvider calls create, the creator builds a
 * ResetPasswordViewModel from those four values.
 */
package com.lornelin.feature.authentication.resetpassword;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelin.component.RxSchedulers;
import com.lornelin.core.networking.feature.authentication.response.AuthApi;
import com.lornelin.util.resources.StringProvider;

public final class ResetPasswordFactory {

    private final AuthApi authService;

    private final StringProvider session;

    private final RxSchedulers resources;

    public ResetPasswordFactory(AuthApi authService,
                                StringProvider session,
                                RxSchedulers resources) {
        this.authService = authService;
        this.session = session;
        this.resources = resources;
    }

    /**
     * Each call returns a new creator, and the outer factory keeps no per-call state, so creators
     * made with different emails never share one. The email is passed on as given, null included.
     */
    public ResetPasswordFactory.ResetPasswordCreator withEmail(String email) {
        return new ResetPasswordFactory.ResetPasswordCreator(email, this.authService, this.session, this.resources);
    }

    public static final class ResetPasswordCreator implements ViewModelProvider.Factory {

        private String email;

        private AuthApi authService;

        private StringProvider session;

        private RxSchedulers resources;

        /**
         * modelClass is never checked: whatever type is requested, a ResetPasswordViewModel is
         * built and cast, so a mismatched request fails only where the result is used as T.
         */
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            //noinspection unchecked
            return (T) new ResetPasswordViewModel(email, authService, session, resources);
        }

        private ResetPasswordCreator(String email, AuthApi authService, StringProvider session, RxSchedulers resources) {
            this.email = email;
            this.authService = authService;
            this.session = session;
            this.resources = resources;
        }
    }
}
