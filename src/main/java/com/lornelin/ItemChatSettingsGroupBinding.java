/*
 * Holds the views of a chat-settings group section, all found by id, including a ViewStub for the
 * current chat user wrapped in a ViewStubProxy. No values are bound here: executeBindings clears
 * the flags and then runs the pending bindings of whatever layout the stub inflated.
 * setContainingBinding links the proxy to this binding so the inflated child's binding can be
 * reached through getBinding.
 */
package com.lornelin;

import android.view.View;

import com.lornelin.rightnurse.R;

public class ItemChatSettingsGroupBinding extends ListContentBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps fourteen ids to slots 1 to 14; slot 0 is the root, found by its tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.first_divider, 1);
        sViewsWithIds.put(R.id.settings_divider, 2);
        sViewsWithIds.put(R.id.identities_divider, 3);
        sViewsWithIds.put(R.id.options_divider, 4);
        sViewsWithIds.put(R.id.exit_divider, 5);
        sViewsWithIds.put(R.id.settings_header, 6);
        sViewsWithIds.put(R.id.add_participants_layout, 7);
        sViewsWithIds.put(R.id.add_participants, 8);
        sViewsWithIds.put(R.id.current_chat_user_layout, 9);
        sViewsWithIds.put(R.id.current_chat_user, 10);
        sViewsWithIds.put(R.id.identities_recycler_view, 11);
        sViewsWithIds.put(R.id.options_header, 12);
        sViewsWithIds.put(R.id.exit_group_layout, 13);
        sViewsWithIds.put(R.id.exit_group, 14);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    private long dirtyFlags = -1L;

    public ItemChatSettingsGroupBinding(@androidx.annotation.NonNull androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Fifteen slots: the root plus the fourteen id-mapped views.
        this(bindingComponent, root, ItemChatSettingsGroupBinding.mapBindings(bindingComponent, root, 15 , sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // the stub-inflated binding, if any, is refreshed along with this one
        if (this.currentChatUser.getBinding() != null) {
            // Before the stub is inflated getBinding returns null and only the flags are cleared;
            // afterwards the child's bindings run inside this pass.
            androidx.databinding.ViewDataBinding.executeBindingsOn(this.currentChatUser.getBinding());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit set; with no observed fields, the flags only record that a
                // full pass is pending.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    private ItemChatSettingsGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[10])
            , (android.widget.FrameLayout) bindings[9]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (android.view.View) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.view.View) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // Needs currentChatUser, so it must follow super; it lets the proxy bind its inflated
        // layout under this binding.
        this.currentChatUser.setContainingBinding(this);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 15 is passed to setViewModel; any other id returns false.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setViewModel(@androidx.annotation.Nullable com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel ViewModel) {
    }

}
