/*
 * Binds the profile navigation bottom sheet to a ProfileViewModel held in mNavigation. Four
 * LiveData values from the model are observed under local ids 0 to 3, and each emission sets a bit
 * in dirtyFlags. executeBindings then rereads only the flagged values and updates only the
 * matching views. Five row views get ItemClickListener instances built with the numbers 1 to 5,
 * and onItemClick turns each number into a ViewEvent for the current model. The constructor ends
 * with invalidateAll so the first pass attaches listeners and reads all values.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.profile.navigation.ProfileViewModel;
import com.lornelin.rightnurse.R;

public class FragmentProfileNavigationBottomSheetBinding extends ProfileNavigationBottomSheetBinding implements ItemClickListener.ItemClickCallback {

    /**
     * There are no included layouts; VIEW_IDS gives the plain icon and text views slots 10 to 14
     * so mapBindings can place them.
     */
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    private static final SparseIntArray VIEW_IDS;

    /**
     * Bits: 0x1 getHasUnreadNotifications, 0x2 getNotificationsEnabled, 0x4 getBadgeCount, 0x8
     * getUserName, 0x10 new navigation model, 0x20 full invalidation. The initial -1 is replaced
     * by 0x20 in the constructor.
     */
    private long dirtyFlags = -1;

    private final LinearLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView6;
    private final ConstraintLayout mboundView7;
    private final ConstraintLayout mboundView8;
    /**
     * Each callback is created in the constructor with a number that onItemClick switches on.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    static {
        VIEW_IDS = new SparseIntArray();
            VIEW_IDS.put(R.id.profile_text, 10);
            VIEW_IDS.put(R.id.survey_icon, 11);
            VIEW_IDS.put(R.id.notification_icon, 12);
            VIEW_IDS.put(R.id.support_icon, 13);
            VIEW_IDS.put(R.id.settings_icon, 14);
    }

    public FragmentProfileNavigationBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, INCLUDES, VIEW_IDS));
    }

    /**
     * Only fieldId 0 counts as a change, and returning true lets the base class schedule a rebind.
     * The three handlers below follow the same pattern with their own bit.
     */
    private boolean onChangeSubtitle(LiveData<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeNotificationsEnabled(LiveData<Boolean> NotificationsEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSettingsVisible(LiveData<Boolean> SettingsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeProfileImage(LiveData<String> ProfileImage, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared under the lock, so bits set during this pass wait for the
        // next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean liveDataNavigationSettingsVisibleSettingsVisibleGetValue = false;
        Boolean liveDataNavigationSettingsVisibleGetValue = null;
        boolean liveDataNavigationNotificationsEnabledNotificationsEnabledGetValue = false;
        Boolean liveDataNavigationNotificationsEnabledGetValue = null;
        LiveData<String> liveDataNavigationProfileImage = null;
        LiveData<String> liveDataNavigationSubtitle = null;
        String liveDataNavigationProfileImageGetValue = null;
        String liveDataNavigationSubtitleGetValue = null;
        LiveData<Boolean> liveDataNavigationSettingsVisible = null;
        LiveData<Boolean> liveDataNavigationNotificationsEnabled = null;
        ProfileViewModel navigation = mNavigation;

        // 0x3f covers every bit, and each inner mask includes 0x30, so a new model or a full
        // invalidation rereads all four values. For example, a badge count emission alone gives
        // 0x4: only the 0x34 block runs, and only titleText's text is set.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x31L) != 0) {

                    if (navigation != null) {
                        liveDataNavigationSettingsVisible = navigation.getHasUnreadNotifications();
                    }
                    // Observes this LiveData under local id 0 and replaces any earlier one, so
                    // emissions reach onFieldChange; with no model, null is passed and the value
                    // stays false.
                    updateLiveDataRegistration(0, liveDataNavigationSettingsVisible);

                    if (liveDataNavigationSettingsVisible != null) {
                        liveDataNavigationSettingsVisibleGetValue = liveDataNavigationSettingsVisible.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so both icons stay hidden until
                    // the LiveData holds true.
                    liveDataNavigationSettingsVisibleSettingsVisibleGetValue = ViewDataBinding.safeUnbox(liveDataNavigationSettingsVisibleGetValue);
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (navigation != null) {
                        liveDataNavigationNotificationsEnabled = navigation.getNotificationsEnabled();
                    }
                    updateLiveDataRegistration(1, liveDataNavigationNotificationsEnabled);

                    if (liveDataNavigationNotificationsEnabled != null) {
                        liveDataNavigationNotificationsEnabledGetValue = liveDataNavigationNotificationsEnabled.getValue();
                    }

                    liveDataNavigationNotificationsEnabledNotificationsEnabledGetValue = ViewDataBinding.safeUnbox(liveDataNavigationNotificationsEnabledGetValue);
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (navigation != null) {
                        liveDataNavigationSubtitle = navigation.getBadgeCount();
                    }
                    updateLiveDataRegistration(2, liveDataNavigationSubtitle);

                    if (liveDataNavigationSubtitle != null) {
                        liveDataNavigationSubtitleGetValue = liveDataNavigationSubtitle.getValue();
                    }
            }

            if ((dirtyFlags & 0x38L) != 0) {

                    if (navigation != null) {
                        liveDataNavigationProfileImage = navigation.getUserName();
                    }
                    updateLiveDataRegistration(3, liveDataNavigationProfileImage);

                    if (liveDataNavigationProfileImage != null) {
                        liveDataNavigationProfileImageGetValue = liveDataNavigationProfileImage.getValue();
                    }
            }
        }
        // 0x20 comes only from invalidateAll, so listeners are attached on full rebinds. Since
        // onItemClick reads mNavigation at click time, a model set later still receives clicks.
        if ((dirtyFlags & 0x20L) != 0) {

            this.mboundView1.setOnClickListener(this.mCallback2);
            this.mboundView6.setOnClickListener(this.mCallback3);
            this.mboundView7.setOnClickListener(this.mCallback6);
            this.mboundView8.setOnClickListener(this.mCallback5);
            this.rootLayout.setOnClickListener(this.mCallback4);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // titleText takes its text from getBadgeCount and its visibility from
            // getNotificationsEnabled, under separate bits.
            TextViewBindingAdapter.setText(this.titleText, liveDataNavigationSubtitleGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            ViewKt.setIsVisible(this.titleText, liveDataNavigationNotificationsEnabledNotificationsEnabledGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // iconFirst is loaded from the getUserName string, which is null when there is no
            // model or no value yet.
            ImageViewKt.loadImage(this.iconFirst, liveDataNavigationProfileImageGetValue, null);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // One value drives both icons, so they are always shown or hidden together.
            ViewKt.setIsVisible(this.iconSecond, liveDataNavigationSettingsVisibleSettingsVisibleGetValue);
            ViewKt.setIsVisible(this.iconThird, liveDataNavigationSettingsVisibleSettingsVisibleGetValue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // There are no contained bindings here, so pending work means only that dirtyFlags is
        // non-zero.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 to 3 are the ids passed to updateLiveDataRegistration in executeBindings, and
        // other ids return false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingsVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeNotificationsEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeSubtitle((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeProfileImage((LiveData<String>) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Number to event: 1 from mboundView1 gives PROFILE_CLICKED, 2 from rootLayout gives
        // SURVEY_CLICKED, 3 from mboundView6 gives NOTIFICATIONS_CLICKED, 4 from mboundView7 gives
        // SUPPORT_CLICKED, and 5 from mboundView8 gives SETTINGS_CLICKED. With no model, or any
        // other number, nothing happens.
        switch(position) {
            case 1: {
                 ProfileViewModel viewModel = mNavigation;
                if (!(viewModel != null)) {
                    break;
                }

                viewModel.onViewEvent(ProfileViewModel.ViewEvent.PROFILE_CLICKED);
                break;
            }
            case 2: {
                 ProfileViewModel viewModel = mNavigation;
                if (!(viewModel != null)) {
                    break;
                }

                viewModel.onViewEvent(ProfileViewModel.ViewEvent.SURVEY_CLICKED);
                break;
            }
            case 3: {
                 ProfileViewModel viewModel = mNavigation;
                if (!(viewModel != null)) {
                    break;
                }

                viewModel.onViewEvent(ProfileViewModel.ViewEvent.NOTIFICATIONS_CLICKED);
                break;
            }
            case 4: {
                 ProfileViewModel viewModel = mNavigation;
                if (!(viewModel != null)) {
                    break;
                }

                viewModel.onViewEvent(ProfileViewModel.ViewEvent.SUPPORT_CLICKED);
                break;
            }
            case 5: {
                 ProfileViewModel viewModel = mNavigation;
                if (!(viewModel != null)) {
                    break;
                }

                viewModel.onViewEvent(ProfileViewModel.ViewEvent.SETTINGS_CLICKED);
                break;
            }
        }
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is recognized; any other id returns false.
        if (15 == variableId) {
            setNavigation((ProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNavigation(ProfileViewModel Navigation) {
        // Bit 0x10 reruns every value block, which also moves the LiveData observers to the new
        // model.
        this.mNavigation = Navigation;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    private FragmentProfileNavigationBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the count of observed LiveData fields; superclass views come from fixed slots,
        // including the five VIEW_IDS views in slots 10 to 14.
        super(bindingComponent, root, 4
            , (ImageView) bindings[12]
            , (TextView) bindings[7]
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (ImageView) bindings[5]
            , (TextView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[11]
            , (ConstraintLayout) bindings[4]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (ConstraintLayout) bindings[6];
        this.mboundView6.setTag(null);
        // mboundView7 and mboundView8 hold slots 8 and 9, while slot 7 goes to the superclass as a
        // TextView.
        this.mboundView7 = (ConstraintLayout) bindings[8];
        this.mboundView7.setTag(null);
        this.mboundView8 = (ConstraintLayout) bindings[9];
        this.mboundView8.setTag(null);
        this.titleText.setTag(null);
        this.iconFirst.setTag(null);
        this.iconSecond.setTag(null);
        this.iconThird.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // These numbers must match the onItemClick cases; mCallback2, for instance, carries 1 and
        // is set on mboundView1 for the profile event.
        this.mCallback5 = new ItemClickListener(this, 5);
        this.mCallback3 = new ItemClickListener(this, 3);
        this.mCallback2 = new ItemClickListener(this, 1);
        this.mCallback6 = new ItemClickListener(this, 4);
        this.mCallback4 = new ItemClickListener(this, 2);
        // Full invalidation sets 0x20 so the first pass attaches the listeners and reads every
        // value.
        invalidateAll();
    }
}
