/*
 * Drives a voice-call screen from a VoiceCallViewModel set as variable 15. executeBindings reads
 * thirteen observable fields of the model, registers on each under local ids 0 to 12, and pushes
 * their values into texts, images, groups, a ViewSwitcher and two checkable buttons. A change in
 * any of those fields returns through onFieldChange as dirty bit 1 << localId, so the next pass
 * updates only the matching views. Clicks flow the other way: the hang-up and answer buttons reach
 * endCall or answerInvite through onItemClick, and two inverse listeners write the toggles'
 * checked state back into the model.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.voice.VoiceCallViewModel;
import com.lornelin.feature.shared.CheckableImageView;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class VoiceCallBinding extends VoiceBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        // These two views are found by id and go into slots 13 and 14; every other collected view
        // is located by its tag.
        sViewIds.put(R.id.chronometer, 13);
        sViewIds.put(R.id.call_response_question, 14);
    }
    private final ConstraintLayout mRootLayout;
    private final TextView mCallStatusText;
    private final TextView mNetworkUnavailableText;
    private final TextView mPartnerDetailText;
    /**
     * Both are built once in the constructor and attached only on a full invalidate; onItemClick
     * decides what each one does.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    /**
     * Inverse listener for muteButton: when invoked, it copies the button's checked state into the
     * model's microphoneMuted field, and drops the state if no model is set or that field is null.
     */
    private InverseBindingListener firstToggleListener =
            new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.microphoneMuted.get()
            boolean firstToggleisChecked = muteButton.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            VoiceCallViewModel viewModel = mViewModel;
            // mViewModel is read once into a local, so the null check and the getter call work on
            // the same instance.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.microphoneMuted != null
                boolean viewModelMicrophoneMutedJavaLangObjectNull = false;
                // viewModel.microphoneMuted
                ObservableBoolean viewModelMicrophoneMuted = viewModel.getMicrophoneMuted();
                viewModelMicrophoneMutedJavaLangObjectNull = (viewModelMicrophoneMuted) != (null);
                if (viewModelMicrophoneMutedJavaLangObjectNull) {
                    // Setting the field notifies local id 10, so the following pass calls
                    // setChecked on muteButton with the value just written.
                    viewModelMicrophoneMuted.set((firstToggleisChecked));
                }
            }
        }
    };
    /**
     * Same as firstToggleListener, but for speakerButton and viewModel.getSpeakerOn().
     */
    private InverseBindingListener secondToggleListener =
            new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.speakerOn.get()
            boolean secondToggleisChecked = speakerButton.isChecked();
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            VoiceCallViewModel viewModel = mViewModel;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                // viewModel.speakerOn != null
                boolean viewModelSpeakerOnJavaLangObjectNull = false;
                // viewModel.speakerOn
                ObservableBoolean viewModelSpeakerOn = viewModel.getSpeakerOn();
                viewModelSpeakerOnJavaLangObjectNull = (viewModelSpeakerOn) != (null);
                if (viewModelSpeakerOnJavaLangObjectNull) {
                    // Setting speakerOn notifies local id 8, which leads back to
                    // speakerButton.setChecked in the next pass.
                    viewModelSpeakerOn.set((secondToggleisChecked));
                }
            }
        }
    };
    // Dirty flags
    private long mDirtyFlags = -1L;

    public VoiceCallBinding(DataBindingComponent bindingComponent, View root) {
        // Asks for fifteen slots, indices 0 to 14, which reaches the highest index in sViewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewIds));
    }
    private VoiceCallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 sizes the observer table for local field ids 0 to 12, the same ids that
        // updateRegistration and onFieldChange use.
        super(bindingComponent, root, 13
            , (ImageView) bindings[8]
            , (Group) bindings[12]
            , (TextView) bindings[14]
            , (ViewSwitcher) bindings[2]
            , (Chronometer) bindings[13]
            , (Group) bindings[9]
            , (CheckableImageView) bindings[10]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[7]
            , (CheckableImageView) bindings[11]
            );
        // Each setTag(null) clears the tag that mapBindings matched; the views in slots 13 and 14,
        // found by id, are left as they are.
        this.answerButton.setTag(null);
        this.recordingGroup.setTag(null);
        this.switcher.setTag(null);
        this.idleGroup.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mNetworkUnavailableText = (TextView) bindings[1];
        this.mNetworkUnavailableText.setTag(null);
        this.mCallStatusText = (TextView) bindings[3];
        this.mCallStatusText.setTag(null);
        this.mPartnerDetailText = (TextView) bindings[6];
        this.mPartnerDetailText.setTag(null);
        this.muteButton.setTag(null);
        this.partnerImage.setTag(null);
        this.partnerNameText.setTag(null);
        this.hangupButton.setTag(null);
        this.speakerButton.setTag(null);
        setRootTag(root);
        // Flag values 1 and 2 are the cases in onClick. mCallback2 goes to hangupButton and
        // mCallback3 goes to answerButton.
        mCallback2 = new ItemClickListener(this, 1);
        mCallback3 = new ItemClickListener(this, 2);
        // The callbacks are assigned before the first pass is requested, since that pass attaches
        // them under bit 0x4000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4000 is the full-invalidate bit and is part of every mask in executeBindings,
                // so this pass reads all fields and also wires the click and toggle listeners.
                mDirtyFlags = 0x4000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks only this binding's own bits; it is true from construction until the first
            // pass clears them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            // Any other id returns false and leaves the current model in place.
            setViewModel((VoiceCallViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(VoiceCallViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is part of every field mask, so a new model re-reads and re-registers all
            // thirteen fields, while the listener wiring under 0x4000 is not repeated.
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case maps local field id n to dirty bit 1 << n for the field registered under that
        // id in executeBindings; for example, id 7 is the retry-visibility field and sets 0x80. An
        // id outside 0 to 12 returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStatus((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeViewModelEndCallEnabled((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCallDuration((ObservableInt) object, fieldId);
            case 3 :
                return onChangeViewModelCaption((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubtitle((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeViewModelHangUpEnabled((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTitle((ObservableField<String>) object, fieldId);
            case 7 :
                return onChangeViewModelCameraOn((ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeViewModelVideoEnabled((ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelSpeaker((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelFlipEnabled((ObservableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelCounter((ObservableInt) object, fieldId);
            case 12 :
                return onChangeViewModelMicMuted((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelStatus(ObservableField<String> ViewModelStatus, int fieldId) {
        // Only field id 0, the whole-value notice that ObservableField and its primitive variants
        // send from set, marks the bit; every handler below follows the same pattern with its own
        // bit.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEndCallEnabled(ObservableBoolean ViewModelEndCallEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 2 is the microphone-icon field, so bit 0x4 refreshes muteButton's image.
     */
    private boolean onChangeViewModelCallDuration(ObservableInt ViewModelCallDuration, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCaption(ObservableField<String> ViewModelCaption, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(ObservableField<String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHangUpEnabled(ObservableBoolean ViewModelHangUpEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(ObservableField<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCameraOn(ObservableBoolean ViewModelCameraOn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVideoEnabled(ObservableBoolean ViewModelVideoEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local id 9 is registered for isConnecting, so bit 0x200 refreshes idleGroup's visibility.
     */
    private boolean onChangeViewModelSpeaker(ObservableBoolean ViewModelSpeaker, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFlipEnabled(ObservableBoolean ViewModelFlipEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCounter(ObservableInt ViewModelCounter, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x1000 belongs to local id 12, the isEnded field, and drives recordingGroup's
     * visibility.
     */
    private boolean onChangeViewModelMicMuted(ObservableBoolean ViewModelMicMuted, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock, so a change reported while this pass
            // runs is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These locals keep false, 0 or null when no model is set or a getter returns null. Each
        // one is applied to a view only under the same mask that computed it, so a skipped block
        // never overwrites a view.
        boolean viewModelEndCallEnabledGet = false;
        int viewModelSpeakerIconGet = 0;
        String viewModelPartnerNameGet = null;
        String viewModelPartnerPhotoGet = null;
        boolean viewModelNetworkUnavailableGet = false;
        String viewModelPartnerDetailGet = null;
        boolean viewModelRetryVisibleGet = false;
        boolean viewModelSpeakerOnGet = false;
        boolean viewModelIsConnectingGet = false;
        boolean viewModelMicrophoneMutedGet = false;
        int viewModelMicrophoneIconGet = 0;
        boolean viewModelIsEndedGet = false;
        String viewModelCallStatusGet = null;
        // viewModel.PartnerName
        ObservableField<String> viewModelPartnerName = null;
        // viewModel.CallStatus
        ObservableField<String> viewModelCallStatus = null;
        // viewModel.PartnerDetail
        ObservableField<String> viewModelPartnerDetail = null;
        // viewModel.RetryVisible
        ObservableBoolean viewModelRetryVisible = null;
        // viewModel.MicrophoneMuted
        ObservableBoolean viewModelMicrophoneMuted = null;
        // viewModel.EndCallEnabled
        ObservableBoolean viewModelEndCallEnabled = null;
        // viewModel.SpeakerOn
        ObservableBoolean viewModelSpeakerOn = null;
        // viewModel.PartnerPhoto
        ObservableField<String> viewModelPartnerPhoto = null;
        // viewModel.MicrophoneIcon
        ObservableInt viewModelMicrophoneIcon = null;
        // viewModel.IsEnded
        ObservableBoolean viewModelIsEnded = null;
        // viewModel.NetworkUnavailable
        ObservableBoolean viewModelNetworkUnavailable = null;
        // viewModel.SpeakerIcon
        ObservableInt viewModelSpeakerIcon = null;
        // viewModel.IsConnecting
        ObservableBoolean viewModelIsConnecting = null;
        // viewModel
        VoiceCallViewModel viewModel = mViewModel;

        // 0x7fff covers bits 0 to 14: the thirteen field bits, the new-model bit 0x2000 and the
        // invalidate bit 0x4000.
        if ((dirtyFlags & 0x7fffL) != 0) {

            // Each block tests its own field bit together with 0x6000, reads the field from the
            // model, re-registers it under the matching local id and unwraps the value. Example:
            // if only local id 10 notifies, dirtyFlags is 0x400, and only the 0x6400 block here
            // and the setChecked call on muteButton below run.
            if ((dirtyFlags & 0x6001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.CallStatus
                    viewModelCallStatus = viewModel.getCallStatus();
                }
                // Registering null when the model or field is absent removes any listener held for
                // local id 0.
                updateRegistration(0, viewModelCallStatus);

                if (viewModelCallStatus != null) {
                        // read viewModel.CallStatus.get()
                        viewModelCallStatusGet = viewModelCallStatus.get();
                }
            }
            if ((dirtyFlags & 0x6002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.EndCallEnabled
                    viewModelEndCallEnabled = viewModel.getEndCallEnabled();
                }
                updateRegistration(1, viewModelEndCallEnabled);

                if (viewModelEndCallEnabled != null) {
                        // read viewModel.EndCallEnabled.get()
                        viewModelEndCallEnabledGet = viewModelEndCallEnabled.get();
                }
            }
            if ((dirtyFlags & 0x6004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.MicrophoneIcon
                    viewModelMicrophoneIcon = viewModel.getMicrophoneIcon();
                }
                updateRegistration(2, viewModelMicrophoneIcon);

                if (viewModelMicrophoneIcon != null) {
                        // read viewModel.MicrophoneIcon.get()
                        viewModelMicrophoneIconGet = viewModelMicrophoneIcon.get();
                }
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.PartnerName
                    viewModelPartnerName = viewModel.getPartnerName();
                }
                updateRegistration(3, viewModelPartnerName);

                if (viewModelPartnerName != null) {
                        // read viewModel.PartnerName.get()
                        viewModelPartnerNameGet = viewModelPartnerName.get();
                }
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.PartnerPhoto
                    viewModelPartnerPhoto = viewModel.getPartnerPhoto();
                }
                updateRegistration(4, viewModelPartnerPhoto);

                if (viewModelPartnerPhoto != null) {
                        // read viewModel.PartnerPhoto.get()
                        viewModelPartnerPhotoGet = viewModelPartnerPhoto.get();
                }
            }
            if ((dirtyFlags & 0x6020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.NetworkUnavailable
                    viewModelNetworkUnavailable = viewModel.getNetworkUnavailable();
                }
                updateRegistration(5, viewModelNetworkUnavailable);

                if (viewModelNetworkUnavailable != null) {
                        // read viewModel.NetworkUnavailable.get()
                        viewModelNetworkUnavailableGet = viewModelNetworkUnavailable.get();
                }
            }
            if ((dirtyFlags & 0x6040L) != 0) {
                if (viewModel != null) {
                    // read viewModel.PartnerDetail
                    viewModelPartnerDetail = viewModel.getPartnerDetail();
                }
                updateRegistration(6, viewModelPartnerDetail);

                if (viewModelPartnerDetail != null) {
                        // read viewModel.PartnerDetail.get()
                        viewModelPartnerDetailGet = viewModelPartnerDetail.get();
                }
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                if (viewModel != null) {
                    // read viewModel.RetryVisible
                    viewModelRetryVisible = viewModel.getRetryVisible();
                }
                updateRegistration(7, viewModelRetryVisible);

                if (viewModelRetryVisible != null) {
                        // read viewModel.RetryVisible.get()
                        viewModelRetryVisibleGet = viewModelRetryVisible.get();
                }
                if ((dirtyFlags & 0x6080L) != 0) {
                        // Adds one of two bits above the 0x7fff range, chosen by the retry flag,
                        // to the local copy only; mDirtyFlags is not touched.
                        dirtyFlags |= viewModelRetryVisibleGet ? 0x10000L : 0x8000L;
                }
            }
            if ((dirtyFlags & 0x6100L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SpeakerOn
                    viewModelSpeakerOn = viewModel.getSpeakerOn();
                }
                updateRegistration(8, viewModelSpeakerOn);

                if (viewModelSpeakerOn != null) {
                        // read viewModel.SpeakerOn.get()
                        viewModelSpeakerOnGet = viewModelSpeakerOn.get();
                }
            }
            if ((dirtyFlags & 0x6200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.IsConnecting
                    viewModelIsConnecting = viewModel.isConnecting();
                }
                updateRegistration(9, viewModelIsConnecting);

                if (viewModelIsConnecting != null) {
                        // read viewModel.IsConnecting.get()
                        viewModelIsConnectingGet = viewModelIsConnecting.get();
                }
            }
            if ((dirtyFlags & 0x6400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.MicrophoneMuted
                    viewModelMicrophoneMuted = viewModel.getMicrophoneMuted();
                }
                updateRegistration(10, viewModelMicrophoneMuted);

                if (viewModelMicrophoneMuted != null) {
                        // read viewModel.MicrophoneMuted.get()
                        viewModelMicrophoneMutedGet = viewModelMicrophoneMuted.get();
                }
            }
            if ((dirtyFlags & 0x6800L) != 0) {
                if (viewModel != null) {
                    // read viewModel.SpeakerIcon
                    viewModelSpeakerIcon = viewModel.getSpeakerIcon();
                }
                updateRegistration(11, viewModelSpeakerIcon);

                if (viewModelSpeakerIcon != null) {
                        // read viewModel.SpeakerIcon.get()
                        viewModelSpeakerIconGet = viewModelSpeakerIcon.get();
                }
            }
            // 0x7000 is bit 12 plus the two model bits, and it guards the isEnded field.
            if ((dirtyFlags & 0x7000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.IsEnded
                    viewModelIsEnded = viewModel.isEnded();
                }
                updateRegistration(12, viewModelIsEnded);

                if (viewModelIsEnded != null) {
                        // read viewModel.IsEnded.get()
                        viewModelIsEndedGet = viewModelIsEnded.get();
                }
            }
        }
        // Runs only on a full invalidate: the listeners do not depend on model values, so a new
        // model keeps the ones already attached.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.answerButton.setOnClickListener(mCallback3);
            // Hands the inverse listener to CheckableImageView.bindCheckedClickListener with null
            // as the second argument; that listener writes the toggle state back into the model.
            CheckableImageView.bindCheckedClickListener(this.muteButton, null, this.firstToggleListener);
            this.hangupButton.setOnClickListener(mCallback2);
            CheckableImageView.bindCheckedClickListener(this.speakerButton, null, this.secondToggleListener);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            ViewKt.setIsVisible(this.recordingGroup, viewModelIsEndedGet);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // Shows child 1 while retry is visible and child 0 otherwise, including when no model
            // is set.
            this.switcher.setDisplayedChild(viewModelRetryVisibleGet ? 1 : 0);
        }
        if ((dirtyFlags & 0x6200L) != 0) {
            ViewKt.setIsVisible(this.idleGroup, viewModelIsConnectingGet);
        }
        if ((dirtyFlags & 0x6020L) != 0) {
            ViewKt.setIsVisible(this.mNetworkUnavailableText, viewModelNetworkUnavailableGet);
        }
        if ((dirtyFlags & 0x6001L) != 0) {
            TextViewBindingAdapter.setText(this.mCallStatusText, viewModelCallStatusGet);
        }
        if ((dirtyFlags & 0x6040L) != 0) {
            TextViewBindingAdapter.setText(this.mPartnerDetailText, viewModelPartnerDetailGet);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            // muteButton takes its image from one field (local id 2) and its checked state from
            // another (local id 10), so either can change without the other.
            ImageViewKt.setImageResourceId(this.muteButton, viewModelMicrophoneIconGet);
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            this.muteButton.setChecked(viewModelMicrophoneMutedGet);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            TextViewBindingAdapter.setText(this.partnerNameText, viewModelPartnerNameGet);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            ImageViewKt.loadImage(this.partnerImage, viewModelPartnerPhotoGet, null);
        }
        if ((dirtyFlags & 0x6002L) != 0) {
            // The hang-up button's visibility follows the field at local id 1 and is false when no
            // model is set.
            ViewKt.setIsVisible(this.hangupButton, viewModelEndCallEnabledGet);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ImageViewKt.setImageResourceId(this.speakerButton, viewModelSpeakerIconGet);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            this.speakerButton.setChecked(viewModelSpeakerOnGet);
        }
    }

    @Override
    public final void onItemClick(int flag, View callbackArg_0) {
        // Flags 1 and 2 come from the two ItemClickListener instances built in the constructor;
        // any other flag does nothing.
        switch(flag) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VoiceCallViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // With no model set, the click is ignored.
                if (viewModelJavaLangObjectNull) {
                    viewModel.endCall();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                VoiceCallViewModel viewModel = mViewModel;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                // The answer click is likewise ignored while no model is set.
                if (viewModelJavaLangObjectNull) {
                    viewModel.answerInvite();
                }
                break;
            }
        }
    }
}
