/*
 * Abstract binding for a single radio button row that carries a SelectableItem variable.
 */
package com.lornelin;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioChoiceBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton radioButton;

    /**
     * No setter or getter is declared here, so only subclasses and the package can read or write
     * it.
     */
    protected com.lornelin.feature.shared.selection.SelectableBaseAdapter.SelectableItem mChoice;

    protected RadioChoiceBinding(Object bindingComponent, View root, int localFieldCount, RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

}
