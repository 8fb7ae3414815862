/*
 * Binds the chat contact picker screen to a ChatContactsViewModel. Four LiveData booleans drive
 * the visibility of the title, the progress bar, the floating button and a container, a plain
 * getter gives the floating button its icon, and the view model is also handed to the included
 * search toolbar binding. Observed changes come back through onFieldChange, which routes each slot
 * to a handler that sets one dirty bit; setContactPickerViewModel adds 0x20 and invalidateAll sets
 * 0x40. executeBindings then rereads and rewrites only the values whose masks overlap the pending
 * bits, and every pass ends by flushing the toolbar binding.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.chat.contacts.picker.ChatContactsViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ContactPickerBinding2 extends ContactPickerBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Nine binding slots in all: the toolbar include goes into slot 6 under the view at slot
        // 1, and the two id-only views take slots 7 and 8, which the constructor passes to the
        // superclass.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1
                , new String[]{"view_filter_and_search_toolbar"}
                , new int[]{6}
                , new int[]{R.layout.view_filter_and_search_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.list_container, 8);
    }

    // views
    private final CoordinatorLayout coordinatorLayout;
    private final ContentLoadingProgressBar progressBar;
    // listeners
    private final View.OnClickListener clickListener;

    // dirty bits: 0x1-0x10 observed fields, 0x20 view model, 0x40 full rebind
    private long dirtyFlags = -1;

    public ContactPickerBinding2 (final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ContactPickerBinding2 (final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The 5 is the number of observed slots, 0 to 4, matching the cases in onFieldChange.
        super(bindingComponent, root, 5
                , (TextView) bindings[2]
                , (AppBarLayout) bindings[1]
                , (ConstraintLayout) bindings[7]
                , (SearchToolbarBinding) bindings[6]
                , (FrameLayout) bindings[8]
                , (FloatingActionButton) bindings[4]
                , (FrameLayout) bindings[3]
        );
        this.title.setTag(null);
        this.appBar.setTag(null);
        // Links the included toolbar binding to this one as its parent binding.
        setContainedBinding(this.filterAndSearchToolbar);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.progressBar = (ContentLoadingProgressBar) bindings[5];
        this.progressBar.setTag(null);
        this.floatingButton.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCache;
        synchronized (this) {
            dirtyFlagsCache = dirtyFlags;
            dirtyFlags = 0;
        }
        ChatContactsViewModel viewModelJava = mViewModel;
        int toolbarIconRes;
        boolean canProceed;
        boolean selectionNotEmpty;
        boolean canAddParticipants;
        boolean loading;

        // 0x7b covers every bit except 0x4, the toolbar bit, so a change reported only by the
        // toolbar reads no view model values and reaches only the final executeBindingsOn call.
        if ((dirtyFlagsCache & 0x7bL) != 0) {
            // Each read tests its own bit together with 0x60 (view model or full rebind). With a
            // null view model the LiveData is null, so the registration for that slot is cleared
            // and the value falls back to false.
            if ((dirtyFlagsCache & 0x61L) != 0) {
                // read canAddParticipants
                LiveData canAddParticipantsLiveData;
                if (viewModelJava != null) {
                    canAddParticipantsLiveData = viewModelJava.getCanAddParticipants();
                } else {
                    canAddParticipantsLiveData = null;
                }
                updateLiveDataRegistration(0, canAddParticipantsLiveData);
                canAddParticipants = ViewDataBinding.safeUnbox(canAddParticipantsLiveData != null ? (Boolean) canAddParticipantsLiveData.getValue() : null);
            } else {
                canAddParticipants = false;
            }
            // The icon comes from a plain getter, not an observable, so it is read again only when
            // the view model is set or on a full rebind; without a view model it is 0.
            toolbarIconRes = (dirtyFlagsCache & 0x60L) != 0 && viewModelJava != null ? viewModelJava.getToolbarIconRes() : 0;
            if ((dirtyFlagsCache & 0x62L) != 0) {
                // read canProceed
                LiveData<Boolean> canProceedLiveData;
                if (viewModelJava != null) {
                    canProceedLiveData = viewModelJava.getCanProceed();
                } else {
                    canProceedLiveData = null;
                }
                updateLiveDataRegistration(1, canProceedLiveData);
                canProceed = ViewDataBinding.safeUnbox(canProceedLiveData != null ? canProceedLiveData.getValue() : null);
            } else {
                canProceed = false;
            }
            if ((dirtyFlagsCache & 0x68L) != 0) {
                // read selectionEmpty
                LiveData<Boolean> selectionEmptyLiveData;
                if (viewModelJava != null) {
                    selectionEmptyLiveData = viewModelJava.getSelectionEmpty();
                } else {
                    selectionEmptyLiveData = null;
                }
                updateLiveDataRegistration(3, selectionEmptyLiveData);
                // The inner safeUnbox turns a missing value into false, so a null view model gives
                // selectionNotEmpty true, while a stored true gives false and setIsVisible gets
                // false for the container.
                selectionNotEmpty = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(selectionEmptyLiveData != null ? selectionEmptyLiveData.getValue() : null));
            } else {
                selectionNotEmpty = false;
            }
            if ((dirtyFlagsCache & 0x70L) != 0) {
                // read loading
                LiveData<Boolean> loadingLiveData;
                if (viewModelJava != null) {
                    loadingLiveData = viewModelJava.getLoading();
                } else {
                    loadingLiveData = null;
                }
                updateLiveDataRegistration(4, loadingLiveData);
                loading = ViewDataBinding.safeUnbox(loadingLiveData != null ? loadingLiveData.getValue() : null);
            } else {
                loading = false;
            }
        } else {
            loading = false;
            toolbarIconRes = 0;
            selectionNotEmpty = false;
            canAddParticipants = false;
            canProceed = false;
        }

        // Example: a loading change calls onChangeLoading, which sets 0x10. Of the masks, 0x10
        // matches only 0x70, so this pass reads and writes only the progress bar's visibility.
        if ((dirtyFlagsCache & 0x61L) != 0) {
            ViewKt.setIsVisible(this.title, canAddParticipants);
        }
        // The included toolbar gets the same view model on each view model change or full rebind.
        if ((dirtyFlagsCache & 0x60L) != 0) {
            this.filterAndSearchToolbar.setViewModel(viewModelJava);
            ImageViewKt.setImageResourceId(this.floatingButton, toolbarIconRes);
        }
        if ((dirtyFlagsCache & 0x70L) != 0) {
            ViewKt.setIsVisible(this.progressBar, loading);
        }
        if ((dirtyFlagsCache & 0x40L) != 0) {
            this.floatingButton.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlagsCache & 0x62L) != 0) {
            ViewKt.setIsVisible(this.floatingButton, canProceed);
        }
        if ((dirtyFlagsCache & 0x68L) != 0) {
            ViewKt.setIsVisible(this.container, selectionNotEmpty);
        }
        // Runs the toolbar's pending bindings on every pass, whatever bits were set here.
        ViewDataBinding.executeBindingsOn(this.filterAndSearchToolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here, even when this
        // binding's own flags are clear.
        if (filterAndSearchToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable (final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable accepted; any other id returns false and leaves the view
        // model unchanged.
        if (15 == variableId) {
            setContactPickerViewModel((ChatContactsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setContactPickerViewModel (final ChatContactsViewModel ContactPickerViewModel) {
        this.mViewModel = ContactPickerViewModel;
        synchronized (this) {
            // The OR keeps bits that are already pending. 0x20 is in every read and write mask
            // except the listener's, so a new view model refreshes all derived values without
            // attaching the listener again.
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask, so this one bit forces every read and write, including
                // attaching the click listener.
                dirtyFlags = 0x40L;
        }
        filterAndSearchToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner on lets the toolbar's LiveData be observed against the same lifecycle
        // as this binding.
        filterAndSearchToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void onItemClick(int position, View view) {
        final ChatContactsViewModel viewModel = this.mViewModel;
        final boolean hasViewModel = viewModel != null;
        if (hasViewModel) {
            viewModel.onPrimaryAction();
        }
    }
    /**
     * Each handler here accepts only field id 0, the whole-object change id, and sets one bit:
     * slot 0 sets 0x1, slot 1 sets 0x2, slot 2 sets 0x4, slot 3 sets 0x8 and slot 4 sets 0x10.
     * Returning true lets the base class request a rebind.
     */
    private boolean onChangeToolbar(SearchToolbarBinding toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCanAddParticipants(androidx.lifecycle.LiveData<Boolean> canAddParticipants, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCanProceed(LiveData<Boolean> canProceed, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoading(LiveData<Boolean> loading, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSelectionEmpty(LiveData<Boolean> selectionEmpty, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Slot numbers must match those passed to updateLiveDataRegistration in executeBindings;
        // an unlisted slot returns false, so no bit is set.
        switch (localFieldId) {
            case 0 :
                return onChangeCanAddParticipants((androidx.lifecycle.LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeCanProceed((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeToolbar((SearchToolbarBinding) object, fieldId);
            case 3 :
                return onChangeSelectionEmpty((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

}
