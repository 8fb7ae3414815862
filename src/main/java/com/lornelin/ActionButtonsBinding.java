/*
 * Binds an ErrorViewModel held in state to four views: a title text, a message text, an icon image
 * and a retry button whose click runs the model's action. Six observables read from the model are
 * each registered under a local field id from 0 to 5, and a change to one of them sets its own
 * dirty bit through onFieldChange. setState sets bit 0x40 and invalidateAll sets bit 0x80, and
 * each then requests a rebind that ends in executeBindings. That pass takes and clears the bits
 * under the lock, re-reads only the observables its masks select, re-registers them and pushes
 * their values into the views. The retry button's listener routes back to this object through
 * ItemClickListener with callback id 1, so a click arrives at onItemClick.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.state.ErrorViewModel;

/**
 * Dirty bits 0x1 to 0x20 follow local field ids 0 to 5 in the order of onFieldChange, 0x40 marks a
 * new state and 0x80 a full invalidation. Every mask in executeBindings is one observable's bit
 * ORed with 0xc0.
 */
public class ActionButtonsBinding extends StateBinding implements ItemClickListener.ItemClickCallback {

    public ActionButtonsBinding(
            DataBindingComponent bindingComponent,
            View[] roots) {
        // With sIncludes and sViewsWithIds both null, mapBindings collects no included layouts and
        // no views found only by id into the four view slots.
        this(bindingComponent, roots,
                 mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private ActionButtonsBinding(
            final DataBindingComponent bindingComponent,
            View[] roots,
            Object[] bindings) {
        // 6 is the number of local field ids given to the base class, one per case of
        // onFieldChange. The four views come from slots 2, 0, 3 and 1 of the mapped array.
        super(bindingComponent, roots[0], 6
                , (TextView) bindings[2]
                , (ImageView) bindings[0]
                , (Button) bindings[3]
                , (TextView) bindings[1]
                );
        // The mapping step found these views by their tags, so the tags are cleared once the views
        // are held in fields.
        this.messageText.setTag(null);
        this.iconImage.setTag(null);
        this.retryButton.setTag(null);
        this.titleText.setTag(null);
        setRootTag(roots);
        // listeners
        mCallback = new ItemClickListener(this, 1);
        // The full invalidation makes the first pass read every observable and attach mCallback to
        // the retry button.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Assigning instead of ORing replaces the field's initial all-ones value. 0x80
                // alone matches every mask below, so the next pass refreshes every view.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a change that arrived after the
            // last pass cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns true only for a whole-object change (fieldId 0) in one of the six registered
        // slots. Any other slot id returns false, so the base class ignores it.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleVisibility((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEnabled((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeIconVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeButtonEnabled((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler sets the bit of the slot it is called for. By the registrations in
     * executeBindings, slot 0 holds getActionTitleRes, 1 getTitle, 2 getActionVisible, 3
     * getDrawableRes, 4 getDrawableVisible and 5 getDescription.
     */
    private boolean onChangeTitleVisibility(ObservableInt TitleVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEnabled(ObservableBoolean Enabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIconVisibility(ObservableInt IconVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonEnabled(ObservableBoolean ButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Reading and zeroing the flags in one locked step means a change that lands during this
        // pass sets fresh bits and causes another pass, instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when state or an observable is null: the texts get null, the
        // resources get id 0 and both visibility flags get false.
        String titleState = null;
        int drawableResState = 0;
        ErrorViewModel state = this.state;
        boolean iconVisibilityState = false;
        int actionTitleResState = 0;
        boolean actionVisibleState = false;
        String descriptionState = null;

        // 0xff covers all eight bits, so every read is skipped when no bit is set.
        if ((dirtyFlags & 0xffL) != 0) {

            if ((dirtyFlags & 0xc1L) != 0) {
                    ObservableInt actionTitleRes = null;
                    if (state != null) {
                        // read state.actionTitleRes
                        actionTitleRes = state.getActionTitleRes();
                    }
                    // Registering on each read moves slot 0's listener to the current state's
                    // observable, so later changes come back through onFieldChange. With a null
                    // state, null is registered.
                    updateRegistration(0, actionTitleRes);
                    if (actionTitleRes != null) {
                        actionTitleResState = actionTitleRes.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                    ObservableField<String> title = null;
                    if (state != null) {
                        // read state.title
                        title = state.getTitle();
                    }
                    updateRegistration(1, title);
                    if (title != null) {
                        titleState = title.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                    ObservableBoolean actionVisible = null;
                    if (state != null) {
                        // read state.actionVisible
                        actionVisible = state.getActionVisible();
                    }
                    updateRegistration(2, actionVisible);
                    if (actionVisible != null) {
                        actionVisibleState = actionVisible.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                    ObservableInt drawableRes = null;
                    if (state != null) {
                        // read state.drawableRes
                        drawableRes = state.getDrawableRes();
                    }
                    updateRegistration(3, drawableRes);
                    if (drawableRes != null) {
                        drawableResState = drawableRes.get();
                    }
            }
            // For example, a change of the drawableVisible observable sets only 0x10. Of these
            // blocks only the 0xd0 one runs, so only the icon's visibility is rewritten.
            if ((dirtyFlags & 0xd0L) != 0) {
                    ObservableBoolean drawableVisible = null;
                    if (state != null) {
                        // read state.drawableVisible
                        drawableVisible = state.getDrawableVisible();
                    }
                    updateRegistration(4, drawableVisible);
                    if (drawableVisible != null) {
                        iconVisibilityState = drawableVisible.get();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                    ObservableField<String> description = null;
                    if (state != null) {
                        // read state.description
                        description = state.getDescription();
                    }
                    updateRegistration(5, description);
                    if (description != null) {
                        descriptionState = description.get();
                    }
            }
        }
        // A view is written only when its own mask hits, so a view not tied to a changed
        // observable keeps its current value.
        if ((dirtyFlags & 0xe0L) != 0) {
            this.messageText.setText(descriptionState);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            ViewKt.setImageDrawableResource(this.iconImage, drawableResState);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            ViewKt.setIsVisible(this.iconImage, iconVisibilityState);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            TextViewKt.setTextResource(this.retryButton, actionTitleResState);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            ViewKt.setIsVisible(this.retryButton, actionVisibleState);
        }
        // The click listener depends on no observable and is attached only on a full invalidation.
        if ((dirtyFlags & 0x80L) != 0) {
            this.retryButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            this.titleText.setText(titleState);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onItemClick(int position,android.view.View callbackArg_0){
        // Position and view are ignored. With no state set a click does nothing; otherwise it runs
        // the model's invokeAction.
        boolean stateNulljavaLangObjectNull2 = false;
        ErrorViewModel state = this.state;

        stateNulljavaLangObjectNull2 = (state) != (null);
        if (stateNulljavaLangObjectNull2) {
            state.invokeAction();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public void setState(@androidx.annotation.Nullable ErrorViewModel State) {
        // 0x40 matches all six observable masks but not the listener-only 0x80 test, so a new
        // state re-reads and re-registers every observable. 15 is also the only variable id that
        // setVariable accepts.
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false, so the caller can tell that this binding has no
        // such variable.
        boolean variableSet = true;
        // 15 is the id of the state variable
        if (15 == variableId) {
            setState((ErrorViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
    /**
     * Created once in the constructor and reused by every bind that attaches it.
     */
    private final View.OnClickListener mCallback;
    /**
     * Both are null because this layout has no included layouts and no views mapped by id only.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
}
