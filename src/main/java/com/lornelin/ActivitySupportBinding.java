/*
 * Keeps a four-field form and its view model in step in both directions. Four text inputs mirror
 * the model's first name, last name, email and message LiveData values, and a button shows the
 * model's loading flag and calls send() when clicked. Observer callbacks and setSupportViewModel
 * only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those
 * bits, and refreshes only the views whose bits are set. Text the user types travels back through
 * the four inverse listeners into the LiveData values, which then flag the field again; reading or
 * writing the flags always holds this binding's own monitor.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.lornelin.rightnurse.R;

/**
 * The binding is its own click callback, so the listener built in the constructor can pass clicks
 * on the button back to onItemClick.
 */
public class ActivitySupportBinding extends SupportFormBinding implements com.lornelin.be.listener.ItemClickListener.ItemClickCallback {
    /**
     * Null because the layout includes no nested layouts that would need bindings of their own.
     */
    private static final ViewDataBinding.IncludedLayouts innerIncludeLayoutIds = null;
    /**
     * Maps ids of views with no binding expression to slots 6 to 13, so mapBindings can find them
     * by id and fill those array positions; slots 0 to 5 hold the views that carry expressions.
     */
    private static final android.util.SparseIntArray innerViewsWithIds;

    static {
        android.util.SparseIntArray sparseIntArray = new android.util.SparseIntArray();
        innerViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.toolbar, 6);
        innerViewsWithIds.put(R.id.need_help, 7);
        innerViewsWithIds.put(R.id.need_help_detail, 8);
        innerViewsWithIds.put(R.id.first_name_layout, 9);
        innerViewsWithIds.put(R.id.last_name_layout, 10);
        innerViewsWithIds.put(R.id.email_layout, 11);
        innerViewsWithIds.put(R.id.message_layout, 12);
        innerViewsWithIds.put(R.id.required_fields_label, 13);
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Root view at slot 0, kept only so its tag can be cleared in the constructor.
     */
    private final android.widget.LinearLayout mboundView0;
    /**
     * Button at slot 5: it shows the loading state and carries the click listener.
     */
    private final com.nortaza.support.progressbutton.ProgressButton mboundView5;
    /**
     * Built once per binding and attached only on a full-rebind pass; onItemClick ignores its
     * source id of 1.
     */
    private final android.view.View.OnClickListener mCallback1;

