/*
 * Keeps a forward-recipient row in sync with its view model: six observables from the view model
 * each feed one view property, and tapping the close button reports a selection back to the model.
 * onFieldChange only sets bits in dirtyFlags, and executeBindings later snapshots them, re-reads
 * just the flagged observables and writes their views. View names do not match their sources:
 * title shows the secondary text, subtitle the detail text and description the title text.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.chat.share.forward.ForwardRecipientViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

/**
 * Binds a ForwardRecipientViewModel to an icon, three text views and a close button. Work is tracked
 * in dirtyFlags: bits 0x1 to 0x20 are observable slots 0 to 5, 0x40 is a new view model, and 0x80
 * is a full invalidate.
 */
public class ChatShareItemBinding extends ShareDialogBinding implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // mapBindings puts the view with this id at bindings[6], which the constructor hands to
        // the superclass as its Guideline.
        sViewsWithIds.put(R.id.second_keyline, 6);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final View.OnClickListener clickListener;
    /**
     * Starts with every bit set; the constructor then narrows it to the full-invalidate bit 0x80
     * through invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ChatShareItemBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot) {
        // The 7 is the number of entries mapBindings fills: the root, five bound views and the
        // keyline guideline.
        this(component, viewRoot, ViewDataBinding.mapBindings(component, viewRoot, 7, sIncludes, sViewsWithIds));
    }

    private ChatShareItemBinding(@NonNull DataBindingComponent component, @NonNull View viewRoot, @Nullable Object[] bindings) {
        // Declares 6 observable slots, matching the six cases in onFieldChange; the index order
        // here is what ties each mapped view to its superclass field.
        super(component, viewRoot, 6, (ImageView) bindings[1], (TextView) bindings[5], (Guideline) bindings[6], (ImageButton) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        icon.setTag(null);
        title.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        closeButton.setTag(null);
        subtitle.setTag(null);
        description.setTag(null);

        setRootTag(viewRoot);
        // One listener serves the close button for the binding's life and calls back into
        // onItemClick.
        clickListener = new ItemClickListener(this, 1);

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
        // 15 is the only variable id accepted; any other id returns false and leaves the view
        // model alone, and a value of the wrong type fails at the cast.
        if (15 != variableId) {
            return false;
        }

        setShareViewModel((ForwardRecipientViewModel) variable);

        return true;
    }

    @Override
    public void setShareViewModel(@Nullable ForwardRecipientViewModel shareViewModel) {
        // The field is written before the bit is set, so the pass scheduled by requestRebind sees
        // the new model; 0x40 is in every read mask, so all six observables are re-read and
        // re-registered.
        this.mViewModel = shareViewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assignment rather than OR: pending slot bits can be dropped because 0x80 appears in
            // every mask in executeBindings.
            dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration in executeBindings, so the
        // cases here must match that numbering.
        switch (localFieldId) {
            case 0:
                return onChangeName((ObservableField<CharSequence>) object, fieldId);
            case 1:
                return onChangeLabel((ObservableField<CharSequence>) object, fieldId);
            case 2:
                return onChangeDetailVisible((ObservableBoolean) object, fieldId);
            case 3:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 4:
                return onChangeDetail((ObservableField<CharSequence>) object, fieldId);
            case 5:
                return onChangeActionVisible((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeName(@NonNull ObservableField<CharSequence> observable, int fieldId) {
        // Only fieldId 0 marks the slot dirty and returns true; any other field id returns false
        // and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeLabel(@NonNull ObservableField<CharSequence> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetailVisible(@NonNull ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeTitle(@NonNull ObservableField<String> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeDetail(@NonNull ObservableField<CharSequence> observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeActionVisible(@NonNull ObservableBoolean observable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a change that lands while views are being
        // written sets a fresh bit for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Each value keeps this default unless its block runs; with a null view model or
        // observable the texts become null and both visibility flags become true, the negation of
        // false.
        String titleString = null;
        boolean subtitleVisible = false;
        CharSequence detailTextObservableString = null;
        boolean titleVisible = false;
        CharSequence nameObservableString = null;
        CharSequence secondaryTextObservableString = null;
        ForwardRecipientViewModel viewModel = this.mViewModel;

        if ((0xFFL & dirtyFlags) != 0) {
            // Example: if only the title text observable fired, dirtyFlags is 0x1; 0x1 & 0xC1 is
            // nonzero so this block runs, while 0x1 & 0xC2 through 0xE0 is zero and the other five
            // observables are neither read nor re-registered.
            if ((dirtyFlags & 0xC1L) != 0) {
                ObservableField<CharSequence> titleTextObservable = null;
                if (viewModel != null) {
                    titleTextObservable = viewModel.getTitleTextObservable();
                }
                // Re-registering keeps slot 0 pointing at the current model's observable, so its
                // later changes come back as localFieldId 0; a null observable releases the slot.
                updateRegistration(0, titleTextObservable);

                if (titleTextObservable != null) {
                    nameObservableString = titleTextObservable.get();
                }
            }
            if ((dirtyFlags & 0xC2L) != 0) {
                ObservableField<CharSequence> detailTextObservable = null;
                if (viewModel != null) {
                    detailTextObservable = viewModel.getDetailTextObservable();
                }
                updateRegistration(1, detailTextObservable);

                if (detailTextObservable != null) {
                    detailTextObservableString = detailTextObservable.get();
                }
            }
            if ((dirtyFlags & 0xC4L) != 0) {
                ObservableBoolean secondaryEmptyObservable = null;
                if (viewModel != null) {
                    secondaryEmptyObservable = viewModel.getSecondaryEmptyObservable();
                }
                updateRegistration(2, secondaryEmptyObservable);

                boolean secondaryEmptyObservableBoolean = false;
                if (secondaryEmptyObservable != null) {
                    secondaryEmptyObservableBoolean = secondaryEmptyObservable.get();
                }
                // The title view is shown only while the secondary-empty flag is false.
                titleVisible = !secondaryEmptyObservableBoolean;
            }
            if ((dirtyFlags & 0xC8L) != 0) {
                ObservableField<String> iconUrlObservable = null;
                if (viewModel != null) {
                    iconUrlObservable = viewModel.getIconUrlObservable();
                }
                updateRegistration(3, iconUrlObservable);

                if (iconUrlObservable != null) {
                    titleString = iconUrlObservable.get();
                }
            }
            if ((dirtyFlags & 0xD0L) != 0) {
                ObservableField<CharSequence> secondaryTextObservable = null;
                if (viewModel != null) {
                    secondaryTextObservable = viewModel.getSecondaryTextObservable();
                }
                updateRegistration(4, secondaryTextObservable);

                if (secondaryTextObservable != null) {
                    secondaryTextObservableString = secondaryTextObservable.get();
                }
            }
            if ((dirtyFlags & 0xE0L) != 0) {
                ObservableBoolean detailEmptyObservable = null;
                if (viewModel != null) {
                    detailEmptyObservable = viewModel.getDetailEmptyObservable();
                }
                updateRegistration(5, detailEmptyObservable);

                boolean detailEmptyObservableBoolean = false;
                if (detailEmptyObservable != null) {
                    detailEmptyObservableBoolean = detailEmptyObservable.get();
                }
                // The subtitle view is shown only while the detail-empty flag is false.
                subtitleVisible = !detailEmptyObservableBoolean;
            }
        }

        // Each write below uses the same mask as the block that computed its value, so a view is
        // only touched in a pass that read a fresh value for it.
        if ((dirtyFlags & 0xC8L) != 0) {
            // The icon URL observable's string goes to loadImage for the icon.
            ImageViewKt.loadImage(icon, titleString, null);
        }
        if ((dirtyFlags & 0xD0L) != 0) {
            TextViewBindingAdapter.setText(title, secondaryTextObservableString);
        }
        if ((dirtyFlags & 0xC4L) != 0) {
            ViewKt.setIsVisible(title, titleVisible);
        }
        // Only the full-invalidate bit attaches the listener, since the listener object never
        // changes; a new view model alone does not reattach it.
        if ((dirtyFlags & 0x80L) != 0) {
            closeButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xC2L) != 0) {
            TextViewBindingAdapter.setText(subtitle, detailTextObservableString);
        }
        if ((dirtyFlags & 0xE0L) != 0) {
            ViewKt.setIsVisible(subtitle, subtitleVisible);
        }
        if ((dirtyFlags & 0xC1L) != 0) {
            TextViewBindingAdapter.setText(description, nameObservableString);
        }
    }

    @Override
    public final void onItemClick(int position, View view) {
        // The view model is read at click time, so a click after setShareViewModel(null) does
        // nothing; position and view are unused.
        ForwardRecipientViewModel root = this.mViewModel;
        if (root != null) {
            root.notifySelected();
        }
    }
}
