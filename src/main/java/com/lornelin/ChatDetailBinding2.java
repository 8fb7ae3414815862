/*
 * Binds the chat detail screen's views to a ChatDetailViewModel through a bit mask of pending
 * work. Each of twelve observables in the view model owns one bit. onFieldChange sets that bit
 * when the observable reports a change, setViewModel sets 0x1000 and invalidateAll sets 0x2000.
 * executeBindings then reads the mask, re-reads only the observables whose groups are dirty and
 * writes the results into the views; the mask is guarded by synchronized(this). Typed text flows
 * the other way, through an inverse text listener into messageText, and four ItemClickListener
 * objects send clicks to onItemClick, which calls view model actions by source id.
 */
package com.lornelin;

import android.graphics.Bitmap;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.feature.home.chat.detail.ChatDetailViewModel;
import com.lornelin.feature.shared.StateLayout;
import com.lornelin.rightnurse.R;

import java.io.File;

/**
 * Implements ItemClickCallback so that each ItemClickListener built in the constructor calls back
 * into onItemClick with the source id it was given.
 */
public class ChatDetailBinding2 extends ChatDetailBinding implements ItemClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to fixed slots of the bindings array. When mapBindings fills the array,
     * toolbar lands at index 13 and recycler_view at 16, the indices the private constructor
     * casts.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.input_container, 14);
        sViewsWithIds.put(R.id.attachment_preview_container, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
    }
    // views
    private final android.widget.ImageView mboundView14;
    /**
     * Shows the bitmap from getThumbnail, and its visibility follows getVideoSending. The field
     * above it shows the file from getImageFile, and its visibility follows getImageSending.
     */
    private final android.widget.ImageView mboundView15;
    /**
     * Clicking this image calls clearMedia on the view model through source id 3.
     */
    private final android.widget.ImageView mboundView9;
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Its visibility follows getLoading.
     */
    private final androidx.core.widget.ContentLoadingProgressBar mboundView1;
    /**
     * Shows the pluralised unread count from getNewMessageCount and animates its visibility from
     * getNewMessagesVisible. Tapping it calls onSendClicked through source id 4.
     */
    private final android.widget.TextView mboundView11;
    /**
     * Receives the negation of getCanSend, so its visibility flag is the opposite of the one
     * inputContainer gets.
     */
    private final android.view.View mboundView12;
    // listeners
    private final View.OnClickListener mCallback16;
    /**
     * Each listener carries the source id that onItemClick switches on: mCallback12 is id 1 on
     * sendImage, mCallback14 is id 2 on backgroundImage, mCallback16 is id 3 on mboundView9 and
     * mCallback17 is id 4 on mboundView11.
     */
    private final View.OnClickListener mCallback14;
    private final View.OnClickListener mCallback12;
    private final View.OnClickListener mCallback17;
    // writes the text typed into the message input back to the view model
    private InverseBindingListener etMessageandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current input text as a String. It is stored only when both the view model
            // and its messageText field are non-null, so edits made before setViewModel are kept
            // in no model.
            String viewModelMessageTextGet = TextViewBindingAdapter.getTextString(messageInput);
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ChatDetailViewModel viewModel = mViewModel;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                boolean viewModelMessageTextJavaLangObjectNull = false;
                ObservableField viewModelMessageText = viewModel.getMessageText();

                viewModelMessageTextJavaLangObjectNull = (viewModelMessageText) != (null);
                if (viewModelMessageTextJavaLangObjectNull) {
                    // Setting messageText notifies the field's listeners. executeBindings
                    // registered this binding on that field as slot 7, so the change sets bit 0x80
                    // and the next pass binds the text back into messageInput.
                    viewModelMessageText.set(((String) (viewModelMessageTextGet)));
                }
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 17-entry array, indices 0 to 16,
     * using binding tags and sViewsWithIds. The private constructor then splits those entries
     * between the superclass fields and the fields declared here.
     */
    public ChatDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ChatDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local observable slots. It matches the localFieldId values 0 to 11
        // that updateRegistration and onFieldChange use.
        super(bindingComponent, root, 12
            , (android.widget.ImageView) bindings[5]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (com.lornelin.feature.home.chat.detail.recyclerview.ChatRecyclerView) bindings[16]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ViewSwitcher) bindings[3]
            , (com.lornelin.feature.shared.StateLayout) bindings[10]
            , (androidx.appcompat.widget.Toolbar) bindings[13]
            );
        // Once their references are stored, bound views lose the tags that mapBindings used to
        // find them.
        this.backgroundImage.setTag(null);
        this.inputContainer.setTag(null);
        this.messageInput.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.core.widget.ContentLoadingProgressBar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.view.View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView14 = (android.widget.ImageView) bindings[7];
        this.mboundView14.setTag(null);
        this.mboundView15 = (android.widget.ImageView) bindings[8];
        this.mboundView15.setTag(null);
        this.mboundView9 = (android.widget.ImageView) bindings[9];
        this.mboundView9.setTag(null);
        this.sendImage.setTag(null);
        this.inputSwitcher.setTag(null);
        this.stateLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback16 = new ItemClickListener(this, 3);
        mCallback14 = new ItemClickListener(this, 2);
        mCallback12 = new ItemClickListener(this, 1);
        mCallback17 = new ItemClickListener(this, 4);
        // Schedules the first full pass, which sets every view from the current state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is part of every group mask in executeBindings. It is also the only bit
                // that installs the listeners, the text watcher and mboundView11's static styling.
                // Assigning the mask instead of OR-ing into it loses no work, because this bit
                // already forces every group to run.
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Work queued by a field change, a new view model or
            // invalidateAll is reported until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted, and it is routed to setViewModel. Any other id leaves
        // the binding untouched and returns false.
        if (15 == variableId) {
            setViewModel((ChatDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ChatDetailViewModel viewModel) {
        // The reference is stored outside the lock; only the mask update is synchronized. Bit
        // 0x1000 is part of every field group, so the next pass re-reads all twelve observables
        // and moves each registration slot to the new model's fields. The listener setup under
        // 0x2000 is not repeated.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        // Notifies observers of this binding that the viewModel property (id 15) changed, then
        // schedules a pass.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings: 0
        // getStateLayoutState, 1 getNewMessageCount, 2 getVideoSending, 3 getCanSend, 4
        // getSendEnabled, 5 getLoading, 6 getMediaLoading, 7 getMessageText, 8
        // getImageFile, 9 getNewMessagesVisible, 10 getThumbnail, 11 getImageSending. Handler names
        // do not always match these getters.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelStateObservable((ObservableField<StateLayout.State>) object, fieldId);
            case 1 :
                return onChangeViewModelUnreadCount((ObservableInt) object, fieldId);
            case 2 :
                return onChangeViewModelVisibleFlag((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModelAttachingFlag((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelSecondaryFlag((ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelLoadingFlag((ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelTyping((ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelTextObservable((ObservableField<String>) object, fieldId);
            case 8 :
                return onChangeViewModelFileObservable((ObservableField<File>) object, fieldId);
            case 9 :
                return onChangeViewModelScrolling((ObservableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelBitmapObservable((ObservableField<Bitmap>) object, fieldId);
            case 11 :
                return onChangeViewModelUploadFlag((ObservableBoolean) object, fieldId);
        }
        // Slots outside 0 to 11 report no change.
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change that an ObservableField,
     * ObservableInt or ObservableBoolean reports. It ORs in the slot's bit (1 shifted left by the
     * slot number) and returns true, so a rebind is requested. Slot 0, getStateLayoutState, maps
     * to bit 0x1 and feeds stateLayout.setState.
     */
    private boolean onChangeViewModelStateObservable(ObservableField<StateLayout.State> ViewModelStateObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 maps to bit 0x2. For example, a new count of 3 sets only 0x2, so only the 0x3002
     * group re-reads, and mboundView11 gets the plural text for 3.
     */
    private boolean onChangeViewModelUnreadCount(ObservableInt ViewModelUnreadCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (getVideoSending) maps to bit 0x4 and toggles mboundView15's visibility.
     */
    private boolean onChangeViewModelVisibleFlag(ObservableBoolean ViewModelVisibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 (getCanSend) maps to bit 0x8 and drives backgroundImage, inputContainer and
     * mboundView12 together.
     */
    private boolean onChangeViewModelAttachingFlag(ObservableBoolean ViewModelAttachingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 (getSendEnabled) maps to bit 0x10 and recolours sendImage.
     */
    private boolean onChangeViewModelSecondaryFlag(ObservableBoolean ViewModelSecondaryFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 (getLoading) maps to bit 0x20 and controls mboundView1's visibility.
     */
    private boolean onChangeViewModelLoadingFlag(ObservableBoolean ViewModelLoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 (getMediaLoading) maps to bit 0x40 and selects the inputSwitcher page.
     */
    private boolean onChangeViewModelTyping(ObservableBoolean ViewModelTyping, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 (getMessageText) maps to bit 0x80 and sets the text of messageInput.
     */
    private boolean onChangeViewModelTextObservable(ObservableField<String> ViewModelTextObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 (getImageFile) maps to bit 0x100 and sets the image in mboundView14.
     */
    private boolean onChangeViewModelFileObservable(ObservableField<File> ViewModelFileObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 (getNewMessagesVisible) maps to bit 0x200 and drives the animated visibility of
     * mboundView11.
     */
    private boolean onChangeViewModelScrolling(ObservableBoolean ViewModelScrolling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 (getThumbnail) maps to bit 0x400 and sets the bitmap in mboundView15.
     */
    private boolean onChangeViewModelBitmapObservable(ObservableField<Bitmap> ViewModelBitmapObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 11 (getImageSending) maps to bit 0x800 and controls mboundView14's visibility.
     */
    private boolean onChangeViewModelUploadFlag(ObservableBoolean ViewModelUploadFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed inside one lock. A change that arrives while the views are
        // being written therefore sets a fresh bit and triggers another pass, instead of being
        // cleared along with this one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value below starts at false, 0 or null. Those defaults reach the views whenever
        // the view model or one of its observables is null.
        int sendImageTint = 0;
        String viewModelUnreadCountGetJavaLangStringPluralsChatUnreadMessagesViewModelUnreadCountGet = null;
        ChatDetailViewModel viewModel = mViewModel;
        boolean viewModelCanSendKGet = false;
        boolean viewModelCanSendKGetNot = false;
        int backgroundImageVisibility = 0;
        boolean viewModelAttachingFlagKGet = false;
        boolean viewModelSecondaryFlagKGet = false;
        boolean viewModelLoadingFlagKGet = false;
        boolean viewModelUploadFlagKGet = false;
        File viewModelFileObservableK = null;
        boolean viewModelScrollingKGet = false;
        int viewModelUnreadCountGet = 0;
        String viewModelTextObservableK = null;
        boolean viewModelTypingKGet = false;
        StateLayout.State viewModelStateObservableK = null;
        Bitmap viewModelBitmapObservableK = null;

        // 0x3fff spans bits 0 to 13: the twelve slot bits, plus 0x1000 for a new view model and
        // 0x2000 for a full rebind.
        if ((dirtyFlags & 0x3fffL) != 0) {
            // Every group tests its slot bit plus 0x3000, so it runs when its own observable
            // changed, the view model was replaced or everything was invalidated. With only 0x1
            // set, this is the only group that runs.
            if ((dirtyFlags & 0x3001L) != 0) {
                    ObservableField<StateLayout.State> viewModelStateObservable = null;
                    if (viewModel != null) {
                        viewModelStateObservable = viewModel.getStateLayoutState();
                    }
                    // This is called even with null, so when there is no view model the slot drops
                    // its listener on the previous model's field.
                    updateRegistration(0, viewModelStateObservable);

                    if (viewModelStateObservable != null) {
                        viewModelStateObservableK = viewModelStateObservable.get();
                    }
            }
            if ((dirtyFlags & 0x3002L) != 0) {
                    ObservableInt viewModelUnreadCount = null;
                    if (viewModel != null) {
                        viewModelUnreadCount = viewModel.getNewMessageCount();
                    }
                    updateRegistration(1, viewModelUnreadCount);

                    if (viewModelUnreadCount != null) {
                        viewModelUnreadCountGet = viewModelUnreadCount.get();
                    }

                    this.mboundView11.getResources().getQuantityString(R.plurals.chat_unread_messages, viewModelUnreadCountGet, viewModelUnreadCountGet);
                    // getQuantityString picks the plural form for the count and also formats the
                    // count into the text. With no view model the count stays 0, and the text is
                    // built for 0.
                    viewModelUnreadCountGetJavaLangStringPluralsChatUnreadMessagesViewModelUnreadCountGet = (this.mboundView11.getResources().getQuantityString(R.plurals.chat_unread_messages, viewModelUnreadCountGet, viewModelUnreadCountGet));
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    ObservableBoolean viewModelVideoSending = null;
                    if (viewModel != null) {
                        viewModelVideoSending = viewModel.getVideoSending();
                    }
                    updateRegistration(2, viewModelVideoSending);

                    if (viewModelVideoSending != null) {
                        viewModelAttachingFlagKGet = viewModelVideoSending.get();
                    }
            }
            if ((dirtyFlags & 0x3008L) != 0) {
                    ObservableBoolean viewModelAttachingFlag = null;
                    if (viewModel != null) {
                        viewModelAttachingFlag = viewModel.getCanSend();
                    }
                    updateRegistration(3, viewModelAttachingFlag);

                    if (viewModelAttachingFlag != null) {
                        viewModelCanSendKGet = viewModelAttachingFlag.get();
                    }
                if((dirtyFlags & 0x3008L) != 0) {
                    if(viewModelCanSendKGet) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }

                // The negation goes to mboundView12, so it and inputContainer receive opposite
                // flags.
                viewModelCanSendKGetNot = !viewModelCanSendKGet;

                // the background image keeps its space but is hidden while sending is possible
                backgroundImageVisibility = viewModelCanSendKGet ? android.view.View.INVISIBLE : android.view.View.VISIBLE;
            }
            if ((dirtyFlags & 0x3010L) != 0) {
                    ObservableBoolean viewModelSecondaryFlag = null;
                    if (viewModel != null) {
                        viewModelSecondaryFlag = viewModel.getSendEnabled();
                    }
                    updateRegistration(4, viewModelSecondaryFlag);

                    if (viewModelSecondaryFlag != null) {
                        viewModelSecondaryFlagKGet = viewModelSecondaryFlag.get();
                    }
                if((dirtyFlags & 0x3010L) != 0) {
                    if(viewModelSecondaryFlagKGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }

                // getColorFromResource resolves the colour against sendImage's context: accent
                // while sending is enabled, text_secondary otherwise. The resulting int is applied
                // as the tint further down.
                sendImageTint = ViewDataBinding.getColorFromResource(this.sendImage, viewModelSecondaryFlagKGet ? R.color.accent : R.color.text_secondary);
            }
            if ((dirtyFlags & 0x3020L) != 0) {
                    ObservableBoolean viewModelLoadingFlag = null;
                    if (viewModel != null) {
                        viewModelLoadingFlag = viewModel.getLoading();
                    }
                    updateRegistration(5, viewModelLoadingFlag);

                    if (viewModelLoadingFlag != null) {
                        viewModelLoadingFlagKGet = viewModelLoadingFlag.get();
                    }
            }
            if ((dirtyFlags & 0x3040L) != 0) {
                    ObservableBoolean viewModelTyping = null;
                    if (viewModel != null) {
                        viewModelTyping = viewModel.getMediaLoading();
                    }
                    updateRegistration(6, viewModelTyping);

                    if (viewModelTyping != null) {
                        viewModelTypingKGet = viewModelTyping.get();
                    }
            }
            if ((dirtyFlags & 0x3080L) != 0) {
                    ObservableField<String> viewModelTextObservable = null;
                    if (viewModel != null) {
                        viewModelTextObservable = viewModel.getMessageText();
                    }
                    updateRegistration(7, viewModelTextObservable);

                    if (viewModelTextObservable != null) {
                        viewModelTextObservableK = viewModelTextObservable.get();
                    }
            }
            if ((dirtyFlags & 0x3100L) != 0) {
                    ObservableField<File> viewModelFileObservable = null;
                    if (viewModel != null) {
                        viewModelFileObservable = viewModel.getImageFile();
                    }
                    updateRegistration(8, viewModelFileObservable);

                    if (viewModelFileObservable != null) {
                        viewModelFileObservableK = viewModelFileObservable.get();
                    }
            }
            if ((dirtyFlags & 0x3200L) != 0) {
                    ObservableBoolean viewModelScrolling = null;
                    if (viewModel != null) {
                        viewModelScrolling = viewModel.getNewMessagesVisible();
                    }
                    updateRegistration(9, viewModelScrolling);

                    if (viewModelScrolling != null) {
                        viewModelScrollingKGet = viewModelScrolling.get();
                    }
            }
            if ((dirtyFlags & 0x3400L) != 0) {
                    ObservableField<Bitmap> viewModelBitmapObservable = null;
                    if (viewModel != null) {
                        viewModelBitmapObservable = viewModel.getThumbnail();
                    }
                    updateRegistration(10, viewModelBitmapObservable);

                    if (viewModelBitmapObservable != null) {
                        viewModelBitmapObservableK = viewModelBitmapObservable.get();
                    }
            }
            if ((dirtyFlags & 0x3800L) != 0) {
                    ObservableBoolean viewModelUploadFlag = null;
                    if (viewModel != null) {
                        viewModelUploadFlag = viewModel.getImageSending();
                    }
                    updateRegistration(11, viewModelUploadFlag);

                    if (viewModelUploadFlag != null) {
                        viewModelUploadFlagKGet = viewModelUploadFlag.get();
                    }
            }
        }
        // Only invalidateAll sets 0x2000. Click listeners, the text watcher and mboundView11's
        // padding and arrow drawable are therefore applied on the first pass and after each full
        // invalidation, not on field changes or a new view model.
        if ((dirtyFlags & 0x2000L) != 0) {
            this.backgroundImage.setOnClickListener(mCallback14);
            // The three TextWatcher hooks are null and only the inverse listener is attached.
            // Every edit therefore runs etMessageandroidTextAttrChanged, which writes the text
            // into messageText.
            TextViewBindingAdapter.setTextWatcher(this.messageInput, null, null, null, etMessageandroidTextAttrChanged);
            this.mboundView11.setOnClickListener(mCallback17);
            // The top padding is the sum of two dimension resources, both already in pixels as
            // getDimension returns them.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView11, this.mboundView11.getResources().getDimension(R.dimen.content_padding) + this.mboundView11.getResources().getDimension(R.dimen.extra_small_padding));
            com.lornelin.feature.shared.binding.TextViewKt.setCompoundDrawables(this.mboundView11, R.drawable.ic_arrow_downward_24dp, 0, 0, 0, 0);
            this.mboundView9.setOnClickListener(mCallback16);
            this.sendImage.setOnClickListener(mCallback12);
        }
        // When getCanSend is true, inputContainer is marked visible, mboundView12 is marked not
        // visible and the background becomes INVISIBLE. False reverses all three.
        if ((dirtyFlags & 0x3008L) != 0) {
            this.backgroundImage.setVisibility(backgroundImageVisibility);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.inputContainer, viewModelCanSendKGet);
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView12, viewModelCanSendKGetNot);
        }
        if ((dirtyFlags & 0x3080L) != 0) {
            TextViewBindingAdapter.setText(this.messageInput, viewModelTextObservableK);
        }
        if ((dirtyFlags & 0x3020L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView1, viewModelLoadingFlagKGet);
        }
        if ((dirtyFlags & 0x3002L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView11, viewModelUnreadCountGetJavaLangStringPluralsChatUnreadMessagesViewModelUnreadCountGet);
        }
        if ((dirtyFlags & 0x3200L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.animateVisibility(this.mboundView11, viewModelScrollingKGet);
        }
        // The content and the visibility of the two previews are driven by separate bits, so a
        // file or bitmap can change without touching visibility, and the reverse.
        if ((dirtyFlags & 0x3100L) != 0) {
            com.lornelin.feature.shared.binding.ImageViewKt.setImageFile(this.mboundView14, viewModelFileObservableK);
        }
        if ((dirtyFlags & 0x3800L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView14, viewModelUploadFlagKGet);
        }
        if ((dirtyFlags & 0x3400L) != 0) {
            com.lornelin.feature.shared.binding.ImageViewKt.setImageBitmap(this.mboundView15, viewModelBitmapObservableK);
        }
        if ((dirtyFlags & 0x3004L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setIsVisible(this.mboundView15, viewModelAttachingFlagKGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            com.lornelin.feature.shared.binding.ImageViewKt.setTint(this.sendImage, sendImageTint);
        }
        // The value read from getMediaLoading picks the inputSwitcher page.
        if ((dirtyFlags & 0x3040L) != 0) {
            com.lornelin.feature.shared.binding.ViewKt.setDisplayedPage(this.inputSwitcher, viewModelTypingKGet);
        }
        // With no view model, the state passed here is null.
        if ((dirtyFlags & 0x3001L) != 0) {
            this.stateLayout.setState(viewModelStateObservableK);
        }
    }

    /**
     * mViewModel is read at click time, so clicks do nothing before setViewModel or after the view
     * model is cleared; unknown source ids are ignored too. The ids map as follows: 1 (sendImage)
     * calls onSendMessage, 2 (backgroundImage) calls onSendBlocked, 3 (mboundView9) calls
     * clearMedia and 4 (mboundView11) calls onSendClicked.
     */
    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        ChatDetailViewModel viewModel = mViewModel;

        switch(sourceId) {
            case 3: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.clearMedia();
                }
                break;
            }
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendMessage();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendBlocked();
                }
                break;
            }
            case 4: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onSendClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
