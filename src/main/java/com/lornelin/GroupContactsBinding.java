/*
 * Binds a GroupDetailPickerViewModel held in group to a group contact picker screen with an avatar
 * image, a search field, a text view and an add button. The avatar is loaded from a Uri LiveData,
 * the search field is bound both ways to a String LiveData, the text view shows the model's
 * default title, and the add button calls createGroup. The two LiveData values are registered at
 * local field ids 0 and 1 and set bits 0x1 and 0x2 when they change; setGroup sets 0x4 and
 * invalidateAll sets 0x8. executeBindings clears the bits, re-reads what they select and updates
 * the views, while textWatcher copies each edit of the search field back into the model.
 */
package com.lornelin;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.chat.contacts.group.GroupDetailPickerViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

/**
 * Dirty bits: 0x1 is the avatar Uri LiveData, 0x2 the LiveData returned by getTitleLiveData, 0x4 a
 * new group and 0x8 a full invalidation. Each mask is one LiveData bit ORed with 0xc, and 0xc
 * alone guards the title text.
 */
public class GroupContactsBinding extends ContactsGroupBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // These five views carry ids but no binding expressions, so they are collected by id into
        // slots 5 to 9 of the ten-slot array.
        VIEW_IDS.put(R.id.appbar, 5);
        VIEW_IDS.put(R.id.toolbar, 6);
        VIEW_IDS.put(R.id.container, 7);
        VIEW_IDS.put(R.id.image_picker_icon, 8);
        VIEW_IDS.put(R.id.partner_recycler, 9);
    }
    // views
    private final CoordinatorLayout mRoot;
    // listeners
    private final View.OnClickListener mCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        // Each edit reads the field's text and writes it with setValue into the same LiveData that
        // executeBindings shows in the field; with no group or a null LiveData the edit is
        // dropped. The write makes the LiveData notify slot 1, which sets 0x2 and rebinds the
        // field with the text it already holds.
        @Override
        public void onChange() {
            // Property: group.searchText
            String callbackArg_0 = TextViewBindingAdapter.getTextString(searchInput);
            // group
            GroupDetailPickerViewModel group = GroupContactsBinding.this.group;
            // group != null
            if (group != null) {
                // group.searchText
                MutableLiveData<String> groupSearchText = group.getTitleLiveData();
                // group.searchText = callbackArg_0
                if (groupSearchText != null) {
                    groupSearchText.setValue(callbackArg_0);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 15 is handled; any other id returns false.
        boolean variableSet = true;
        // 15 is the id of the group variable
        if (15 == variableId) {
            setGroup((GroupDetailPickerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public GroupContactsBinding(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                 mapBindings(bindingComponent, root, 10, INCLUDES, VIEW_IDS));
    }

    private GroupContactsBinding(
            final DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 local field ids match onFieldChange. Each cast takes a view from its slot, for
        // example the search field from slot 2 and the add button from slot 4.
        super(bindingComponent, root, 2
                , (AppBarLayout) bindings[5]
                , (ImageView) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (ImageView) bindings[8]
                , (FloatingActionButton) bindings[4]
                , (RecyclerView) bindings[9]
                , (EditText) bindings[2]
                , (Toolbar) bindings[6]
                , (TextView) bindings[3]
                );
        // Only views with binding expressions were tagged, and their tags are cleared once they
        // are held in fields.
        this.avatarImage.setTag(null);
        // initialize binding mRoot
        this.mRoot = (CoordinatorLayout) bindings[0];
        this.mRoot.setTag(null);
        this.addButton.setTag(null);
        this.searchInput.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 alone hits 0xd, 0xc and 0xe as well as the listener block, so the next pass
                // refreshes everything and attaches the click listener and the text watcher.
                mDirtyFlags = 0x8L;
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
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for whole-object changes (fieldId 0) in the two LiveData slots.
        switch (localFieldId) {
            case 0 :
                return onChangeImageUri((MutableLiveData<Uri>) object, fieldId);
            case 1 :
                return onChangeSearchText((MutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeImageUri(MutableLiveData<Uri> ImageUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchText(MutableLiveData<String> SearchText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null group every value stays null, so the avatar gets a null Uri and both texts
        // get null.
        LiveData<Uri> group_imageUri = null;
        String groupSearchTextGetValue = null;
        MutableLiveData<String> group_searchText = null;
        GroupDetailPickerViewModel group = this.group;
        Uri groupImageUriGetValue = null;
        String groupTitle = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // For example, a new avatar Uri sets 0x1, which only 0xd matches among these masks, so
            // only loadUri runs. A new group sets 0x4 and matches all three masks.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (group != null) {
                        // read group.imageUri
                        group_imageUri = group.getAvatarLiveData();
                    }
                    updateLiveDataRegistration(0, group_imageUri);

                    if (group_imageUri != null) {
                        // read group.imageUri.getValue()
                        groupImageUriGetValue = group_imageUri.getValue();
                    }
            }
            // The default title is read without registration, so it changes on screen only when a
            // new group is set or all bindings are invalidated.
            if ((dirtyFlags & 0xcL) != 0) {
                    if (group != null) {
                        // read group.title
                        groupTitle = group.getDefaultTitle();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (group != null) {
                    // read group.searchText
                    group_searchText = group.getTitleLiveData();
                }
                // Registration moves slot 1's observer to this group's LiveData, so a setValue
                // from textWatcher comes back as a change of local field 1.
                updateLiveDataRegistration(1, group_searchText);

                if (group_searchText != null) {
                    // read group.searchText.getValue()
                    groupSearchTextGetValue = group_searchText.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {
            ImageViewKt.loadUri(this.avatarImage, groupImageUriGetValue);
        }
        // The listener and the text watcher do not depend on the model and are attached only on a
        // full invalidation. The watcher reads the group field again at each edit.
        if ((dirtyFlags & 0x8L) != 0) {
            this.addButton.setOnClickListener(mCallback);
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // TextViewBindingAdapter.setText does not rewrite text equal to the field's current
            // contents, so the echo of the user's own edit leaves the field as it is.
            TextViewBindingAdapter.setText(this.searchInput, groupSearchTextGetValue);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, groupTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position,android.view.View callbackArg_0){
        // A click on the add button runs createGroup only when a group is set; position and view
        // are not used.
        boolean groupNullJavaLangObjectNull = false;
        GroupDetailPickerViewModel group = this.group;

        groupNullJavaLangObjectNull = (group) != (null);
        if (groupNullJavaLangObjectNull) {
            group.createGroup();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setGroup(@androidx.annotation.Nullable GroupDetailPickerViewModel Group) {
        // 0x4 matches every model-driven mask but not the listener-only 0x8 block. 15 is the id
        // that setVariable accepts.
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