    public ActivitySupportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 14 is the total slot count, 0 to 13, which sets the length of the array that mapBindings
        // returns.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, innerIncludeLayoutIds, innerViewsWithIds));
    }

    private ActivitySupportBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observer slots, matching localFieldId 0 to 4 in onFieldChange. The
        // superclass takes the typed views in its own parameter order, so the array indices are
        // not in sequence.
        super(bindingComponent, root, 5
                , (com.google.android.material.textfield.TextInputEditText) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[11]
                , (com.google.android.material.textfield.TextInputEditText) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[10]
                , (com.google.android.material.textfield.TextInputEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[12]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[13]
                , (androidx.appcompat.widget.Toolbar) bindings[6]
        );
        // Each view found by tag during mapBindings has its tag cleared once it is held in a
        // field.
        this.emailInput.setTag(null);
        this.firstNameInput.setTag(null);
        this.lastNameInput.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.nortaza.support.progressbutton.ProgressButton) bindings[5];
        this.mboundView5.setTag(null);
        this.messageInput.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.lornelin.be.listener.ItemClickListener(this, 1);
        // Replaces the all-ones starting value of the flags with the single full-rebind bit 0x40,
        // and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR. Bit 0x40 is part of every mask in
                // executeBindings, so any pending bit it discards would be covered anyway.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a recorded change that executeBindings has not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id leaves the binding unchanged and returns
        // false, so the caller knows the value was not taken.
        if (15 == variableId) {
            setSupportViewModel((com.lornelin.feature.shared.support.SupportEmailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSupportViewModel(com.lornelin.feature.shared.support.SupportEmailViewModel SupportViewModel) {
        this.mSupportViewModel = SupportViewModel;
        synchronized(this) {
            // Bit 0x20 is in every per-field mask, so a new model makes the next pass re-read all
            // five values and re-register every observer slot. The text watchers and the click
            // listener set up on the 0x40 pass stay in place.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that executeBindings passes to updateRegistration or
        // updateLiveDataRegistration. Each case must keep that same slot-to-property pairing, and
        // an unknown slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSupportViewModelIsLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeSupportViewModelMessage((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeSupportViewModelLastName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeSupportViewModelFirstName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeSupportViewModelEmail((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSupportViewModelIsLoading(androidx.databinding.ObservableBoolean SupportViewModelIsLoading, int fieldId) {
        // Only fieldId 0, a change to the whole value, sets bit 0x1. Any other field id reports no
        // change and schedules nothing; the four handlers below follow the same pattern with their
        // own bits.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupportViewModelMessage(androidx.lifecycle.MutableLiveData<java.lang.String> SupportViewModelMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupportViewModelLastName(androidx.lifecycle.MutableLiveData<java.lang.String> SupportViewModelLastName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Email maps to 0x10 and first name to 0x8, which is the reverse of the order the methods
     * appear in. Check each bit against the masks in executeBindings, not against the method
     * order.
     */
    private boolean onChangeSupportViewModelEmail(androidx.lifecycle.MutableLiveData<java.lang.String> SupportViewModelEmail, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSupportViewModelFirstName(androidx.lifecycle.MutableLiveData<java.lang.String> SupportViewModelFirstName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and zeroed in one locked step. A change that arrives during this pass
            // sets fresh bits and gets a pass of its own instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the model or a property is null: false for loading and null
        // for each text. A missing model therefore shows empty fields and a button that is not
        // loading.
        boolean supportViewModelIsLoadingGet = false;
        androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelMessage = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelLastName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelEmail = null;
        androidx.databinding.ObservableBoolean supportViewModelIsLoading = null;
        java.lang.String supportViewModelMessageGetValue = null;
        com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;
        java.lang.String supportViewModelLastNameGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelFirstName = null;
        java.lang.String supportViewModelEmailGetValue = null;
        java.lang.String supportViewModelFirstNameGetValue = null;

        // 0x7f covers every bit, so the reads below are skipped only when nothing is pending.
        if ((dirtyFlags & 0x7fL) != 0) {


                // Mask 0x61 is loading bit 0x1 | model bit 0x20 | full bit 0x40. For example, if a
                // message change set only 0x2, then 0x2 & 0x61 is 0 and this block is skipped,
                // while 0x2 & 0x62 is 2, so only the message is read.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (supportViewModel != null) {
                            // read supportViewModel.isLoading
                            supportViewModelIsLoading = supportViewModel.getLoading();
                        }
                        // Points slot 0 at the model's current ObservableBoolean, so the observer
                        // moves when the model is swapped; given null, the slot is unregistered.
                        updateRegistration(0, supportViewModelIsLoading);


                        if (supportViewModelIsLoading != null) {
                            // read supportViewModel.isLoading.get()
                            supportViewModelIsLoadingGet = supportViewModelIsLoading.get();
                        }
                }


                if ((dirtyFlags & 0x62L) != 0) {

                        if (supportViewModel != null) {
                            // read supportViewModel.message
                            supportViewModelMessage = supportViewModel.getMessage();
                        }
                        // LiveData properties use updateLiveDataRegistration. Slot numbers 1 to 4
                        // here must stay paired with the cases in onFieldChange.
                        updateLiveDataRegistration(1, supportViewModelMessage);


                        if (supportViewModelMessage != null) {
                            // read supportViewModel.message.getValue()
                            supportViewModelMessageGetValue = supportViewModelMessage.getValue();
                        }
                }
                if ((dirtyFlags & 0x64L) != 0) {

                        if (supportViewModel != null) {
                            // read supportViewModel.lastName
                            supportViewModelLastName = supportViewModel.getLastName();
                        }
                        updateLiveDataRegistration(2, supportViewModelLastName);


                        if (supportViewModelLastName != null) {
                            // read supportViewModel.lastName.getValue()
                            supportViewModelLastNameGetValue = supportViewModelLastName.getValue();
                        }
                }
                if ((dirtyFlags & 0x68L) != 0) {

                        if (supportViewModel != null) {
                            // read supportViewModel.firstName
                            supportViewModelFirstName = supportViewModel.getFirstName();
                        }
                        updateLiveDataRegistration(3, supportViewModelFirstName);


                        if (supportViewModelFirstName != null) {
                            // read supportViewModel.firstName.getValue()
                            supportViewModelFirstNameGetValue = supportViewModelFirstName.getValue();
                        }
                }
                if ((dirtyFlags & 0x70L) != 0) {

                        if (supportViewModel != null) {
                            // read supportViewModel.email
                            supportViewModelEmail = supportViewModel.getEmail();
                        }
                        updateLiveDataRegistration(4, supportViewModelEmail);


                        if (supportViewModelEmail != null) {
                            // read supportViewModel.email.getValue()
                            supportViewModelEmailGetValue = supportViewModelEmail.getValue();
                        }
                }
        }

        // Writes run only for flagged fields. The text adapter returns early when the new text
        // equals what is already shown, so echoing back a value the user just typed does not reset
        // the field.
        if ((dirtyFlags & 0x70L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailInput, supportViewModelEmailGetValue);
        }
        // Watchers and the click listener are attached only on a full rebind, not on a model swap
        // (0x20). Each one reads mSupportViewModel when it fires, so it follows whichever model is
        // current without being attached again.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, emailEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, firstNameEdittextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.lastNameInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, lastNameEdittextandroidTextAttrChanged);
            this.mboundView5.setOnClickListener(mCallback1);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.messageInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, messageEdittextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstNameInput, supportViewModelFirstNameGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastNameInput, supportViewModelLastNameGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.mboundView5.setLoading(supportViewModelIsLoadingGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageInput, supportViewModelMessageGetValue);
        }
    }
    /**
     * Fires after each text change in the email field and copies the field's text into the model's
     * email LiveData. The LiveData observer then flags bit 0x10, and the next pass finds the same
     * text already shown. If the model or its email LiveData is null, nothing is stored.
     */
    private InverseBindingListener emailEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of supportViewModel.email.getValue()
            //         is supportViewModel.email.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(emailInput);
            // supportViewModel.email
            androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelEmail = null;
            // supportViewModel != null
            boolean supportViewModelJavaLangObjectNull = false;
            // supportViewModel
            com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;



            // The model is read when the listener fires, not captured at bind time, so a later
            // setSupportViewModel sends edits to the new model.
            supportViewModelJavaLangObjectNull = (supportViewModel) != (null);
            if (supportViewModelJavaLangObjectNull) {




                supportViewModelEmail = supportViewModel.getEmail();

                // supportViewModel.email != null
                boolean supportViewModelEmailJavaLangObjectNull = false;
                supportViewModelEmailJavaLangObjectNull = (supportViewModelEmail) != (null);
                if (supportViewModelEmailJavaLangObjectNull) {




                    // setValue is LiveData's main-thread setter, which matches the UI thread that
                    // text-change callbacks run on.
                    supportViewModelEmail.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the email listener, for the first-name field and its LiveData (dirty bit 0x8).
     */
    private InverseBindingListener firstNameEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of supportViewModel.firstName.getValue()
            //         is supportViewModel.firstName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstNameInput);
            // supportViewModel.firstName
            androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelFirstName = null;
            // supportViewModel != null
            boolean supportViewModelJavaLangObjectNull = false;
            // supportViewModel
            com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;



            supportViewModelJavaLangObjectNull = (supportViewModel) != (null);
            if (supportViewModelJavaLangObjectNull) {




                supportViewModelFirstName = supportViewModel.getFirstName();

                // supportViewModel.firstName != null
                boolean supportViewModelFirstNameJavaLangObjectNull = false;
                supportViewModelFirstNameJavaLangObjectNull = (supportViewModelFirstName) != (null);
                if (supportViewModelFirstNameJavaLangObjectNull) {




                    supportViewModelFirstName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow, for the last-name field and its LiveData (dirty bit 0x4).
     */
    private InverseBindingListener lastNameEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of supportViewModel.lastName.getValue()
            //         is supportViewModel.lastName.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(lastNameInput);
            // supportViewModel.lastName
            androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelLastName = null;
            // supportViewModel != null
            boolean supportViewModelJavaLangObjectNull = false;
            // supportViewModel
            com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;



            supportViewModelJavaLangObjectNull = (supportViewModel) != (null);
            if (supportViewModelJavaLangObjectNull) {




                supportViewModelLastName = supportViewModel.getLastName();

                // supportViewModel.lastName != null
                boolean supportViewModelLastNameJavaLangObjectNull = false;
                supportViewModelLastNameJavaLangObjectNull = (supportViewModelLastName) != (null);
                if (supportViewModelLastNameJavaLangObjectNull) {




                    supportViewModelLastName.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow, for the message field and its LiveData (dirty bit 0x2).
     */
    private InverseBindingListener messageEdittextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of supportViewModel.message.getValue()
            //         is supportViewModel.message.setValue((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(messageInput);
            // supportViewModel.message
            androidx.lifecycle.MutableLiveData<java.lang.String> supportViewModelMessage = null;
            // supportViewModel != null
            boolean supportViewModelJavaLangObjectNull = false;
            // supportViewModel
            com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;



            supportViewModelJavaLangObjectNull = (supportViewModel) != (null);
            if (supportViewModelJavaLangObjectNull) {




                supportViewModelMessage = supportViewModel.getMessage();

                // supportViewModel.message != null
                boolean supportViewModelMessageJavaLangObjectNull = false;
                supportViewModelMessageJavaLangObjectNull = (supportViewModelMessage) != (null);
                if (supportViewModelMessageJavaLangObjectNull) {




                    supportViewModelMessage.setValue(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // supportViewModel != null
        boolean supportViewModelJavaLangObjectNull = false;
        // supportViewModel
        com.lornelin.feature.shared.support.SupportEmailViewModel supportViewModel = mSupportViewModel;



        // The source id and the clicked view are both ignored. With no model set the click does
        // nothing; otherwise it runs the model's send().
        supportViewModelJavaLangObjectNull = (supportViewModel) != (null);
        if (supportViewModelJavaLangObjectNull) {


            supportViewModel.send();
        }
    }
}
