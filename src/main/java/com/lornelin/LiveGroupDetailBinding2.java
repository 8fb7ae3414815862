/*
 * Binds a GroupAvatarAndNameViewModel to a group detail form in both directions. The model's
 * avatar URI LiveData is loaded into the avatar image, and its name LiveData fills the name field,
 * with edits written back into that same LiveData. Bits in mDirtyFlags are 0x1 for the avatar URI,
 * 0x2 for the name, 0x4 for a new model and 0x8 for invalidateAll. Each edit makes a round trip:
 * the watcher sets the LiveData, that change sets 0x2, and the next pass writes the same text back
 * into the field.
 */
package com.lornelin;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

public class LiveGroupDetailBinding2 extends LiveGroupDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        // The image picker icon has no expression and is located by id into slot 3.
        sViewsWithIds.put(R.id.image_picker_icon, 3);
    }

    private long mDirtyFlags = -1L;

    public LiveGroupDetailBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LiveGroupDetailBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed fields: local id 0 for the avatar URI and 1 for the name.
        super(bindingComponent, root, 2
                , (android.widget.ImageView) bindings[1]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.EditText) bindings[2]
        );
        // Clears the tags mapBindings used to find these views; the picker icon, found by id, has
        // none to clear.
        this.avatarImage.setTag(null);
        this.layout.setTag(null);
        this.nameEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 matches 0xd, 0xe and the watcher's own 0x8 test, so only a full refresh attaches
            // textChangedListener.
            mDirtyFlags = 8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the "viewModel" binding variable
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // The model bit re-reads both LiveData values but does not reattach the watcher; the
            // watcher reads this.viewModel when it runs, so it follows the new model anyway.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the avatar URI LiveData and slot 1 the name LiveData; a whole-value change
        // sets 0x1 or 0x2 and asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelImage((androidx.lifecycle.LiveData<android.net.Uri>) object, fieldId);
            case 1 :
                return onChangeViewModelName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelImage(androidx.lifecycle.LiveData<android.net.Uri> ViewModelImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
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
        androidx.lifecycle.LiveData<android.net.Uri> viewModelImage = null;
        android.net.Uri viewModelImageGet = null;
        java.lang.String viewModelNameGet = null;
        com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel viewModel = this.viewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;

        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.image
                    viewModelImage = viewModel.getAvatarUriLiveData();
                }
                // These are LiveData rather than observable fields, hence
                // updateLiveDataRegistration; the listener in slot 0 is replaced, or dropped when
                // the LiveData is null.
                updateLiveDataRegistration(0, viewModelImage);


                if (viewModelImage != null) {
                    // read viewModel.image.getValue()
                    viewModelImageGet = viewModelImage.getValue();
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.name
                    viewModelName = viewModel.getNameLiveData();
                }
                updateLiveDataRegistration(1, viewModelName);


                if (viewModelName != null) {
                    // read viewModel.name.getValue()
                    viewModelNameGet = viewModelName.getValue();
                }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // A null model or a null URI reaches loadUri as null.
            com.lornelin.feature.shared.binding.ImageViewKt.loadUri(this.avatarImage, viewModelImageGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when its content already
            // matches, which stops the watcher's write-back from looping into another edit.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameEditText, viewModelNameGet);
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Only the after-change slot gets a listener; the before-change and on-change slots
            // are null.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.nameEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textChangedListener);
        }
    }

    /**
     * Runs after each edit of nameEditText: it reads the text as a string and stores it in the
     * current model's name LiveData, storing nothing when the model or that LiveData is null.
     */
    private androidx.databinding.InverseBindingListener textChangedListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name.getValue()
            //         is viewModel.name.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(nameEditText);
            // viewModel
            com.lornelin.feature.home.chat.livegroup.detail.GroupAvatarAndNameViewModel viewModel = LiveGroupDetailBinding2.this.viewModel;
            // viewModel.name != null
            boolean viewModelNameJavaLangObjectNull = false;
            // viewModel.name
            androidx.lifecycle.MutableLiveData<java.lang.String> viewModelName = null;
            // viewModel.name.setValue((java.lang.String) callbackArg_0)
            boolean viewModelNameSetValueCallbackArg0 = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelName = viewModel.getNameLiveData();
                viewModelNameJavaLangObjectNull = (viewModelName) != (null);
                if (viewModelNameJavaLangObjectNull) {


                    viewModelNameSetValueCallbackArg0 = true;
                }
            }
            if (viewModelNameSetValueCallbackArg0) {
                // This set fires the name change callback (bit 0x2), so the field is rebound to
                // the value it already shows.
                viewModelName.setValue(((java.lang.String) callbackArg_0));
            }
        }
    };
}
