/*
 * Abstract base for a layout holding a WebView. The constructor passes the root and the local
 * field count to ViewDataBinding and exposes no view field.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding4 extends ViewDataBinding {

    protected WebViewBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
