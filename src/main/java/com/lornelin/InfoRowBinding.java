/*
 * Binds a ChoiceViewModel to a row of one icon and one label: three observables from the view
 * model set the icon's resource id, the label's text and the label's text appearance. Slots 0 to 2
 * own bits 0x1, 0x2 and 0x4, 0x8 marks a new view model and 0x10 a full invalidate. onFieldChange
 * only sets bits; executeBindings later reads and applies just the flagged values, and since 0x8
 * and 0x10 are in every mask, a new view model or invalidateAll refreshes all three.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.selector.ChoiceViewModel;

public class InfoRowBinding extends IconTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public InfoRowBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot) {
        // mapBindings fills three entries: the root layout at 0, the label at 1 and the icon at 2;
        // sViewsWithIds is null, so no view is looked up by id.
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 3, sIncludes, sViewsWithIds));
    }

    private InfoRowBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot, @Nullable Object[] bindings) {
        // The 3 is the observable slot count and must cover slots 0 to 2 used by onFieldChange and
        // updateRegistration.
        super(component, viewRoot, 3, (ImageView) bindings[2], (TextView) bindings[1]);

        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        icon.setTag(null);
        label.setTag(null);

        setRootTag(viewRoot);

        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 15 is the only variable id accepted; others return false without touching the view
        // model.
        if (15 != variableId) {
            return false;
        }

        setIconTextViewModel((ChoiceViewModel) variable);

        return true;
    }

    @Override
    public void setIconTextViewModel(@Nullable ChoiceViewModel iconTextViewModel) {
        this.mViewModel = iconTextViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the flags, since 0x10 alone already makes every block in
            // executeBindings run.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot names differ from their sources: slot 0 holds the text style and slot 2 the check
        // icon id, as registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onChangeTotal((ObservableInt) object, fieldId);
            case 1:
                return onChangeText((ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onChangeCount((ObservableInt) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeTotal(@NonNull ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(@NonNull ObservableField<CharSequence> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCount(@NonNull ObservableInt observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        int totalObservableInt = 0;
        CharSequence textObservableString = null;
        int countObservableInt = 0;
        ChoiceViewModel viewModel = this.mViewModel;

        if ((0x1FL & dirtyFlags) != 0) {
            // Example: after a text-style change only, dirtyFlags is 0x1, so only this block (mask
            // 0x19) runs and the label's appearance is reset while its text and the icon are left
            // alone.
            if ((dirtyFlags & 0x19L) != 0) {
                ObservableInt totalObservable = null;
                if (viewModel != null) {
                    // The text style lands in totalObservableInt and ends up in setTextAppearance.
                    totalObservable = viewModel.getTextStyle();
                }
                updateRegistration(0, totalObservable);

                if (totalObservable != null) {
                    totalObservableInt = totalObservable.get();
                }
            }
            if ((dirtyFlags & 0x1AL) != 0) {
                ObservableField<CharSequence> textObservable = null;
                if (viewModel != null) {
                    textObservable = viewModel.getTitleText();
                }
                updateRegistration(1, textObservable);

                if (textObservable != null) {
                    textObservableString = textObservable.get();
                }
            }
            if ((dirtyFlags & 0x1CL) != 0) {
                ObservableInt countObservable = null;
                if (viewModel != null) {
                    // The check icon id is held in countObservableInt and passed to
                    // setImageResourceId; with no view model or observable it stays 0.
                    countObservable = viewModel.getCheckIcon();
                }
                updateRegistration(2, countObservable);

                if (countObservable != null) {
                    countObservableInt = countObservable.get();
                }
            }
        }

        if ((dirtyFlags & 0x1CL) != 0) {
            ImageViewKt.setImageResourceId(icon, countObservableInt);
        }
        if ((dirtyFlags & 0x1AL) != 0) {
            TextViewBindingAdapter.setText(label, textObservableString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewKt.setTextAppearance(label, totalObservableInt);
        }
    }
}
