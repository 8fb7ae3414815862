/*
 * Binds a chat-share row's EditText in both directions to the messageText ObservableField of a
 * ChatShareViewModel. executeBindings pushes the field's value into the EditText. The text watcher
 * installed on the first full pass writes each edit back through mTextWatcher. The dirty bits are
 * 0x1 for a messageText change, 0x2 for a new view model and 0x4 for invalidateAll; any of them
 * rereads and resets the text.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.chat.share.preview.ChatShareViewModel;
import com.lornelin.feature.home.chat.shared.sharedarticle.SharedArticle;
import com.lornelin.rightnurse.R;

public class ItemChatShareBinding extends ShareArticleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the shared-item preview is mapped by id, in slot 2; the EditText in slot 1 is found
        // by its binding tag instead.
        sViewsWithIds.put(R.id.shared_item_preview, 2);
    }

    @NonNull
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1;

    public ItemChatShareBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemChatShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, for messageText.
        super(bindingComponent, root, 1

        , (EditText) bindings[1]
                , (SharedArticle) bindings[2]
        );
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        // Field initializers, including mTextWatcher, have run by this point, so the first pass
        // can attach the watcher.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeShareText((ObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeShareText(ObservableField<CharSequence> shareText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChatShareViewModel shareState = this.shareState;
        androidx.databinding.ObservableField<java.lang.CharSequence> shareTextGet = null;
        java.lang.CharSequence messageTextGetMessageText = null;

        if ((dirtyFlags & 0x7L) != 0) {
            if (shareState != null) {
                shareTextGet = shareState.getMessageText();
            }
            // Re-registering each pass follows the view model's current field, and drops the old
            // registration when that field is null.
            updateRegistration(0, shareTextGet);

            // read shareState.messageText.get()
            messageTextGetMessageText = shareTextGet != null ? shareTextGet.get() : null;
        }

        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter's setText leaves the EditText alone when the text already matches. This
            // stops the write-back from mTextWatcher, the field change it causes and this line
            // from looping.
            TextViewBindingAdapter.setText(this.messageText, messageTextGetMessageText);
        }
        // The watcher is installed only on a full refresh, so it is added once rather than on
        // every text change.
        if ((dirtyFlags & 0x4L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.messageText, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, mTextWatcher);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 15 maps to setShareState; other ids return false.
        if (15 == variableId) {
            setShareState((ChatShareViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setShareState(@Nullable ChatShareViewModel shareState) {
        this.shareState = shareState;
        synchronized (this) {
            // 0x2 falls within the 0x7 mask, so the new view model's text is read on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    // Writes the edited text back into shareState.messageText
    private InverseBindingListener mTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the EditText's current text as a String; with no view model or no messageText
            // field, the edit is not stored anywhere.
            java.lang.String textString = TextViewBindingAdapter.getTextString(messageText);
            ChatShareViewModel shareState = ItemChatShareBinding.this.shareState;
            if (shareState != null) {
                androidx.databinding.ObservableField<java.lang.CharSequence> shareStateMessageText = shareState.getMessageText();
                if (shareStateMessageText != null) {
                    // Setting the field fires onChangeShareText, which sets 0x1 and schedules a
                    // pass that rereads the same text.
                    shareStateMessageText.set(((java.lang.CharSequence) (textString)));
                }
            }
        }
    };
}
