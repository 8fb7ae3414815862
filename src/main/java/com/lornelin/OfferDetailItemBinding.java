/*
 * Binds an offer detail row to an OfferDetailInfo that holds six observables. Three strings fill
 * three text views, a fourth string goes to the icon's image loader, and two ints set the subtitle
 * view's text color and visibility. Each observable has its own slot and dirty bit; the view model
 * setter adds 0x40 and invalidateAll sets 0x80. executeBindings takes and clears the bits, rereads
 * and re-registers each observable whose mask matches, and writes only the views tied to those
 * bits. Changes come back through onFieldChange, which routes slot numbers to handlers that set
 * the matching bit.
 */
package com.lornelin;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lornelin.feature.home.offer.detail.OfferDetailInfo;
import com.lornelin.feature.shared.binding.ImageViewKt;
import com.lornelin.feature.shared.binding.TextViewKt;

public class OfferDetailItemBinding extends OfferDetailBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    private final RelativeLayout rootLayout;
    private final TextView titleView;

    // dirty bits: 0x1-0x20 observed fields, 0x40 view model, 0x80 full rebind
    private long dirtyFlags = -1;

    public OfferDetailItemBinding (final DataBindingComponent bindingComponent, final View root) {
        // Five view slots: slot 0 is the root, slot 4 is the private titleView, and slots 1 to 3
        // go to the superclass. The 6 below is the count of observed slots, 0 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private OfferDetailItemBinding (final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 6
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        this.icon.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[4];
        this.titleView.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x80, which is in every mask, so the first pass reads and
        // writes everything.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsCache;
        synchronized (this) {
            // Because the flags are copied and cleared together, a change that arrives during the
            // pass sets a fresh bit and leads to another pass.
            dirtyFlagsCache = dirtyFlags;
            dirtyFlags = 0;
        }
        // The field is read once, so every block in this pass works on the same view model object.
        OfferDetailInfo viewModelJava = mViewModel;
        String statusText;
        String profileImage;
        String nameText;
        String subtitleText;
        int subtitleVisibility;
        int statusColor;

        // 0xff covers all eight bits, so this branch is skipped only when nothing is pending;
        // every value then keeps its null or zero default, and every write below is skipped too.
        if ((dirtyFlagsCache & 0xffL) != 0) {
            // 0xc1 = status text (0x1) | view model | full rebind. The blocks below use 0x2 through
            // 0x20 the same way.
            if ((dirtyFlagsCache & 0xc1L) != 0) {
                // read offerStatusText
                ObservableField<String> offerStatusText;
                if (viewModelJava != null) {
                    offerStatusText = viewModelJava.getStatusText();
                } else {
                    offerStatusText = null;
                }
                // Registering the current observable in slot 0, or null when there is no view
                // model, makes slot 0 follow the object last read; the previous object no longer
                // marks this binding.
                updateRegistration(0, offerStatusText);
                if (offerStatusText != null) {
                    statusText = offerStatusText.get();
                } else {
                    statusText = null;
                }
            } else {
                statusText = null;
            }
            if ((dirtyFlagsCache & 0xc2L) != 0) {
                // read offerProfileImage
                ObservableField<String> offerProfileImage;
                if (viewModelJava != null) {
                    offerProfileImage = viewModelJava.getProfileImage();
                } else {
                    offerProfileImage = null;
                }
                updateRegistration(1, offerProfileImage);
                if (offerProfileImage != null) {
                    profileImage = offerProfileImage.get();
                } else {
                    profileImage = null;
                }
            } else {
                profileImage = null;
            }
            if ((dirtyFlagsCache & 0xc4L) != 0) {
                // read offerStatusColor
                ObservableInt offerStatusColor;
                if (viewModelJava != null) {
                    offerStatusColor = viewModelJava.getStatusColor();
                } else {
                    offerStatusColor = null;
                }
                updateRegistration(2, offerStatusColor);
                // With no view model, statusColor stays 0, and that 0 is then passed as the color
                // resource to setTextColorResource.
                if (offerStatusColor != null) {
                    statusColor = offerStatusColor.get();
                } else {
                    statusColor = 0;
                }
            } else {
                statusColor = 0;
            }
            if ((dirtyFlagsCache & 0xc8L) != 0) {
                // read offerStatusVisibility
                ObservableInt offerStatusVisibility;
                if (viewModelJava != null) {
                    offerStatusVisibility = viewModelJava.getStatusVisibility();
                } else {
                    offerStatusVisibility = null;
                }
                updateRegistration(3, offerStatusVisibility);
                if (offerStatusVisibility != null) {
                    // The status visibility int is applied to the subtitle view. Without a view
                    // model it stays 0, the value of View.VISIBLE, so the subtitle is shown.
                    subtitleVisibility = offerStatusVisibility.get();
                } else {
                    subtitleVisibility = 0;
                }
            } else {
                subtitleVisibility = 0;
            }
            if ((dirtyFlagsCache & 0xd0L) != 0) {
                // read offerNameText
                ObservableField<String> offerNameText;
                if (viewModelJava != null) {
                    offerNameText = viewModelJava.getNameText();
                } else {
                    offerNameText = null;
                }
                updateRegistration(4, offerNameText);
                if (offerNameText != null) {
                    nameText = offerNameText.get();
                } else {
                    nameText = null;
                }
            } else {
                nameText = null;
            }
            if ((dirtyFlagsCache & 0xe0L) != 0) {
                // read offerSubtitleText
                ObservableField<String> offerSubtitleText;
                if (viewModelJava != null) {
                    offerSubtitleText = viewModelJava.getSubtitleText();
                } else {
                    offerSubtitleText = null;
                }
                updateRegistration(5, offerSubtitleText);
                if (offerSubtitleText != null) {
                    subtitleText = offerSubtitleText.get();
                } else {
                    subtitleText = null;
                }
            } else {
                subtitleText = null;
            }
        } else {
            subtitleText = null;
            statusText = null;
            profileImage = null;
            nameText = null;
            subtitleVisibility = 0;
            statusColor = 0;
        }

        // The image reloads only when the profile image or the view model changes, not on every
        // pass.
        if ((dirtyFlagsCache & 0xc2L) != 0) {
            ImageViewKt.loadImage(this.icon, profileImage, null);
        }
        if ((dirtyFlagsCache & 0xe0L) != 0) {
            // The subtitle text goes to the private titleView, the name text goes to title, and
            // the status text goes to subtitle; these pairings follow the code rather than the
            // names.
            TextViewBindingAdapter.setText(this.titleView, subtitleText);
        }
        if ((dirtyFlagsCache & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.title, nameText);
        }
        if ((dirtyFlagsCache & 0xc1L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, statusText);
        }
        // The subtitle view's text, color and visibility have separate bits, so a color change
        // (0x4) leaves its text and visibility as they are.
        if ((dirtyFlagsCache & 0xc4L) != 0) {
            TextViewKt.setTextColorResource(this.subtitle, statusColor);
        }
        if ((dirtyFlagsCache & 0xc8L) != 0) {
            // Example: a status visibility change sets 0x8. 0x8 & 0xff is nonzero, but only the
            // 0xc8 mask matches, so the pass reads that one observable and calls setVisibility
            // alone.
            this.subtitle.setVisibility(subtitleVisibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable (final int variableId, final Object variable)  {
        boolean variableSet = true;
        // Id 15 is the only variable accepted; other ids return false and store nothing.
        if (15 == variableId) {
            setOfferDetailViewModel((OfferDetailInfo) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOfferDetailViewModel (final OfferDetailInfo OfferDetailViewModel) {
        this.mViewModel = OfferDetailViewModel;
        synchronized (this) {
            // The OR keeps pending observable bits. 0x40 is in every mask, so a new view model
            // rereads all six observables and rewrites every view.
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing drops other pending bits, which needs no OR because
                // 0x80 is in every mask and forces every read and write.
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }
    /**
     * Slot 0 holds the status text field, and its change sets 0x1. The handlers below map slots 1-5
     * to bits 0x2-0x20 in the same order.
     */
    private boolean onChangeStatusText(ObservableField<String> offerStatusText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileImage(ObservableField<String> offerProfileImage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStatusColor(ObservableInt offerStatusColor, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                // Returns from inside the lock, which gives the same result as the other handlers
                // that return after releasing it.
                return true;
            }
        }
        return false;
    }
    private boolean onChangeStatusVisibility(ObservableInt offerStatusVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeNameText(ObservableField<String> offerNameText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubtitleText(ObservableField<String> offerSubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20;
            }
            return true;
        }
        return false;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId ) {
        // Slot numbers must match the updateRegistration calls in executeBindings; an unlisted
        // slot returns false, so no bit is set and no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeStatusText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeProfileImage((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeStatusColor((ObservableInt) object, fieldId);
            case 3 :
                return onChangeStatusVisibility((ObservableInt) object, fieldId);
            case 4 :
                return onChangeNameText((ObservableField<String>) object, fieldId);
            case 5 :
                return onChangeSubtitleText((ObservableField<String>) object, fieldId);
        }
        return false;
    }

}
