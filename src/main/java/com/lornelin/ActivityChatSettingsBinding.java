/*
 * Binds the chat settings screen to a ChatSettingsViewModel: three of its observable fields fill
 * the avatar image, the chatTitle text and the subtitle text. Each cause of change has its own
 * dirty bit: 1, 2 and 4 for the three fields, 8 for a new view model and 16 for a full refresh.
 * setViewModel, invalidateAll and the field-change callbacks only set bits and request a rebind.
 * executeBindings then takes the bits, reads and re-registers just the affected fields, writes the
 * matching views and finally rebinds the stub's inflated layout.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lornelin.feature.home.chat.detail.settings.ChatSettingsViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.rightnurse.R;

public class ActivityChatSettingsBinding extends ChatSettingsBinding4 {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the ids of views that have no bound expressions to array slots 4 to 7, so mapBindings
     * can hand them to the base class.
     */
    private static final SparseIntArray viewsWithIds;
    private final TextView subtitleView;
    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with the
     * full-refresh bit 16.
     */
    private long dirtyFlags = -1;

    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.header, 4);
        viewsWithIds.put(R.id.toolbar, 5);
        viewsWithIds.put(R.id.state_layout, 6);
        viewsWithIds.put(R.id.chat_settings_stub, 7);
    }

    public ActivityChatSettingsBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the hierarchy into an 8-slot array: slots 0 to 3 are the tagged, bound
        // views and slots 4 to 7 come from viewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings
                (bindingComponent, root, 8, includes, viewsWithIds));
    }

    private ActivityChatSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 reserves observer slots 0 to 2, the localFieldId values that updateRegistration
        // and onFieldChange use below.
        super(bindingComponent, root, 3
            , (android.widget.ImageView) bindings[1]
            , new androidx.databinding.ViewStubProxy((android.view.ViewStub) bindings[7])
            , (android.widget.TextView) bindings[2]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.lornelin.feature.shared.StateLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        // Clears the tag that mapBindings used to find this view, once its slot has been taken.
        this.avatar.setTag(null);
        // Links the stub proxy to this binding so a layout inflated later gets a binding tied to
        // this one.
        this.chatSettingsStub.setContainingBinding(this);
        this.chatTitle.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.subtitleView = (android.widget.TextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);

        // Schedules the first full bind, so the views are filled even if no view model is ever
        // set.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ChatSettingsViewModel viewModel = this.viewModel;
        java.lang.CharSequence viewModelMessageGet = null;
        java.lang.String viewModelHintGet = null;
        java.lang.String viewModelTitleGet = null;

        // 31 covers all five bits; when none is set, no view-model field is read at all.
        if ((dirtyFlags & 31L) != 0) {


            // 25 is 16|8|1: a full refresh, a new view model or a change to the summary field.
            if ((dirtyFlags & 25L) != 0) {
                androidx.databinding.ObservableField<java.lang.CharSequence> viewModelMessage;

                    if (viewModel != null) {
                        // read viewModel.getMessage()
                        viewModelMessage = viewModel.getSummary();
                    } else {
                        viewModelMessage = null;
                    }
                // Moves observer slot 0 onto the current field, or drops it when null, so later
                // changes come back through onFieldChange with localFieldId 0.
                updateRegistration(0, viewModelMessage);


                    // read viewModel.getMessage().get()
                    if (viewModelMessage != null) {
                        viewModelMessageGet = viewModelMessage.get();
                    }
            }
            // 26 is 16|8|2: a full refresh, a new view model or a change to the member-count
            // field.
            if ((dirtyFlags & 26L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelHint;

                    if (viewModel != null) {
                        // read viewModel.getHint()
                        viewModelHint = viewModel.getMemberCount();
                    } else {
                        viewModelHint = null;
                    }
                updateRegistration(1, viewModelHint);


                    // read viewModel.getHint().get()
                    if (viewModelHint != null) {
                        viewModelHintGet = viewModelHint.get();
                    }
            }
            // 28 is 16|8|4: a full refresh, a new view model or a change to the title field.
            if ((dirtyFlags & 28L) != 0) {
                androidx.databinding.ObservableField<java.lang.String> viewModelTitle;

                    if (viewModel != null) {
                        // read viewModel.getTitle()
                        viewModelTitle = viewModel.getTitle();
                    } else {
                        viewModelTitle = null;
                    }
                updateRegistration(2, viewModelTitle);


                    // read viewModel.getTitle().get()
                    if (viewModelTitle != null) {
                        viewModelTitleGet = viewModelTitle.get();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 28L) != 0) {

            // The title field's string is passed to loadImage as the avatar's image source, and
            // null is passed when there is no view model.
            ImageViewKt.loadImage(this.avatar, viewModelTitleGet, null);
        }
        if ((dirtyFlags & 25L) != 0) {

            // The summary field's CharSequence goes to chatTitle; bit 4 never reaches this view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chatTitle, viewModelMessageGet);
        }
        if ((dirtyFlags & 26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, viewModelHintGet);
        }
        // The stub's binding is null until the stub is inflated. Once it exists, it is flushed in
        // the same pass as this one.
        if (this.chatSettingsStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(this.chatSettingsStub.getBinding());
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 is part of every mask, so a single bit makes all three views rebind.
            this.dirtyFlags =  16 ;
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
        // false and stores nothing.
        if (15 == variableId) {
            setViewModel((ChatSettingsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChatSettingsViewModel ViewModel) {
        // The view model object itself is not observed; only its fields are registered when the
        // bindings run. Bit 8 forces all three of them to be read again.
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId matches the slot numbers given to updateRegistration: 0 is summary, 1 is
        // member count and 2 is title.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMessage((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelHint((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMessage(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelMessage, int fieldId) {
        // fieldId 0 means the whole field changed; any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHint(androidx.databinding.ObservableField<java.lang.String> ViewModelHint, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

}
