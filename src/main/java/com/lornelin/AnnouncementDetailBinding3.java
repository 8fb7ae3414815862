/*
 * Binds an announcement item view model to three text views inside a linear container, and keeps
 * each text in step with one observable field of the view model. Setting the view model, or a
 * change in any of the three observed fields, raises a bit in mDirtyFlags and asks for a rebind.
 * executeBindings later takes and clears those bits under the lock. It then re-reads only the
 * affected fields, re-registers listeners on them and pushes the values into the views. Bit 1
 * tracks the date text, bit 2 the author name, bit 4 the title, bit 8 the view model itself and
 * bit 16 a full invalidation.
 */
package com.lornelin;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.chat.announcement.detail.AnnouncementItemViewModel;

public class AnnouncementDetailBinding3 extends AnnouncementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextView mBody;
    @NonNull
    private final LinearLayout mContainer;
    /**
     * Pending-change bitmask, read and written only inside synchronized blocks. It holds -1 only
     * until the constructor's invalidateAll replaces it with 16.
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView mTitle;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public AnnouncementDetailBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 4 slots. With no includes and no id map, slots 0 to 3 are the
        // container, mTitle, the base class's text view and mBody, as the private constructor
        // casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, AnnouncementDetailBinding3.sIncludes, AnnouncementDetailBinding3.sViewsWithIds));
    }

    private AnnouncementDetailBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching local ids 0, 1 and 2 in onFieldChange.
        super(bindingComponent, root, 3, (TextView) bindings[2]);
        this.mDirtyFlags = -1;
        // Clears the tag that identified this view to mapBindings, so it reads as an ordinary view
        // from now on.
        this.mTextView.setTag(null);
        this.mContainer = (LinearLayout) bindings[0];
        this.mContainer.setTag(null);
        this.mTitle = (TextView) bindings[1];
        this.mTitle.setTag(null);
        this.mBody = (TextView) bindings[3];
        this.mBody.setTag(null);
        setRootTag(root);
        // Starts with every binding pending, so the first executeBindings fills all three texts
        // even before a view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. Bit 16 alone matches every mask in executeBindings (31, 25,
            // 26, 28), so all three texts are re-read.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 15 is the only variable id this binding accepts. With id 15, an object of another type
        // fails the cast.
        if (15 == variableId) {
            setViewModel((AnnouncementItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AnnouncementItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of masks 25, 26 and 28, so a new view model forces all three fields to
            // be fetched again and the listeners to move to the new model's fields.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the updateRegistration calls in executeBindings: 0 is the date text
        // field, 1 the author name field and 2 the title field. Any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeBody((ObservableField<Spanned>) object, fieldId);
            case 1:
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2:
                return onChangeSubtitle((ObservableField<CharSequence>) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeBody(ObservableField<Spanned> ViewModelDateText, int fieldId) {
        // Only field id 0, a change of the whole observable, counts. Other property ids leave the
        // flags as they are and return false.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeTitle(ObservableField<String> ViewModelAuthorName, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeSubtitle(ObservableField<CharSequence> ViewModelTitle, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        Spanned viewModelDateTextGet;
        String viewModelAuthorNameGet;
        CharSequence viewModelTitleGet;
        synchronized (this) {
            // Taking a snapshot and zeroing under the lock means changes that arrive while the
            // views update set fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        ObservableField<Spanned> viewModelDateText = null;
        ObservableField<String> viewModelAuthorName = null;
        AnnouncementItemViewModel viewModel = this.mViewModel;
        ObservableField<CharSequence> viewModelTitle = null;
        Spanned viewModelDateTextGet2 = null;
        String viewModelAuthorName2 = null;
        CharSequence viewModelTitleGet2 = null;

        // 31 covers all five bits. With nothing dirty, every read and every view update is
        // skipped.
        if ((dirtyFlags & 31) != 0) {
            // 25 is 16 + 8 + 1, so the date text is re-read on full invalidation, a new view model
            // or a change of that field. Example: only the author name changed, so the flags are
            // 2, and 2 & 25 is 0, so this block is skipped.
            if ((dirtyFlags & 25) != 0) {
                if (viewModel != null) {
                    viewModelDateText = viewModel.getDateText();
                }
                // Registers the current field under local id 0, or drops the old listener when the
                // field is null, so the fields of a replaced view model stop triggering rebinds.
                updateRegistration(0, viewModelDateText);
                if (viewModelDateText != null) {
                    viewModelDateTextGet = viewModelDateText.get();
                } else {
                    viewModelDateTextGet = null;
                }
                viewModelDateTextGet2 = viewModelDateTextGet;
            }
            if ((dirtyFlags & 26) != 0) {
                if (viewModel != null) {
                    viewModelAuthorName = viewModel.getAuthorName();
                }
                updateRegistration(1, viewModelAuthorName);
                if (viewModelAuthorName != null) {
                    viewModelAuthorNameGet = viewModelAuthorName.get();
                } else {
                    viewModelAuthorNameGet = null;
                }
                viewModelAuthorName2 = viewModelAuthorNameGet;
            }
            if ((dirtyFlags & 28) != 0) {
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitle();
                }
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    viewModelTitleGet = viewModelTitle.get();
                } else {
                    viewModelTitleGet = null;
                }
                viewModelTitleGet2 = viewModelTitleGet;
            }
        }
        if ((dirtyFlags & 26) != 0) {
            // The base class's text view receives the author name. A null view model or field sets
            // null text.
            TextViewBindingAdapter.setText(this.mTextView, viewModelAuthorName2);
        }
        if ((dirtyFlags & 25) != 0) {
            // mTitle receives the date text and, below, mBody receives the title, each guarded by
            // the same mask that read it.
            TextViewBindingAdapter.setText(this.mTitle, viewModelDateTextGet2);
        }
        if ((dirtyFlags & 28) != 0) {
            TextViewBindingAdapter.setText(this.mBody, viewModelTitleGet2);
        }
    }
}
