/*
 * Abstract base for a single sign-on web screen, holding a container, a toolbar and a WebView. The
 * concrete subclass implements setViewModel for an SsoLoginViewModel.
 */
package com.lornelin;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.authentication.sso.SsoLoginViewModel;

public abstract class SsoWebViewBinding extends ViewDataBinding {
    public final FrameLayout mContainer;
    public final Toolbar mToolbar;
    public final WebView mWebView;
    protected SsoLoginViewModel mViewModel;

    protected SsoWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout container, Toolbar toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mContainer = container;
        this.mToolbar = toolbar;
        this.mWebView = webView;
    }

    /**
     * No getter is declared, so only subclasses read mViewModel.
     */
    public abstract void setViewModel(SsoLoginViewModel viewModel);
}
