/*
 * Shows a label and a second text line in a LinearLayout, driven by four variables: two Booleans,
 * a CharSequence and a String. Each setter stores a value, sets one dirty bit, notifies its
 * property id and requests a rebind. executeBindings snapshots the bits and updates only the views
 * whose mask is hit. Bit 4 is the full invalidation and is part of every mask.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ExpandableTextBinding extends ValueTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout container;
    @NonNull
    private final android.widget.TextView label4;
    // all bits set so that every binding runs on the first pass
    // flag 0 updated secondFlag
    private long pendingFlags = -1L;

    public ExpandableTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots, all found by tag: 0 is the container, 1 is the label handed to the
        // superclass, and 2 is label4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpandableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView)bindings[1] );
        container = (LinearLayout) bindings[0];
        container.setTag(null);
        this.label4 = (TextView) bindings[2];
        this.label4.setTag(null);
        // label is the superclass field filled from slot 1, so its tag is cleared here along with
        // the tags of the two local views.
        label.setTag(null);
        setRootTag(root);
        invalidateAll();
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the bits under one lock means a setter that runs during this pass
        // keeps its bit for the next one.
        Boolean secondFlag;        CharSequence charSequenceValue;        String stringValue;        Boolean firstFlag;        boolean labelGetIsVisible = false;        int labelAndroidColorWhite = 0;        synchronized (this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        secondFlag = this.secondFlag;
        charSequenceValue = this.charSequenceValue;

        stringValue = this.stringValue;
        firstFlag = this.firstFlag;
        // Bit 0 or bit 4 recomputes the label color from secondFlag. safeUnbox turns null into
        // false, so a null flag picks semi_transparent_white and true picks white.
        if ((dirtyFlags & 0b10001L) != 0) {
            if (ViewDataBinding.safeUnbox(secondFlag)) {
                    dirtyFlags |= 0b1000000L;
            }
            else {
                    dirtyFlags |= 0b100000L;
            }
            if(ViewDataBinding.safeUnbox(secondFlag)) {
                labelAndroidColorWhite = getColorFromResource(this.label, R.color.white);
            }
            else {
                labelAndroidColorWhite = getColorFromResource(this.label, R.color.semi_transparent_white);
            }
        }

        if ((dirtyFlags & 0b11000L) != 0) {
                    // Bit 3 or bit 4 reads firstFlag. Null unboxes to false, so label4 is hidden
                    // until a true value arrives.
                    labelGetIsVisible = ViewDataBinding.safeUnbox(firstFlag);
        }

        // Example: setStringValue sets 0b100. 0b100 & 0b10100 is nonzero, so label4's text is set,
        // while 0b100 & 0b10001 is zero, so the label color is left as it was.
        if ((dirtyFlags & 0b10100L) != 0) {
            TextViewBindingAdapter.setText(this.label4, stringValue);
        }
        if ((dirtyFlags & 0b11000L) != 0) {
            ViewKt.setIsVisible(this.label4, labelGetIsVisible);
        }
        if ((dirtyFlags & 0b10010L) != 0) {
            TextViewBindingAdapter.setText(this.label, charSequenceValue);
        }
        // The color was computed under the same 0b10001 mask, so the value applied here is always
        // the one computed in this pass.
        if ((dirtyFlags & 0b10001L) != 0) {
            this.label.setTextColor(labelAndroidColorWhite);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 4, which every mask in executeBindings contains, so all four view
            // updates run.
            pendingFlags = 0b10000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 4, 11, 12 and 5 map to the four setters. An unknown id returns false and changes
        // nothing, and a value of the wrong type fails its cast.
        if (4 == variableId) {
            setFirstFlag((Boolean) variable);
        }
        else if (11 == variableId) {
            setCharSequenceValue((CharSequence) variable);
        }
        else if (12 == variableId) {
            setStringValue((String) variable);
        }
        else if (5 == variableId) {
            setSecondFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFirstFlag(@Nullable Boolean FirstFlag) {
        this.secondFlag = FirstFlag;
        synchronized(this) {
            // Bit 0 feeds the label color mask 0b10001.
            pendingFlags |= 0b0000000000001L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setSecondFlag(@Nullable Boolean SecondFlag) {
        this.firstFlag = SecondFlag;
        synchronized(this) {
            // Bit 3 feeds label4's visibility mask 0b11000.
            pendingFlags |= 0b0000000001000L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setCharSequenceValue(@Nullable CharSequence CharSequenceValue) {
        this.charSequenceValue = CharSequenceValue;
        synchronized(this) {
            // Bit 1 feeds the label text mask 0b10010.
            pendingFlags |= 0b0000000000010L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setStringValue(@Nullable String StringValue) {
        this.stringValue = StringValue;
        synchronized(this) {
            // Bit 2 feeds label4's text mask 0b10100.
            pendingFlags |= 0b0000000000100L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

}
