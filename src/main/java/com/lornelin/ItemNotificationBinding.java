/*
 * Binds one notification list row to a NotificationBindings object: the row background colour, the
 * icon image and its background, a date line, and a title whose text and appearance both come from
 * that object. The object arrives through setNotificationViewModel or setVariable, and
 * executeBindings re-registers each of its six observable fields on every pass. A change in one
 * field sets only that field's bit in mDirtyFlags. executeBindings then reads only the dirty
 * fields and touches only the views tied to them. A lock guards all changes to the flags, and
 * executeBindings copies and clears them in one step.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.core.data.model.business.Notification;
import com.lornelin.feature.home.notification.NotificationBindings;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class ItemNotificationBinding extends NotificationItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The guideline has an id but no expression; mapping it to slot 4 lets the constructor
        // pass bindings[4] to the superclass.
        sViewsWithIds.put(R.id.second_keyline, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mRoot;
    @NonNull
    private final TextView mTitle;
    // dirty bits: 0x1-0x20 observed fields, 0x40 view model, 0x80 full rebind
    private long mDirtyFlags = -1;

    public ItemNotificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: slot 0 is the root layout, 1 to 3 are tagged views, and 4 comes from the id
        // table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemNotificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observable fields this binding can register, matching local ids 0
        // to 5 in onFieldChange.
        super(bindingComponent, root, 6
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (Guideline) bindings[4]
            );
        this.imageView.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // This TextView is not passed to the superclass, so it is kept here; executeBindings fills
        // it with the date text, not the notification message.
        this.mTitle = (TextView) bindings[3];
        this.mTitle.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Starts with the full-rebind bit so the first pass reads every field even before an
        // object is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is in every mask executeBindings tests (0xc1, 0xc2, 0xc4, 0xc8, 0xd0,
                // 0xe0), so it alone forces every view update.
                mDirtyFlags = 0x80L;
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
            setNotificationViewModel((NotificationBindings) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setNotificationViewModel(@Nullable NotificationBindings ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x40 is also in every mask, so setting a new object re-reads all six fields and
            // updates every bound view.
            mDirtyFlags |= 0x40L;
        }
        // notifyPropertyChanged(15) tells listeners on this binding that the variable with id 15
        // changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slots follow the updateRegistration calls: 0 unreadColor, 1 dateText, 2
        // iconResource, 3 textStyle, 4 the notification field and 5 iconDrawable. Each handler
        // sets the bit 1 << slot, whatever its name.
        switch (localFieldId) {
            case 0 :
                return onChangeLevel((ObservableInt) object, fieldId);
            case 1 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeBadge((ObservableInt) object, fieldId);
            case 3 :
                return onChangeCount((ObservableInt) object, fieldId);
            case 4 :
                return onChangeBusinessInfo((ObservableField<Notification>) object, fieldId);
            case 5 :
                return onChangeTint((ObservableInt) object, fieldId);
        }
        return false;
    }

    private boolean onChangeLevel(ObservableInt Level, int fieldId) {
        // fieldId 0 is the whole-value change that ObservableInt and ObservableField report when
        // set; other property ids leave the flags alone.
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
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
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
    private boolean onChangeBadge(ObservableInt Badge, int fieldId) {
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
    private boolean onChangeCount(ObservableInt Count, int fieldId) {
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
    private boolean onChangeBusinessInfo(ObservableField<Notification> BusinessInfo, int fieldId) {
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
    private boolean onChangeTint(ObservableInt Tint, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x20L;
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
            // Copying and zeroing under the lock keeps changes that arrive during this pass for
            // the next one instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelTitle = null;
        NotificationBindings viewModel = this.mViewModel;
        int viewModelIconResource = 0;
        int viewModelUnreadColor = 0;
        ObservableField<Notification> viewModelStatus = null;
        ObservableInt viewModelIconResourceAndroidxDatabindingObservable = null;
        ObservableInt viewModelUnreadColorAndroidxDatabindingObservable = null;
        Notification viewModelStatusJavaLangObjectNull = null;
        int viewModelIconDrawable = 0;
        ObservableInt viewModelTextStyleAndroidxDatabindingObservable = null;
        ObservableInt viewModelIconDrawableAndroidxDatabindingObservable = null;
        String viewModelDateText = null;
        ObservableField<String> viewModelDateTextJavaLangObjectNull = null;
        int viewModelTextStyleInt = 0;

        // 0xff covers all eight defined bits; with none set, nothing is read and no view is
        // touched.
        if ((dirtyFlags & 0xffL) != 0) {


            // Worked example: a textStyle change sets 0x8, and 0x8 meets only 0xc8, so only
            // setTextAppearance runs and the title text itself is not re-set.
            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.unreadColor
                        viewModelUnreadColorAndroidxDatabindingObservable = viewModel.getUnreadColor();
                    }
                    // Re-registering on every pass, even with null, stops watching the previous
                    // object's field and starts watching the current one's.
                    updateRegistration(0, viewModelUnreadColorAndroidxDatabindingObservable);


                    // With no object or field the value stays 0, and 0 is passed on as the
                    // background colour resource.
                    if (viewModelUnreadColorAndroidxDatabindingObservable != null) {
                        // read viewModel.unreadColor.get()
                        viewModelUnreadColor = viewModelUnreadColorAndroidxDatabindingObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateText
                        viewModelDateTextJavaLangObjectNull = viewModel.getDateText();
                    }
                    updateRegistration(1, viewModelDateTextJavaLangObjectNull);


                    if (viewModelDateTextJavaLangObjectNull != null) {
                        // read viewModel.dateText.get()
                        viewModelDateText = viewModelDateTextJavaLangObjectNull.get();
                    }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconResource
                        viewModelIconResourceAndroidxDatabindingObservable = viewModel.getIconResource();
                    }
                    updateRegistration(2, viewModelIconResourceAndroidxDatabindingObservable);


                    if (viewModelIconResourceAndroidxDatabindingObservable != null) {
                        // read viewModel.iconResource.get()
                        viewModelIconResource = viewModelIconResourceAndroidxDatabindingObservable.get();
                    }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.textStyle
                        viewModelTextStyleAndroidxDatabindingObservable = viewModel.getTextStyle();
                    }
                    updateRegistration(3, viewModelTextStyleAndroidxDatabindingObservable);


                    if (viewModelTextStyleAndroidxDatabindingObservable != null) {
                        // read viewModel.textStyle.get()
                        viewModelTextStyleInt = viewModelTextStyleAndroidxDatabindingObservable.get();
                    }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.status
                        viewModelStatus = viewModel.getNotificationField();
                    }
                    updateRegistration(4, viewModelStatus);


                    // Two null checks guard the chain: a missing field or notification leaves the
                    // title null.
                    if (viewModelStatus != null) {
                        // read viewModel.status.get()
                        viewModelStatusJavaLangObjectNull = viewModelStatus.get();
                    }


                    if (viewModelStatusJavaLangObjectNull != null) {
                        // read viewModel.status.get().getMessage()
                        viewModelTitle = viewModelStatusJavaLangObjectNull.getMessage();
                    }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconDrawable
                        viewModelIconDrawableAndroidxDatabindingObservable = viewModel.getIconDrawable();
                    }
                    updateRegistration(5, viewModelIconDrawableAndroidxDatabindingObservable);


                    if (viewModelIconDrawableAndroidxDatabindingObservable != null) {
                        // read viewModel.iconDrawable.get()
                        viewModelIconDrawable = viewModelIconDrawableAndroidxDatabindingObservable.get();
                    }
            }
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // The row background takes the unread colour as a resource, so the colour changes
            // without any other view being touched.
            ViewKt.setBackgroundColorResource(this.mRoot, viewModelUnreadColor);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The icon image is the icon resource id, 0 when there is no object or field.
            ImageViewKt.setImageResourceId(this.imageView, viewModelIconResource);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // This view shows the date text from dateText, refreshed only by bit 0x2, the
            // view-model bit or a full rebind.
            TextViewBindingAdapter.setText(this.mTitle, viewModelDateText);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The message is refreshed only when the notification field (bit 0x10) changes, or on
            // a new object or a full rebind.
            TextViewBindingAdapter.setText(this.titleView, viewModelTitle);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // The appearance is kept apart from the text, so a style change does not re-set the
            // text and a new message keeps the current style.
            TextViewKt.setTextAppearance(this.titleView, viewModelTextStyleInt);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // iconDrawable sets the icon's background, separate from the image set from
            // iconResource, so each can change without the other.
            ViewKt.setBackgroundResource(this.imageView, viewModelIconDrawable);
        }
    }

}
