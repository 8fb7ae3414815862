/*
 * Ties an existing view tree from view_article_search_empty to a binding that has no views or
 * variables of its own.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class ArticleSearchEmptyBinding extends ViewDataBinding {

    protected ArticleSearchEmptyBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Despite its name, this overload inflates nothing: it binds the given root using the default
     * binding component.
     */
    public static ArticleSearchEmptyBinding inflate(View root) {
        return inflate(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleSearchEmptyBinding inflate(View root, Object bindingComponent) {
        return (ArticleSearchEmptyBinding)ViewDataBinding.bind(bindingComponent, root, R.layout.view_article_search_empty);
    }
}
