/*
 * Binds an announcement item view model to three text views: the sender-name observable to the
 * title text, the date-text observable to the view held in mTextView, and an observable int to the
 * badge as a text resource. A change to an observable, or a call to setViewModel, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes a snapshot of the bits and clears
 * them. It re-reads and re-registers only the observables whose own bit, the view-model bit or the
 * full-refresh bit is set, and then writes just the views fed by those reads. The constructor ends
 * with invalidateAll, so the first pass reads and writes everything.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.chat.announcement.detail.AnnouncementItemViewModel2;
import com.lornelin.feature.shared.binding.TextViewKt;

public class AnnouncementDetailBinding2 extends AnnouncementDetailBinding {

    /**
     * Both are null because the layout has no included layouts and no views found only by id;
     * mapBindings finds all four views through their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Holds one bit per source, as listed in the flag mapping at the end: 0x1 title, 0x2 subtitle,
     * 0x4 count, 0x8 the view model and 0x10 full invalidation. Every read and write of it happens
     * under synchronized(this).
     */
    private long mDirtyFlags;
    @NonNull
    private final TextView badgeView;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView titleText;

    public AnnouncementDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots: index 0 is the root LinearLayout, 1 is the title, 2 is the
        // view the base class keeps as mTextView, and 3 is the badge.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AnnouncementDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding can register, which are local ids 0
        // to 2 in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[2]
            );
        this.mDirtyFlags = -1L;
        this.badgeView = (TextView) bindings[3];
        // The tags are cleared once the views are found, because they held only the binding
        // markers that mapBindings matched on.
        this.badgeView.setTag(null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.mTextView.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x10 rather than OR-ing it replaces any pending bits. 0x10 is part of
                // every mask in executeBindings (0x19, 0x1a and 0x1c), so the next pass refreshes
                // all three views.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any change is recorded that executeBindings has not yet consumed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than 15, which tells the caller that the variable does
        // not belong to this layout.
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((AnnouncementItemViewModel2) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable AnnouncementItemViewModel2 ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // The bit 0x8 is part of all three masks, so a new or null view model makes the next
            // pass re-read the title, the subtitle and the count.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot that executeBindings passed to updateRegistration: 0 for the
        // title field, 1 for the subtitle field and 2 for the count field.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeViewModelCount((ObservableInt) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle
, int fieldId) {
        // fieldId 0 means the observable itself changed. Only then is the title bit set, and
        // returning true makes the base class schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCount(ObservableInt ViewModelCount
, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String viewModelTitleGet = null;
        int viewModelCountGet = 0;
        String viewModelSubtitleGet = null;
        AnnouncementItemViewModel2 viewModel = mViewModel;
        ObservableInt viewModelCount = null;
        ObservableField<String> viewModelSubtitle = null;
        ObservableField<String> viewModelTitle = null;

        synchronized(this) {
            // The copy and the reset happen under the same lock, so a change that arrives during
            // the pass sets a fresh bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 is the title bit 0x1, plus the view-model bit 0x8, plus the full bit 0x10. For
            // example, a pass with only 0x2 (a subtitle change) skips this block.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        viewModelTitle = viewModel.getSenderName();
                    }
                // This runs even when viewModelTitle is null, so slot 0 stops listening to a field
                // that belonged to a previous view model.
                updateRegistration(0, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (viewModel != null) {
                        // The field is an ObservableInt, so viewModelCountGet stays 0 when either
                        // the view model or the field is null.
                        viewModelCount = viewModel.getPlaceholderTextRes();
                    }
                updateRegistration(2, viewModelCount);


                if (viewModelCount != null) {
                    // read viewModel.count.get()
                    viewModelCountGet = viewModelCount.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        viewModelSubtitle = viewModel.getDateText();
                    }
                updateRegistration(1, viewModelSubtitle);


                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }
            }
        }
        // The views are written only after all the reads, and each write uses the same mask as its
        // read, so a view is touched only when its own source, the view model or a full refresh is
        // involved.
        if ((dirtyFlags & 0x1cL) != 0) {
            TextViewKt.setTextResource(this.badgeView, viewModelCountGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTitleGet);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.mTextView, viewModelSubtitleGet);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.subtitle
        flag 2 (0x4L): viewModel.count
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
