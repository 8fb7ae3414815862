/*
 * Abstract binding for a web page screen that exposes a ContentLoadingProgressBar, a WebView and a
 * toolbar, and has no variables.
 */
package com.lornelin;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding2 extends ViewDataBinding {

    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final WebView webView;
    @NonNull
    public final Toolbar toolbar;

    /**
     * Each view argument is stored in the field of the same name; localFieldCount is passed to
     * ViewDataBinding.
     */
    protected WebViewBinding2(Object bindingComponent, View root, int localFieldCount, ContentLoadingProgressBar progressBar, WebView webView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.webView = webView;
        this.toolbar = toolbar;
    }

}
