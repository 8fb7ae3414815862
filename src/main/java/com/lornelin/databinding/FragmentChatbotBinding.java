/*
 * Binds a settings layout to a SettingsViewModel: the constructor locates the views, clears their
 * tags and builds one listener per clickable view, each tagged with an id. A dirty mask records
 * what changed (the colorRes LiveData, the status-text LiveData, the view model, or a full
 * refresh), and executeBindings snapshots that mask and updates only the views whose inputs
 * changed. LiveData changes arrive through onFieldChange, which sets the matching bit, while
 * setViewModel and invalidateAll set their own bits and ask for a rebind. Clicks come back through
 * onItemClick, which switches on the listener's id and calls a view-model method.
 */
package com.lornelin.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.be.listener.LongClickListener;
import com.lornelin.feature.home.settings.SettingsViewModel;
import com.lornelin.feature.shared.binding.TextViewKt;

public class FragmentChatbotBinding extends SettingsBindingBase implements ItemClickListener.ItemClickCallback, LongClickListener.LongClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Sends the view with id notification_divider into slot 16 of the bindings array, which
        // the constructor then hands to the base class.
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.notification_divider, 16);
    }
    // views
    private final LinearLayout rootContainer;
    private final ConstraintLayout mainLayout;
    private final LinearLayout profileRow;
    private final TextView profileNameText;
    private final TextView profileEmailText;
    private final TextView profilePhoneText;
    private final LinearLayout profileRowLong;
    private final TextView titleText;
    private final TextView pictureRow;
    private final LinearLayout notificationRow;
    private final TextView languageText;
    private final TextView themeText;
    private final TextView aboutText;
    private final TextView logoutText;
    // listeners
    private final View.OnClickListener labelClickListener;
    private final View.OnClickListener pictureClickListener;
    /**
     * The only long-click listener; its id 11 is passed in but handleLongClick does not read it.
     */
    private final View.OnLongClickListener profileLongClickListener;
    private final View.OnClickListener containerClickListener;
    private final View.OnClickListener emailClickListener;
    private final View.OnClickListener phoneClickListener;
    private final View.OnClickListener logoutClickListener;
    private final View.OnClickListener nameClickListener;
    private final View.OnClickListener languageClickListener;
    private final View.OnClickListener themeClickListener;
    private final View.OnClickListener aboutClickListener;

    public FragmentChatbotBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 17-slot array, indexes 0 to 16, with the root's views, using
        // sViewsWithIds to place the divider; the private constructor then casts each slot to its
        // view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentChatbotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 matches the two observed LiveData fields, local ids 0 and 1, that onFieldChange
        // handles; slots 16, 2 and 3 go to the base class.
        super(bindingComponent, root, 2
            ,(View) bindings[16]
            ,(FrameLayout) bindings[2]
            ,(TextView) bindings[3]
            );
        // Tags are cleared once mapBindings has found each view; container and labelView are not
        // declared here, so they come from the base class.
        this.container.setTag(null);
        this.rootContainer = (LinearLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[1];
        this.mainLayout.setTag(null);
        this.profileRow = (LinearLayout) bindings[10];
        this.profileRow.setTag(null);
        this.profileNameText = (TextView) bindings[11];
        this.profileNameText.setTag(null);
        this.profileEmailText = (TextView) bindings[12];
        this.profileEmailText.setTag(null);
        this.profilePhoneText = (TextView) bindings[13];
        this.profilePhoneText.setTag(null);
        this.profileRowLong = (LinearLayout) bindings[14];
        this.profileRowLong.setTag(null);
        this.titleText = (TextView) bindings[15];
        this.titleText.setTag(null);
        this.pictureRow = (TextView) bindings[4];
        this.pictureRow.setTag(null);
        this.notificationRow = (LinearLayout) bindings[5];
        this.notificationRow.setTag(null);
        this.languageText = (TextView) bindings[6];
        this.languageText.setTag(null);
        this.themeText = (TextView) bindings[7];
        this.themeText.setTag(null);
        this.aboutText = (TextView) bindings[8];
        this.aboutText.setTag(null);
        this.logoutText = (TextView) bindings[9];
        this.logoutText.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        // listeners
        this.labelClickListener = new ItemClickListener(this, 2);
        this.pictureClickListener = new ItemClickListener(this, 3);
        this.profileLongClickListener = new LongClickListener(this, 11);
        this.containerClickListener = new ItemClickListener(this, 1);
        this.emailClickListener = new ItemClickListener(this, 9);
        this.phoneClickListener = new ItemClickListener(this, 10);
        this.logoutClickListener = new ItemClickListener(this, 7);
        this.nameClickListener = new ItemClickListener(this, 8);
        this.languageClickListener = new ItemClickListener(this, 4);
        this.themeClickListener = new ItemClickListener(this, 5);
        this.aboutClickListener = new ItemClickListener(this, 6);
        // Runs last so every view and listener field is assigned before the first binding pass
        // reads them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 lies inside every mask executeBindings tests (0xd, 0xc, 0xe, 0xf), so this
                // one bit forces all values to be re-read and the listeners to be attached.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 15 is the variable id of viewModel
        if (15 == variableId) {
            setViewModel((SettingsViewModel) variable);
        } else {
            // Returning false for any other id tells the caller this layout has no such variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SettingsViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 reaches the color, version and title branches but not the listener branch,
            // because the listeners never change.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    /**
     * Handles local field 0, the colorRes LiveData registered in executeBindings; fieldId 0 means
     * its value changed, which marks 0x1 so only mask 0xd, the text color, is re-run.
     */
    private boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles local field 1, the status-text LiveData; its bit 0x2 is only in mask 0xe, so just
     * labelView's text is rebound.
     */
    private boolean onTitleChanged(LiveData<String> Title, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The casts rely on executeBindings registering colorRes at id 0 and the status text at id
        // 1; changing those ids without changing this switch would cast the wrong LiveData.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under the lock means changes that arrive during binding set
        // fresh bits and cause another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reading the field once keeps one view model for the whole pass even if setViewModel runs
        // meanwhile.
        SettingsViewModel viewModel = mViewModel;
        int viewModelColorResGet = 0;
        java.lang.String viewModelVersion = null;
        java.lang.String viewModelTitleGet = null;

        // Example: after invalidateAll the mask is 0x8, which passes 0xd, 0xc and 0xe, so all
        // three values are read; after only a title change it is 0x2, which passes just 0xe.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<java.lang.Integer> viewModelColorRes = null;
                if (viewModel != null) {
                    // read viewModel.colorRes
                    viewModelColorRes = viewModel.getColorRes();
                }
                // Registering at local id 0 makes later colorRes changes call onFieldChange;
                // passing null when there is no view model drops any earlier observation.
                updateLiveDataRegistration(0, viewModelColorRes);

                // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.colorRes.getValue())
                viewModelColorResGet = ViewDataBinding.safeUnbox(viewModelColorRes != null ? viewModelColorRes.getValue() : null);
            }
            // version is a plain getter rather than LiveData, so it is only re-read when the view
            // model changes or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                // read viewModel.version
                viewModelVersion = viewModel.getVersion();
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getStatusText();
                }
                // Same registration as colorRes but at local id 1, so status-text changes reach
                // onTitleChanged.
                updateLiveDataRegistration(1, viewModelTitle);

                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGet = viewModelTitle.getValue();
                }
            }
        }
        // The listener fields are final, so they are attached on a full refresh only and not again
        // when the view model is swapped.
        if ((dirtyFlags & 0x8L) != 0) {
            this.profileNameText.setOnClickListener(nameClickListener);
            this.profileEmailText.setOnClickListener(emailClickListener);
            this.profilePhoneText.setOnClickListener(phoneClickListener);
            this.profileRowLong.setOnLongClickListener(profileLongClickListener);
            this.pictureRow.setOnClickListener(pictureClickListener);
            this.languageText.setOnClickListener(languageClickListener);
            this.themeText.setOnClickListener(themeClickListener);
            this.aboutText.setOnClickListener(aboutClickListener);
            this.logoutText.setOnClickListener(logoutClickListener);
            this.container.setOnClickListener(containerClickListener);
            this.labelView.setOnClickListener(labelClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Because version is not observed, titleText keeps its text until setViewModel or
            // invalidateAll runs again.
            TextViewBindingAdapter.setText(this.titleText, viewModelVersion);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // Runs under mask 0xd, so a colorRes change, a new view model or a full refresh
            // recolors labelView, but a title change alone does not.
            TextViewKt.setTextColorResource(this.labelView, viewModelColorResGet);
        }
    }

    @Override
    public final boolean handleLongClick(int callbackArg_0, android.view.View callbackArg_1) {
        // The position argument is ignored; the long press counts as consumed only when a view
        // model is set and its isAvailable returns true.
        SettingsViewModel viewModel = mViewModel;
        return viewModel != null ? viewModel.isAvailable() : false;
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // Each case reads mViewModel at click time, so a click before setViewModel, or after it is
        // set to null, does nothing; ids 1 and 2 both open the tutorial, and an id with no case
        // falls through to default.
        switch(callbackArg_0) {
            case 1: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTutorial();
                }
                break;
            }
            case 2: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTutorial();
                }
                break;
            }
            case 3: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.onLogoutClicked();
                }
                break;
            }
            case 4: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openFaq();
                }
                break;
            }
            case 5: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openNotificationSettings();
                }
                break;
            }
            case 6: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openChangePassword();
                }
                break;
            }
            case 7: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.contactSupport();
                }
                break;
            }
            case 8: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.shareApp();
                }
                break;
            }
            case 9: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openPrivacyPolicy();
                }
                break;
            }
            case 10: {
                SettingsViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.openTerms();
                }
                break;
            }
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.colorRes
        flag 1 (0x2L): viewModel.title
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
