/*
 * Binds a PinSignUpViewModel held in pin to a PIN entry screen built around an IconInputLayout
 * inside a container with an info icon. The input's text is bound both ways to the model's pin
 * number, its hint comes from an ObservableInt, and a click on the container's icon opens the
 * model's dialog. The pin number and hint observables sit at local field ids 0 and 1 and set bits
 * 0x1 and 0x2 when they change; setPin sets 0x4 and invalidateAll sets 0x8. executeBindings clears
 * the bits, re-reads the selected observables and updates the input, and textWatcher writes each
 * edit back into the pin number.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.authentication.signup.contractor.pin.PinSignUpViewModel;
import com.lornelin.feature.shared.profile.update.input.IconInputLayout;
import com.lornelin.feature.shared.profile.update.input.IconInputLayoutContainer;
import com.lornelin.rightnurse.R;

/**
 * Mask 0xd re-reads the pin number and 0xe the hint, while bit 0x8 alone sets the icon, its click
 * listener and the text watcher.
 */
public class PinSignupBinding2 extends PinSignupBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // The title and terms views have ids but no expressions, so they are collected by id into
        // slots 3 and 4.
        VIEW_IDS.put(R.id.pin_title, 3);
        VIEW_IDS.put(R.id.terms, 4);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * This container, not the input itself, gets the info icon and the click listener.
     */
    private final IconInputLayoutContainer mboundView1;
    // listeners
    private final View.OnClickListener mCallback;
    // Inverse Binding Event Handlers
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        // The input's current text goes into the model's pin number with set; with no model or no
        // field the edit is dropped. The set notifies slot 0, which sets 0x1, and the next pass
        // writes the same value back through setEditTextValue.
        @Override
        public void onChange() {
            // Property: pin.pinNumber
            String callbackArg_0 = pinInput.getEditTextValue();
            // pin
            PinSignUpViewModel pin = PinSignupBinding2.this.pin;
            // pin != null
            if (pin != null) {
                // pin.pinNumber
                ObservableField<String> pinPinNumber = pin.getPinNumber();
                // pin.pinNumber = callbackArg_0
                if (pinPinNumber != null) {
                    pinPinNumber.set(callbackArg_0);
                }
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the id of the pin variable
        if (15 == variableId) {
            setPin((PinSignUpViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public PinSignupBinding2(
            DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root,
                 mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_IDS));
    }

    private PinSignupBinding2(
            final DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // The 2 local field ids match onFieldChange. The input comes from slot 2, and the title
        // and terms views from slots 3 and 4.
        super(bindingComponent, root, 2
                , (IconInputLayout) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                );
        // initialize binding root
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (IconInputLayoutContainer) bindings[1];
        this.mboundView1.setTag(null);
        this.pinInput.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x8 matches 0xd and 0xe as well as the one-time block, so the first pass fills
                // the hint and the value and wires up the icon and the watcher.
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
        // Returns true only for whole-object changes (fieldId 0) of the two registered
        // observables.
        switch (localFieldId) {
            case 0 :
                return onChangePin((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeHint((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangePin(ObservableField<String> Pin, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHint(ObservableInt Hint, int fieldId) {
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
        // These defaults apply when pin or an observable is null: null text and hint resource id
        // 0.
        String pinPinNumberGetValue = null;
        ObservableInt pinHint = null;
        ObservableField<String> pinPinNumber = null;
        int pinHintGet = 0;
        PinSignUpViewModel pin = this.pin;

        if ((dirtyFlags & 0xfL) != 0) {

            if ((dirtyFlags & 0xdL) != 0) {

                    if (pin != null) {
                        // read pin.pinNumber
                        pinPinNumber = pin.getPinNumber();
                    }
                    updateRegistration(0, pinPinNumber);

                    if (pinPinNumber != null) {
                        // read pin.pinNumber.get()
                        pinPinNumberGetValue = pinPinNumber.get();
                    }
            }
            // For example, a hint change sets 0x2. 0x2 & 0xe is nonzero but 0x2 & 0xd is zero, so
            // only setEditTextHint runs.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (pin != null) {
                        // read pin.hint
                        pinHint = pin.getHint();
                    }
                    updateRegistration(1, pinHint);

                    if (pinHint != null) {
                        // read pin.hint.get()
                        pinHintGet = pinHint.get();
                    }
            }
        }
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView1.setIcon(R.drawable.ic_info_24dp);
            this.mboundView1.setOnIconClickListener(mCallback);
            IconInputLayout.bindTextChanged(this.pinInput, textWatcher);
        }
        // The hint is applied before the value, and a new model runs both because 0x4 is in both
        // 0xd and 0xe.
        if ((dirtyFlags & 0xeL) != 0) {
            this.pinInput.setEditTextHint(pinHintGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.pinInput.setEditTextValue(pinPinNumberGetValue);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position,android.view.View callbackArg_0){
        // When a model is set, an icon click shows the model's dialog with the root view's
        // context; position and view are ignored.
        boolean pinNullJavaLangObjectNull = false;
        PinSignUpViewModel pin = this.pin;

        pinNullJavaLangObjectNull = (pin) != (null);
        if (pinNullJavaLangObjectNull) {
            pin.showDialog((getRoot().getContext()));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setPin(@androidx.annotation.Nullable PinSignUpViewModel Pin) {
        // Setting 0x4 selects both reads in executeBindings but not the one-time wiring. 15 is the
        // id that setVariable maps to this setter.
        this.pin = Pin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
}
