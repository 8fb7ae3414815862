/*
 * Binds a new-announcement screen to an AnnouncementViewModel: the message text in both
 * directions, the send button's tint and clickability, a loading switcher and a user-filter
 * summary. setViewModel, or a change in any of five observed LiveData values, sets bits in
 * mDirtyFlags and requests a rebind. executeBindings reads and clears those bits, re-registers
 * each LiveData it reads and updates only the views whose masks match. Edits to the text field
 * flow back through mAnnouncementTextWatcher into the view model's message LiveData. Taps on the
 * send button arrive at onItemClick, which asks the view model to send.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.chat.announcement.AnnouncementViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.chat.UserFilterSummary;
import com.lornelin.feature.shared.filter.user.UserFilter;
import com.lornelin.rightnurse.R;

public class ActivityNewAnnouncementBinding extends AnnouncementBinding2 implements ItemClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These views have ids but no expressions; mapping them to slots 6 to 9 lets the
        // constructor pass them to the superclass.
        sViewsWithIds.put(R.id.announcement_parameters_header_spacer, 6);
        sViewsWithIds.put(R.id.input_divider, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.announcement_parameters_label, 9);
    }

    // views
    @NonNull
    private final CoordinatorLayout mCoordinator;
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final ImageButton mSendButton;
    // listeners
    @NonNull
    private final View.OnClickListener mClickListener;
    // dirty bits: 0x1-0x10 observed fields, 0x20 view model, 0x40 full rebind
    private long mDirtyFlags = -1;

    public ActivityNewAnnouncementBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: slot 0 is the root coordinator, 1 to 5 are tagged views, and 6 to 9 come from
        // the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityNewAnnouncementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of LiveData registrations this binding can hold, matching local ids
        // 0 to 4 in onFieldChange.
        super(bindingComponent, root, 5
            , (EditText) bindings[3]
            , (View) bindings[6]
            , (TextView) bindings[9]
            , (View) bindings[7]
            , (ViewSwitcher) bindings[4]
            , (Toolbar) bindings[8]
            , (UserFilterSummary) bindings[2]
            );
        this.announcementText.setTag(null);
        this.mCoordinator = (CoordinatorLayout) bindings[0];
        this.mCoordinator.setTag(null);
        // The inner layout and the send button are not passed to the superclass constructor, so
        // this binding keeps them in its own fields.
        this.mRoot = (ConstraintLayout) bindings[1];
        this.mRoot.setTag(null);
        this.mSendButton = (ImageButton) bindings[5];
        this.mSendButton.setTag(null);
        this.switcher.setTag(null);
        this.summary.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ItemClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is in every mask executeBindings tests (0x61, 0x62, 0x64, 0x68, 0x70 and
                // 0x40 itself), so this bit alone forces every update, including the one-time
                // text-watcher setup.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 is the id of the viewModel variable
        if (15 == variableId) {
            setViewModel((AnnouncementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AnnouncementViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 is in each value mask (0x61 to 0x70) but not in the 0x40 test, so a new view
            // model refreshes every value without reinstalling the text watcher.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot numbers follow the updateLiveDataRegistration calls: 0 is the message text, 1
        // the filter with profile, 2 the send colour, 3 send-enabled and 4 loading.
        switch (localFieldId) {
            case 0 :
                return onChangeAnnouncementText((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeFilterUser((LiveData<UserFilter>) object, fieldId);
            case 2 :
                return onChangeCount((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeEnabled((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeDisplayedChild((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAnnouncementText(MutableLiveData<String> AnnouncementText, int fieldId) {
        // A LiveData registration reports its changes with fieldId 0; each handler sets the bit 1
        // << slot, here 0x1 for the message text.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeFilterUser(LiveData<UserFilter> FilterUser, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeCount(LiveData<Integer> Count, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnabled(LiveData<Boolean> Enabled, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDisplayedChild(LiveData<Boolean> DisplayedChild, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock lets changes that arrive during this
            // pass set fresh bits for the next one.
            mDirtyFlags = 0;
        }
        String viewModelAnnouncementText = null;
        AnnouncementViewModel viewModel = this.mViewModel;
        int viewModelSendColorJavaLangIntegerNull = 0;
        LiveData<Integer> viewModelSendColor = null;
        LiveData<String> viewModelAnnouncementTextJavaLangObjectNull = null;
        boolean vmSendEnabled = false;
        Integer viewModelSendColorJavaLangObjectNull = null;
        UserFilter vmFilterWithProfileJavaLangObjectNull = null;
        Boolean viewModelLoadingJavaLangObjectNull = null;
        LiveData<UserFilter> viewModelFilterWithProfile = null;
        LiveData<Boolean> viewModelLoading = null;
        LiveData<Boolean> viewModelSendEnabled = null;
        int viewModelLoadingBooleanFalseBooleanTrue = 0;
        Boolean viewModelSendEnabledJavaLangObjectNull = null;

        // 0x7f covers every defined bit, so without any of them no value is read and no view is
        // touched.
        if ((dirtyFlags & 0x7fL) != 0) {


            // Worked example: a send-enabled change sets 0x8, and 0x8 meets 0x68 but not 0x61,
            // 0x62, 0x64 or 0x70, so only the send button's click binding is refreshed.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.announcementText
                        viewModelAnnouncementTextJavaLangObjectNull = viewModel.getAnnouncementMessage();
                    }
                    // The LiveData is re-registered even when it is null, which drops the observer
                    // on a previous view model's LiveData and watches the current one.
                    updateLiveDataRegistration(0, viewModelAnnouncementTextJavaLangObjectNull);


                    if (viewModelAnnouncementTextJavaLangObjectNull != null) {
                        // read viewModel.announcementText.getValue()
                        viewModelAnnouncementText = viewModelAnnouncementTextJavaLangObjectNull.getValue();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.filterWithProfile
                        viewModelFilterWithProfile = viewModel.getFilterWithProfileLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelFilterWithProfile);


                    if (viewModelFilterWithProfile != null) {
                        // read viewModel.filterWithProfile.getValue()
                        vmFilterWithProfileJavaLangObjectNull = viewModelFilterWithProfile.getValue();
                    }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendColor
                        viewModelSendColor = viewModel.getSendColor();
                    }
                    updateLiveDataRegistration(2, viewModelSendColor);


                    if (viewModelSendColor != null) {
                        // read viewModel.sendColor.getValue()
                        viewModelSendColorJavaLangObjectNull = viewModelSendColor.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.sendColor.getValue())
                    viewModelSendColorJavaLangIntegerNull = ViewDataBinding.safeUnbox(viewModelSendColorJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.sendEnabled
                        viewModelSendEnabled = viewModel.getSendEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelSendEnabled);


                    if (viewModelSendEnabled != null) {
                        // read viewModel.sendEnabled.getValue()
                        viewModelSendEnabledJavaLangObjectNull = viewModelSendEnabled.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.sendEnabled.getValue())
                    vmSendEnabled = ViewDataBinding.safeUnbox(viewModelSendEnabledJavaLangObjectNull);
            }
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateLiveDataRegistration(4, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.getValue()
                        viewModelLoadingJavaLangObjectNull = viewModelLoading.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.loading.getValue())
                    viewModelLoadingBooleanFalseBooleanTrue = ViewDataBinding.safeUnbox(viewModelLoadingJavaLangObjectNull) ? 0x1 : 0;
                if((dirtyFlags & 0x70L) != 0) {
                    if(viewModelLoadingBooleanFalseBooleanTrue != 0) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // TextViewBindingAdapter.setText returns without change when the field already shows
            // the same content, so the watcher's own write-back does not reset the text or cursor.
            TextViewBindingAdapter.setText(this.announcementText, viewModelAnnouncementText);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // The watcher is installed only on a full rebind, because the same listener object
            // serves every view model.
            TextViewBindingAdapter.setTextWatcher(this.announcementText, null, null, null, mAnnouncementTextWatcher);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ImageViewKt.setDrawableTint(this.mSendButton, viewModelSendColorJavaLangIntegerNull);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // The same click listener is always set; only its clickable state follows the
            // sendEnabled value.
            ViewBindingAdapter.setOnClick(this.mSendButton, this.mClickListener, vmSendEnabled);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // The switcher shows child 1 while loading and child 0 otherwise; which view each
            // index is depends on the order of the switcher's children.
            this.switcher.setDisplayedChild(viewModelLoadingBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // The summary receives null when there is no view model or the filter LiveData holds
            // no value.
            this.summary.setContent(vmFilterWithProfileJavaLangObjectNull);
        }
    }
    @Override
    public final void onItemClick(int callbackArg_0, View callbackArg_1) {
        // The view model is read at click time, so the current one gets the send; with none set
        // the click does nothing, and both callback arguments are ignored.
        AnnouncementViewModel viewModel = this.mViewModel;
        if (viewModel != null) {
            viewModel.sendAnnouncement();
        }
    }
    // writes the edited text back into viewModel.announcementText
    @NonNull
    private InverseBindingListener mAnnouncementTextWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the field's current text as a String on every change the text watcher reports.
            String announcementTextValue = TextViewBindingAdapter.getTextString(announcementText);
            AnnouncementViewModel viewModel = ActivityNewAnnouncementBinding.this.mViewModel;
            MutableLiveData<String> viewModelAnnouncementText = null;

            if (viewModel != null) {
                // Looks up the message LiveData at change time, so edits go to the current view
                // model; if the view model or LiveData is null the edit is dropped.
                viewModelAnnouncementText = viewModel.getAnnouncementMessage();

                if (viewModelAnnouncementText != null) {
                    // setValue fires registration 0, which sets bit 0x1 and leads to setText on
                    // the next pass, where matching content makes it a no-op.
                    viewModelAnnouncementText.setValue(announcementTextValue);
                }
            }
        }
    };

}
