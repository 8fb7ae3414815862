/*
 * Abstract binding for a share preview with a message EditText and a SharedArticle view, bound to
 * a ChatShareViewModel variable named shareState.
 */
package com.lornelin;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.shared.sharedarticle.SharedArticle;

public abstract class ShareArticleBinding extends ViewDataBinding {

    @NonNull
    public final EditText messageText;
    @NonNull
    public final SharedArticle articleView;

    /**
     * Holds whatever a subclass's setShareState stores; getShareState returns it and is null
     * before any set.
     */
    protected com.lornelin.feature.home.chat.share.preview.ChatShareViewModel shareState;

    protected ShareArticleBinding(Object bindingComponent, View root, int localFieldCount, EditText messageText, SharedArticle articleView) {
        super(bindingComponent, root, localFieldCount);
        this.messageText = messageText;
        this.articleView = articleView;
    }

    public abstract void setShareState(com.lornelin.feature.home.chat.share.preview.ChatShareViewModel ShareState);

    public com.lornelin.feature.home.chat.share.preview.ChatShareViewModel getShareState() {
        return shareState;
    }

}
