/*
 * Binds a chat-settings row whose only runtime work is setting one margin on its description text
 * through ViewKt.setMargins. The public constructor maps the view tree into five slots: slots 2 to
 * 4 go to ChatSettingsBinding, slot 0 is the linear-layout root, and slot 1 is the description
 * text, which has no id in the table and is found by its binding tag. invalidateAll sets bit 0x2
 * and requests a rebind, and executeBindings applies the margin when that bit is set.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ItemChatSettingsPrivateBinding extends ChatSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts all-ones, so a pass reports as pending until the constructor's invalidateAll()
     * narrows it to 0x2.
     */
    private long dirtyFlags = -1L;
    private final LinearLayout linearLayout;
    private final TextView descriptionText;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.create_group, 2);
        sViewsWithIds.put(R.id.group_action, 3);
        sViewsWithIds.put(R.id.create_group_action, 4);
    }

    public ItemChatSettingsPrivateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 5 slots: the root, the tagged description text and the three ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemChatSettingsPrivateBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable slots, so onFieldChange returns false for every id.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (FrameLayout) bindings[4]
            , (CardView) bindings[3]
            );
        this.linearLayout = (LinearLayout) bindings[0];
        this.linearLayout.setTag(null);
        this.descriptionText = (TextView) bindings[1];
        this.descriptionText.setTag(null);
        setRootTag(root);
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
            // 0x2 is the only bit executeBindings checks, so the margin is applied once per
            // invalidateAll() call.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case 0 and the fallthrough both return false, and this class registers no observable.
        switch (localFieldId) {
            case 0 :
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. An invalidateAll() call during this pass
        // leaves 0x2 set for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {

            // The first float is second_keyline minus large_content_padding, both in pixels from
            // getDimension; for example 72 px minus 16 px gives 56 px. The other three arguments
            // are passed as null.
            ViewKt.setMargins(this.descriptionText, (java.lang.Float)(this.descriptionText.getResources().getDimension(R.dimen.second_keyline) - this.descriptionText.getResources().getDimension(R.dimen.large_content_padding)), (java.lang.Float)null, (java.lang.Float)null, (java.lang.Float)null);
        }
    }
    @Override
    public void setViewModel(ChatSettingsViewModel ViewModel) {
        // Nothing in this layout is bound to the view model.
    }
	@Override
	public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is taken. Any other id returns false so the caller sees that the
        // variable was not set.
        if (15 == variableId) {
            setViewModel((ChatSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
