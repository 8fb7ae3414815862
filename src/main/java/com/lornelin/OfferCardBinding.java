/*
 * Binds an OfferMessageViewModel to a card of five views: caption, title, subtitle and price texts
 * plus an icon image. Six observables of the offer are each watched in their own slot. A change in
 * one, a new offer or a full invalidation sets bits in dirtyFlags, and requestRebind later runs
 * executeBindings. That pass reads only the groups whose bits are set and then writes only the
 * views those groups feed. Every access to the flags is synchronized on the binding, so setters
 * and change callbacks agree with executeBindings on the pending work.
 */
package com.lornelin;

import android.text.SpannableString;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.offer.detail2.OfferMessageViewModel;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.rightnurse.R;

public class OfferCardBinding extends OfferBinding {

    /**
     * Both are null, so there are no included layouts and no views looked up by id; mapBindings
     * finds every bound view on its own.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds = null;

    /**
     * mapBindings collects five views from the roots into an array, and the private constructor
     * reads them back by index.
     */
    public OfferCardBinding(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, includes, viewsWithIds));
    }

    private final TextView captionView;
    /**
     * Bits 0x1 to 0x20 mark observable slots 0 to 5, 0x40 marks a new offer and 0x80 a full
     * rebind. The -1 start value is replaced when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    private OfferCardBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Six is the number of observable slots. bindings[0] is the icon, bindings[1] to [3] are
        // the title, subtitle and price texts, and bindings[4] is the caption kept below.
        super(bindingComponent, roots[0], 6
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (ImageView) bindings[0]
            );
        this.captionView = (TextView) bindings[4];
        // Each mapped view's tag is reset to null now that the view is held in a field.
        this.captionView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.iconImage.setTag(null);
        setRootTag(roots);
        // Queues a first full bind, so every view gets its value before any observable changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x80 alone matches every group mask in
                // executeBindings, so older bits would add nothing.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true whenever any bit is set, meaning executeBindings still has work to do.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 15 is accepted. Any other id returns false, so the caller knows nothing
        // was set.
        if (15 == variableId) {
            setOffer((OfferMessageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOffer(OfferMessageViewModel Offer) {
        this.offer = Offer;
        synchronized(this) {
            // 0x40 is part of every group mask, so a new offer refreshes all six groups and moves
            // each slot's registration onto the new offer's observables.
            dirtyFlags |= 0x40L;
        }
        // Notifies listeners of this binding's own property 15 before the rebind is queued.
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration in executeBindings: slot 0 holds
        // offer.avatarUrl, 1 messageText, 2 date, 3 subject, 4 userName and 5 userChanged. Any
        // other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeSpannedText((ObservableField<SpannableString>) object, fieldId);
            case 2 :
                return onChangeSubtitle((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeBadge((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeDescription((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeClickable((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitle(ObservableField<String> Title, int fieldId) {
        // Only fieldId 0, a change of the observable's whole value, marks the slot dirty. Other
        // ids return false, so no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSpannedText(ObservableField<SpannableString> SpannedText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitle(ObservableField<String> Subtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBadge(ObservableField<String> Badge, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDescription(ObservableField<String> Description, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds offer.userChanged, which drives whether the icon is clickable.
     */
    private boolean onChangeClickable(ObservableBoolean Clickable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock. A change that arrives
            // during this pass then sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SpannableString spannedTextGet = null;
        boolean offerUserChangedGet = false;
        float topContentPadding = 0;
        String offerAvatarUrlGet = null;
        String offerSubjectGet = null;
        // Reading the offer once means every group in this pass uses the same offer.
        OfferMessageViewModel offerValue = offer;
        String offerUserNameGet = null;
        String offerDateGet = null;
        int offerMessageTextVisibility = 0;
        boolean offerMessageTextGetEmpty = false;
        ObservableField<String> offerDate = null;
        ObservableBoolean offerUserChanged = null;
        ObservableField<SpannableString> offerMessageText = null;
        ObservableField<String> subject = null;
        boolean offerUserNameGetEmpty = false;
        ObservableField<String> offerUserName = null;
        ObservableField<String> offerAvatarUrl = null;

        // 0xff covers all eight bits. Each inner block tests its slot bit together with 0xc0 (new
        // offer or full rebind); for example, 0xc1 = 0x80 | 0x40 | 0x1 for the avatar.
        if ((dirtyFlags & 0xffL) != 0) {


                if ((dirtyFlags & 0xc1L) != 0) {
                        if (offerValue != null) {
                            // read offer.avatarUrl
                            offerAvatarUrl = offerValue.getAvatarUrl();
                        }
                        // Registering, even with null, moves slot 0 onto the current observable.
                        // With a null offer the slot is left unwatched and the URL stays null.
                        updateRegistration(0, offerAvatarUrl);


                        if (offerAvatarUrl != null) {
                            // read offer.avatarUrl.get()
                            offerAvatarUrlGet = offerAvatarUrl.get();
                        }
                }
                if ((dirtyFlags & 0xc2L) != 0) {
                        if (offerValue != null) {
                            // read offer.messageText
                            offerMessageText = offerValue.getMessageText();
                        }
                        updateRegistration(1, offerMessageText);


                        // A null field or a null or empty value counts as empty for
                        // TextUtils.isEmpty. For example, an empty SpannableString gives
                        // View.GONE, while any text gives View.VISIBLE.
                        if (offerMessageText != null) {
                            // read offer.messageText.get()
                            spannedTextGet = offerMessageText.get();
                        }


                        // read TextUtils.isEmpty(offer.messageText.get())
                        offerMessageTextGetEmpty = TextUtils.isEmpty(spannedTextGet);
                    if((dirtyFlags & 0xc2L) != 0) {
                        if(offerMessageTextGetEmpty) {
                                dirtyFlags |= 0x200L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                        }
                    }


                        // read TextUtils.isEmpty(offer.messageText.get()) ? View.GONE : View.VISIBLE
                        offerMessageTextVisibility = ((offerMessageTextGetEmpty) ? (View.GONE) : (View.VISIBLE));
                }
                if ((dirtyFlags & 0xc4L) != 0) {
                        if (offerValue != null) {
                            // read offer.date
                            offerDate = offerValue.getDate();
                        }
                        updateRegistration(2, offerDate);


                        if (offerDate != null) {
                            // read offer.date.get()
                            offerDateGet = offerDate.get();
                        }
                }
                if ((dirtyFlags & 0xc8L) != 0) {
                        if (offerValue != null) {
                            // read offer.subject
                            subject = offerValue.getSubject();
                        }
                        updateRegistration(3, subject);


                        if (subject != null) {
                            // read offer.subject.get()
                            offerSubjectGet = subject.get();
                        }
                }
                if ((dirtyFlags & 0xd0L) != 0) {
                        if (offerValue != null) {
                            // read offer.userName
                            offerUserName = offerValue.getUserName();
                        }
                        updateRegistration(4, offerUserName);


                        // A null or empty user name picks large_content_padding and any other name
                        // picks small_content_padding. priceText's resources are used only to read
                        // the dimension.
                        if (offerUserName != null) {
                            // read offer.userName.get()
                            offerUserNameGet = offerUserName.get();
                        }


                        // read TextUtils.isEmpty(userName)
                        offerUserNameGetEmpty = TextUtils.isEmpty(offerUserNameGet);
                    if((dirtyFlags & 0xd0L) != 0) {
                        if(offerUserNameGetEmpty) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                    }


                        // read TextUtils.isEmpty(userName) ? @dimen/large_content_padding : @dimen/small_content_padding
                        topContentPadding = ((offerUserNameGetEmpty) ? (priceText.getResources().getDimension(R.dimen.large_content_padding)) : (priceText.getResources().getDimension(R.dimen.small_content_padding)));
                }
                if ((dirtyFlags & 0xe0L) != 0) {
                        if (offerValue != null) {
                            // read offer.userChanged
                            offerUserChanged = offerValue.getUserChanged();
                        }
                        updateRegistration(5, offerUserChanged);


                        if (offerUserChanged != null) {
                            // read offer.userChanged.get()
                            offerUserChangedGet = offerUserChanged.get();
                        }
                }
        }
        // Each view is written only when its group mask matched above. The default null, 0 or
        // false locals are therefore never applied to a group that was not recomputed.
        if ((dirtyFlags & 0xc2L) != 0) {

            // The caption shows messageText and is hidden with GONE whenever that text is empty.
            TextViewBindingAdapter.setText(this.captionView, spannedTextGet);
            this.captionView.setVisibility(offerMessageTextVisibility);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // titleText shows offer.date.
            TextViewBindingAdapter.setText(this.titleText, offerDateGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // The user name feeds three views: subtitleText through setText and setTextOrGone, the
            // padding given to priceText through ViewKt.setMargins, and the icon's content
            // description.
            TextViewBindingAdapter.setText(this.subtitleText, offerUserNameGet);
            TextViewKt.setTextOrGone(this.subtitleText, offerUserNameGet);
            ViewKt.setMargins(this.priceText, null, topContentPadding, null, null);
        if(ViewDataBinding.getBuildSdkInt() >= 4) {
            this.iconImage.setContentDescription(offerUserNameGet);
        }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            // priceText shows offer.subject. This is separate from its margin, which is set in the
            // userName group.
            TextViewBindingAdapter.setText(this.priceText, offerSubjectGet);
        }
        if ((dirtyFlags & 0xe0L) != 0) {

            // The icon is clickable only while offer.userChanged is true. A null offer or
            // observable leaves the value false.
            this.iconImage.setClickable(offerUserChangedGet);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Loads offer.avatarUrl into the icon through ImageViewKt.loadImage, with null as its
            // third argument. A null offer passes a null URL.
            ImageViewKt.loadImage(this.iconImage, offerAvatarUrlGet, null);
        }
    }
}
