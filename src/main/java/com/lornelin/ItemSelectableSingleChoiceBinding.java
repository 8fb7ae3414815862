/*
 * Binds a single-choice option row to a ChoiceViewModel. Its checked ObservableBoolean drives the
 * radio button and its title text field fills the label. The dirty bits are 1 for checked, 2 for
 * text, 4 for a new view model and 8 for a full refresh. The masks are 13 (8|4|1) for the radio
 * button, 14 (8|4|2) for the label and 15 for either. executeBindings takes the bits under the
 * lock, reads and registers only what they cover, then writes the views.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.shared.selector.ChoiceViewModel;

public class ItemSelectableSingleChoiceBinding extends RadioOptionBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * There are no untagged views; the container, radio button and label are tagged slots 0 to 2.
     */
    private static final SparseIntArray viewsWithIds = null;
    private final RelativeLayout container;
    private long dirtyFlags = -1;

    public ItemSelectableSingleChoiceBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings
                (bindingComponent, root, 3, includes, viewsWithIds));
    }

    private ItemSelectableSingleChoiceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the checked boolean and 1 for the text field.
        super(bindingComponent, root, 2
            , (RadioButton) bindings[1]
            , (TextView) bindings[2]
            );
        this.container = (RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.radioButton.setTag(null);
        this.labelText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChoiceViewModel viewModel = this.viewModel;
        java.lang.CharSequence viewModelTextGet = null;
        boolean viewModelLoadingGet = false;

        // 15 covers all four bits; nothing is read when none is set.
        if ((dirtyFlags & 15L) != 0) {


            // 13 is 8|4|1: a full refresh, a new view model or a change to the checked value.
            if ((dirtyFlags & 13L) != 0) {
                androidx.databinding.ObservableBoolean viewModelLoading;

                    if (viewModel != null) {
                        // read viewModel.getLoading()
                        viewModelLoading = viewModel.getChecked();
                    } else {
                        viewModelLoading = null;
                    }
                // Moves observer slot 0 to the current boolean, or releases it when there is no
                // view model.
                updateRegistration(0, viewModelLoading);


                    // read viewModelLoading.get()
                    if (viewModelLoading != null) {
                        viewModelLoadingGet = viewModelLoading.get();
                    }
            }
            // 14 is 8|4|2: a full refresh, a new view model or a change to the title text.
            if ((dirtyFlags & 14L) != 0) {
                androidx.databinding.ObservableField<java.lang.CharSequence> viewModelText;

                    if (viewModel != null) {
                        // read viewModel.getText()
                        viewModelText = viewModel.getTitleText();
                    } else {
                        viewModelText = null;
                    }
                updateRegistration(1, viewModelText);


                    // read viewModelText.get()
                    if (viewModelText != null) {
                        viewModelTextGet = viewModelText.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 13L) != 0) {

            // With no view model the value is false, so the button is unchecked. The adapter only
            // calls setChecked when the state differs, which avoids firing check listeners for an
            // unchanged state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.radioButton, viewModelLoadingGet);
        }
        if ((dirtyFlags & 14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, viewModelTextGet);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is in both masks, so a full refresh rebinds the radio button and the label
            // together.
            this.dirtyFlags =  8 ;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this layout accepts; for any other id the method returns
        // false.
        if (15 == variableId) {
            setViewModel((ChoiceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChoiceViewModel ViewModel) {
        // The view model itself is not observed; bit 4 forces both of its fields to be read and
        // registered again.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The cases follow the updateRegistration slots: 0 is the checked boolean and 1 is the
        // text.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelText((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelLoading(androidx.databinding.ObservableBoolean ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks bit 1; any other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelText(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelText, int fieldId) {
        // Only fieldId 0 marks bit 2, which rebinds just the label.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

}
