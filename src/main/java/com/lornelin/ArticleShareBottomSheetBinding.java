/*
 * Exposes the title and description text views of the article share bottom sheet, and builds that
 * binding by inflating fragment_article_share_bottom_sheet.
 */
package com.lornelin;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public abstract class ArticleShareBottomSheetBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView descriptionView;

    protected ArticleShareBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView titleView
        , TextView descriptionView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.descriptionView = descriptionView;
    }

    /**
     * Uses the default binding component and delegates to the two-argument overload.
     */
    public static ArticleShareBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ArticleShareBottomSheetBinding inflate(LayoutInflater inflater,
        Object bindingComponent) {
        // A null parent and false for attaching mean the new root belongs to no parent, so the
        // caller has to place or show it.
        return (ArticleShareBottomSheetBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_article_share_bottom_sheet, null, false,
            bindingComponent);
    }
}
