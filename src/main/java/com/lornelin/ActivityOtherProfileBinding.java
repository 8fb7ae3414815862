/*
 * Binds the profile screen for another user to an OtherProfileViewModel, tracking eleven LiveData
 * values in eleven observable slots. When the LiveData in slot n reports a change, it sets dirty
 * bit 1 << n; setViewModel sets 0x800 and invalidateAll sets 0x1000. executeBindings takes the
 * bits, and for each source whose mask matches it re-registers the slot, reads the current value
 * and pushes it into the matching view, so a single LiveData change touches only its own views.
 * The call and chat buttons read mViewModel at click time, while swipe-to-refresh calls the view
 * model stored in RefreshListener during the last bind that had one.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Implements the click callback so that both action-button listeners, built with source ids 1 and
 * 2, reach onItemClick.
 */
public class ActivityOtherProfileBinding extends OtherProfileBinding implements com.lornelin.be.listener.ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 17 of the 18-slot array come from view ids; slots 0 to 12 have no id entry
        // and are cast directly in the constructor.
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.app_bar, 13);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.header_content, 14);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.header_trust, 15);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.toolbar, 16);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.scroll_view, 17);
    }
    // views
    private final com.lornelin.feature.shared.profile.detail.DetailActionButtonsView actionButtons;
    /**
     * These views, from slots 12, 2 and 8, are held here because the base constructor takes no
     * parameter for them; trustIcon shows the trust icon URL, and profileEntry shows the title and
     * caption.
     */
    private final android.widget.ImageView trustIcon;
    private final com.lornelin.feature.home.profile.yours.ProfileEntryView profileEntry;
    // listeners
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Created on the first bind that has a view model and reused afterwards; setValue re-points
     * it, so one instance serves every later view model.
     */
    private RefreshListener mViewModelRefreshListener;

    public ActivityOtherProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityOtherProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observable slots, matching cases 0 to 10 in onFieldChange.
        super(bindingComponent, root, 11
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageView) bindings[3]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (com.lornelin.feature.home.profile.yours.ProfileEntryChipView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (androidx.core.widget.NestedScrollView) bindings[17]
            , (com.lornelin.feature.home.profile.yours.ProfileEntryChipView) bindings[10]
            , (com.lornelin.feature.shared.state.DynamicStateLayout) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.lornelin.feature.home.profile.yours.ProfileEntryChipView) bindings[9]
            );
        this.avatar.setTag(null);
        this.coordinator.setTag(null);
        this.collapsingToolbar.setTag(null);
        this.chipLanguages.setTag(null);
        this.actionButtons = (com.lornelin.feature.shared.profile.detail.DetailActionButtonsView) bindings[12];
        this.actionButtons.setTag(null);
        this.trustIcon = (android.widget.ImageView) bindings[2];
        this.trustIcon.setTag(null);
        this.profileEntry = (com.lornelin.feature.home.profile.yours.ProfileEntryView) bindings[8];
        this.profileEntry.setTag(null);
        this.nameText.setTag(null);
        this.chipSkills.setTag(null);
        this.stateLayout.setTag(null);
        this.bioText.setTag(null);
        this.refreshLayout.setTag(null);
        this.chipWards.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.lornelin.be.listener.ItemClickListener(this, 1);
        mCallback7 = new com.lornelin.be.listener.ItemClickListener(this, 2);
        // Replaces the all-ones initial flags with 0x1000, which every mask includes, so the first
        // executeBindings reads every source and attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1000 is the only bit that reattaches the call and chat listeners to
                // actionButtons.
                mDirtyFlags = 0x1000L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 15 is accepted; other ids return false without touching the binding.
        if (15 == variableId) {
            setViewModel((com.lornelin.feature.home.profile.others.OtherProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(com.lornelin.feature.home.profile.others.OtherProfileViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x800 alone reruns every read and update, since every mask includes it. For example,
            // 0x1801 is the languages bit 0x1 plus 0x800 plus 0x1000.
            mDirtyFlags |= 0x800L;
        }
        // Notifies with the same id 15 that setVariable accepts; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings. Slot 0
        // is registered with the languages LiveData, and slots 1 to 10 follow the flag table at
        // the end.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLanguages((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 1 :
                return onChangeViewModelUser((androidx.lifecycle.LiveData<com.lornelin.core.data.model.user.User>) object, fieldId);
            case 2 :
                return onChangeViewModelState((androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State>) object, fieldId);
            case 3 :
                return onChangeViewModelSubtitleLiveData((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelName((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelSkills((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 7 :
                return onChangeViewModelAvatarUrl((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelWards((androidx.lifecycle.LiveData<java.util.List<java.lang.String>>) object, fieldId);
            case 9 :
                return onChangeViewModelSubtitle((androidx.lifecycle.LiveData<java.lang.CharSequence>) object, fieldId);
            case 10 :
                return onChangeViewModelMenuVisible((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Each change handler sets only its slot's bit, and only for fieldId 0; any other field id
     * returns false, so the base class does not rebind. Example: slot 7, avatarUrl, sets 0x80,
     * which is 1 << 7.
     */
    private boolean onChangeViewModelLanguages(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelLanguages, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUser(androidx.lifecycle.LiveData<com.lornelin.core.data.model.user.User> ViewModelUser, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelState(androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitleLiveData(androidx.lifecycle.LiveData<java.lang.Integer> ViewModelSubtitleLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelName(androidx.lifecycle.LiveData<java.lang.String> ViewModelName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
                }
            return true;
        }
        return false;
    }
    /**
     * The handlers are not listed in slot order: wards is slot 8 with 0x100, while skills below is
     * slot 6 with 0x40.
     */
    private boolean onChangeViewModelWards(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelWards, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.lifecycle.LiveData<java.lang.CharSequence> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSkills(androidx.lifecycle.LiveData<java.util.List<java.lang.String>> ViewModelSkills, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
                }
            return true;
        }
        return false;
    }
    /**
     * Slot 10, menuVisible, sets 0x400; executeBindings uses that value to drive
     * refreshLayout.setRefreshing.
     */
    private boolean onChangeViewModelMenuVisible(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelMenuVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
                }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAvatarUrl(androidx.lifecycle.LiveData<java.lang.String> ViewModelAvatarUrl, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change that arrives mid-pass
        // sets a new bit for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, 0 or false, and each view setter below runs under exactly
        // the same mask as the read that feeds it, so no view ever receives a default left by a
        // skipped read.
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSubtitleLiveData = null;
        androidx.lifecycle.LiveData<com.lornelin.core.data.model.user.User> viewModelUser = null;
        com.lornelin.core.data.model.user.User viewModelUserGet = null;
        com.lornelin.core.data.model.user.Trust userGetTrust = null;
        java.lang.String userGetName = null;
        java.lang.String userGetTrustGetTrustIcon = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelSubtitle = null;
        java.lang.CharSequence viewModelSubtitleGet = null;
        java.lang.Integer javaLangIntegerViewModelSubtitleLiveData = null;
        int viewModelSubtitleLiveDataUnboxed = 0;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelWards = null;
        java.util.List<java.lang.String> viewModelWardsGet = null;
        androidx.lifecycle.LiveData<com.lornelin.feature.shared.state.DynamicStateLayout.State> viewModelState = null;
        com.lornelin.feature.shared.state.DynamicStateLayout.State viewModelStateGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelName = null;
        java.lang.String javaLangStringViewModelName = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelLanguages = null;
        java.util.List<java.lang.String> viewModelLanguagesGet = null;
        androidx.lifecycle.LiveData<java.util.List<java.lang.String>> viewModelSkills = null;
        java.util.List<java.lang.String> viewModelSkillsGet = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelTitle = null;
        java.lang.String javaLangStringViewModelTitle = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelAvatarUrl = null;
        java.lang.String javaLangStringViewModelAvatarUrl = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelMenuVisible = null;
        java.lang.Boolean viewModelMenuVisibleGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelMenuVisibleGetBoolean = false;
        RefreshListener viewModelRefreshListener = null;
        // Read once into a local, so every read in this pass uses the same view model reference.
        com.lornelin.feature.home.profile.others.OtherProfileViewModel viewModel = mViewModel;

        // 0x1fff covers all thirteen flags; when it is zero nothing is read, every local keeps its
        // default, and every setter below is skipped as well.
        if ((dirtyFlags & 0x1fffL) != 0) {
            // Example: when only languages changes, dirtyFlags is 0x1, so 0x1 & 0x1801 is nonzero
            // and only this block and the chipLanguages update run.
            if ((dirtyFlags & 0x1801L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.languages
                        viewModelLanguages = viewModel.getLanguages();
                    }
                    // Re-registers slot 0 on whatever LiveData the view model now returns; a null
                    // view model passes null, and the slot stops observing.
                    updateLiveDataRegistration(0, viewModelLanguages);


                    if (viewModelLanguages != null) {
                        // read viewModel.languages.getValue()
                        viewModelLanguagesGet = viewModelLanguages.getValue();
                    }
            }
            if ((dirtyFlags & 0x1802L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.userLiveData
                            viewModelUser = viewModel.getUserLiveData();
                        }
                        updateLiveDataRegistration(1, viewModelUser);


                        if (viewModelUser != null) {
                            // read viewModel.userLiveData.getValue()
                            viewModelUserGet = viewModelUser.getValue();
                        }


                        // Name and trust are read only when a user value exists, and the icon URL
                        // also needs a trust, so a missing user or a missing trust leaves the icon
                        // URL null for loadUrl.
                        if (viewModelUserGet != null) {
                            // read viewModel.userLiveData.getValue().trust
                            userGetTrust = viewModelUserGet.getTrust();
                            // read viewModel.userLiveData.getValue().name
                            userGetName = viewModelUserGet.getName();
                        }


                        if (userGetTrust != null) {
                            // read viewModel.userLiveData.getValue().trust.trustIcon
                            userGetTrustGetTrustIcon = userGetTrust.getTrustIcon();
                        }
            }
            if ((dirtyFlags & 0x1804L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.stateLiveData
                            viewModelState = viewModel.getStateLiveData();
                        }
                        updateLiveDataRegistration(2, viewModelState);


                        if (viewModelState != null) {
                            // read viewModel.stateLiveData.getValue()
                            viewModelStateGet = viewModelState.getValue();
                        }
            }
                // Runs only when a view model exists, so setValue returns the stub itself. With no
                // view model the local stays null and refreshLayout gets a null listener, while
                // the stub keeps whichever model it last held.
                if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                        // read viewModel::reloadUser
                        viewModelRefreshListener = (((mViewModelRefreshListener == null) ? (mViewModelRefreshListener = new RefreshListener()) : mViewModelRefreshListener)).setValue(viewModel);
                }
            if ((dirtyFlags & 0x1808L) != 0) {

                        // Slot 3 holds the LiveData returned by getBandLabel; its Integer value
                        // feeds profileEntry's caption.
                        if (viewModel != null) {
                            // read viewModel.subtitleLiveData
                            viewModelSubtitleLiveData = viewModel.getBandLabel();
                        }
                        updateLiveDataRegistration(3, viewModelSubtitleLiveData);


                        // safeUnbox after this read maps a null Integer to 0, so the caption
                        // setter gets 0 when the LiveData or its value is missing.
                        if (viewModelSubtitleLiveData != null) {
                            // read viewModel.subtitleLiveData.getValue()
                            javaLangIntegerViewModelSubtitleLiveData = viewModelSubtitleLiveData.getValue();
                        }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.subtitleLiveData.getValue())
                    viewModelSubtitleLiveDataUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(javaLangIntegerViewModelSubtitleLiveData);
            }
            if ((dirtyFlags & 0x1810L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.nameLiveData
                            viewModelName = viewModel.getNameLiveData();
                        }
                        updateLiveDataRegistration(4, viewModelName);


                        if (viewModelName != null) {
                            // read viewModel.nameLiveData.getValue()
                            javaLangStringViewModelName = viewModelName.getValue();
                        }
            }
            if ((dirtyFlags & 0x1820L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                        updateLiveDataRegistration(5, viewModelTitle);


                        if (viewModelTitle != null) {
                            // read viewModel.title.getValue()
                            javaLangStringViewModelTitle = viewModelTitle.getValue();
                        }
            }
            if ((dirtyFlags & 0x1840L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.skills
                            viewModelSkills = viewModel.getSkills();
                        }
                        updateLiveDataRegistration(6, viewModelSkills);


                        if (viewModelSkills != null) {
                            // read viewModel.skills.getValue()
                            viewModelSkillsGet = viewModelSkills.getValue();
                        }
            }
            if ((dirtyFlags & 0x1880L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.avatarUrl
                            viewModelAvatarUrl = viewModel.getAvatarUrl();
                        }
                        updateLiveDataRegistration(7, viewModelAvatarUrl);


                        if (viewModelAvatarUrl != null) {
                            // read viewModel.avatarUrl.getValue()
                            javaLangStringViewModelAvatarUrl = viewModelAvatarUrl.getValue();
                        }
            }
            if ((dirtyFlags & 0x1900L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.wards
                            viewModelWards = viewModel.getWards();
                        }
                        updateLiveDataRegistration(8, viewModelWards);


                        if (viewModelWards != null) {
                            // read viewModel.wards.getValue()
                            viewModelWardsGet = viewModelWards.getValue();
                        }
            }
            if ((dirtyFlags & 0x1a00L) != 0) {

                        // Slot 9 holds the LiveData from getSubtitleLiveData; its CharSequence
                        // goes to bioText, separately from the Integer in slot 3.
                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSubtitleLiveData();
                        }
                        updateLiveDataRegistration(9, viewModelSubtitle);


                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.getValue()
                            viewModelSubtitleGet = viewModelSubtitle.getValue();
                        }
            }
            if ((dirtyFlags & 0x1c00L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.menuVisible
                            viewModelMenuVisible = viewModel.getMenuVisible();
                        }
                        updateLiveDataRegistration(10, viewModelMenuVisible);


                        // safeUnbox after this read turns a missing menuVisible value into false.
                        if (viewModelMenuVisible != null) {
                            // read viewModel.menuVisible.getValue()
                            viewModelMenuVisibleGet = viewModelMenuVisible.getValue();
                        }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.menuVisible.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelMenuVisibleGetBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelMenuVisibleGet);
            }
        }
        // 0x1800 holds only the view model and full-invalidate bits, so the refresh listener
        // changes only when the view model is set or everything is invalidated, never on a
        // LiveData change.
        if ((dirtyFlags & 0x1800L) != 0) {

            this.refreshLayout.setOnRefreshListener(viewModelRefreshListener);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {

            // The refreshing indicator follows menuVisible and is false when the LiveData or its
            // value is null.
            this.refreshLayout.setRefreshing(androidxDatabindingViewDataBindingSafeUnboxViewModelMenuVisibleGetBoolean);
        }
        // The chips are fed as follows: chipSkills from skills, chipWards from wards,
        // chipLanguages from languages. Each one receives null when its source is missing.
        if ((dirtyFlags & 0x1840L) != 0) {

            this.chipSkills.setContent(viewModelSkillsGet);
        }
        if ((dirtyFlags & 0x1900L) != 0) {

            this.chipWards.setContent(viewModelWardsGet);
        }
        if ((dirtyFlags & 0x1801L) != 0) {

            this.chipLanguages.setContent(viewModelLanguagesGet);
        }
        // Only the full-invalidate bit attaches these listeners; they read mViewModel when
        // clicked, so a new view model needs no reattachment.
        if ((dirtyFlags & 0x1000L) != 0) {

            this.actionButtons.setOnCallClicked(mCallback6);
            this.actionButtons.setOnChatClicked(mCallback7);
        }
        if ((dirtyFlags & 0x1802L) != 0) {

            // The toolbar title comes from the user's name, while nameText below comes from the
            // separate nameLiveData slot; each updates only on its own slot's changes.
            this.collapsingToolbar.setTitle(userGetName);
            com.lornelin.feature.shared.binding.ImageViewKt.loadUrl(this.trustIcon, userGetTrustGetTrustIcon);
        }
        if ((dirtyFlags & 0x1810L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current text, so a rebind with an unchanged name does not reset it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, javaLangStringViewModelName);
        }
        if ((dirtyFlags & 0x1804L) != 0) {

            this.stateLayout.setState(viewModelStateGet);
        }
        if ((dirtyFlags & 0x1a00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, viewModelSubtitleGet);
        }
        if ((dirtyFlags & 0x1820L) != 0) {

            // profileEntry takes its content from title in slot 5 and its caption from slot 3, and
            // each is updated under its own mask.
            this.profileEntry.setContentText(javaLangStringViewModelTitle);
        }
        if ((dirtyFlags & 0x1808L) != 0) {

            this.profileEntry.setCaption(viewModelSubtitleLiveDataUnboxed);
        }
        if ((dirtyFlags & 0x1880L) != 0) {

            // Only a change in slot 7, a new view model or a full invalidation reloads the avatar,
            // so other LiveData updates never trigger a fresh image load.
            com.lornelin.feature.shared.binding.ImageViewKt.loadImage(this.avatar, javaLangStringViewModelAvatarUrl, null);
        }
    }
    // Listener Stub Implementations
    public static class RefreshListener implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener{
        /**
         * The view model on which the refresh gesture calls reloadUser; RefreshListener is a
         * static nested class, so it holds no reference to the binding itself.
         */
        private com.lornelin.feature.home.profile.others.OtherProfileViewModel value;
        @Override
        public void onRefresh() {
            value.reloadUser();
        }
        public RefreshListener setValue(com.lornelin.feature.home.profile.others.OtherProfileViewModel value) {
            this.value = value;
            // Returning null for a null model lets a caller clear the listener in one expression;
            // executeBindings calls this only with a non-null model.
            return value == null ? null : this;
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to ItemClickListener in the constructor: 1 for the call
        // button's listener and 2 for the chat button's listener; any other id does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.lornelin.feature.home.profile.others.OtherProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // The view model is read at click time; if none is set, the click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onCallClicked();
                }
                break;
            }
            case 2: {
                // viewModel
                com.lornelin.feature.home.profile.others.OtherProfileViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    // The chat button's listener, source 2, ends in onMessageClicked.
                    viewModel.onMessageClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.languages
        flag 1 (0x2L): viewModel.userLiveData
        flag 2 (0x4L): viewModel.stateLiveData
        flag 3 (0x8L): viewModel.subtitleLiveData
        flag 4 (0x10L): viewModel.nameLiveData
        flag 5 (0x20L): viewModel.title
        flag 6 (0x40L): viewModel.skills
        flag 7 (0x80L): viewModel.avatarUrl
        flag 8 (0x100L): viewModel.wards
        flag 9 (0x200L): viewModel.subtitle
        flag 10 (0x400L): viewModel.menuVisible
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
