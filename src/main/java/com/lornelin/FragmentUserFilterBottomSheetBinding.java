/*
 * Binds a user-filter bottom sheet layout to a UserFilterViewModel. The view model's LiveData
 * values go into seven ProfileEntryView rows, a show-more title, the reset and apply buttons and
 * two included divider layouts. A 25-bit dirty mask drives the updates: each of the 23 observed
 * LiveData slots owns one bit, setFilter sets a variable bit (0x800000) and invalidateAll sets a
 * refresh-all bit (0x1000000). Change callbacks only set bits and ask for a rebind.
 * executeBindings later takes and clears the mask, re-reads and re-registers only the LiveData
 * whose bit or variable/refresh bit is set, updates only the dependent views, and then runs the
 * two included bindings. Clicks on the title text and reset button come back through onItemClick
 * to the view model.
 */
package com.lornelin;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.lornelin.be.listener.ItemClickListener;
import com.lornelin.databinding.VisibilityBinding;
import com.lornelin.feature.home.profile.yours.ProfileEntryView;
import com.lornelin.feature.shared.binding.TextViewKt;
import com.lornelin.feature.shared.binding.ViewKt;
import com.lornelin.feature.shared.filter.user.UserFilterViewModel;

/**
 * Implements ItemClickCallback so that the two ItemClickListener instances built in the
 * constructor, tagged with source ids 1 and 2, call back into onItemClick on this binding.
 */
public class FragmentUserFilterBottomSheetBinding extends UserFilterBottomSheetBinding implements ItemClickListener.ItemClickCallback {

    /**
     * Describes layout inclusions: slot 1, the LinearLayout later kept as containerLayout,
     * includes the same divider layout twice, at slots 16 and 17, which become dividerTop and
     * dividerBottom.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views that take no expressions here but must still be
     * found and handed to the superclass, e.g. the toolbar at slot 18 and the three chips at slots
     * 23 to 25.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The slot count must equal the 26 passed to mapBindings in the public constructor; valid
        // slot indices run from 0 to 25.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        // The name array, slot array and layout array are parallel: entry i of each describes the
        // same inclusion.
        sIncludes.setIncludes(
            1, new String[] {"bottom_sheet_list_item_divider", "bottom_sheet_list_item_divider"},
            new int[] {16, 17},
            new int[] {com.lornelin.rightnurse.R.layout.bottom_sheet_list_item_divider, com.lornelin.rightnurse.R.layout.bottom_sheet_list_item_divider});
        // Slot numbers here must match the indices read from the bindings array in the private
        // constructor, e.g. toolbar 18 is cast to LinearLayout and close_button 19 to ImageView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.action_buttons_spacer, 15);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.toolbar, 18);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.close_button, 19);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.filter_screen, 20);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.include_header, 21);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.include_chip_group, 22);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.chip_all, 23);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.chip_people, 24);
        sViewsWithIds.put(com.lornelin.rightnurse.R.id.chip_places, 25);
    }
    // views
    @NonNull
    private final LinearLayout containerLayout;
    /**
     * Included divider from slot 16; its visibility is forced to true once per refresh-all pass
     * and never tied to view-model data.
     */
    @NonNull
    private final VisibilityBinding dividerTop;
    /**
     * Included divider from slot 17; its visibility follows isShowMoreLive along with the
     * show-more rows.
     */
    @NonNull
    private final VisibilityBinding dividerBottom;
    /**
     * Second title view at slot 7, not exposed by the superclass; shown or hidden together with
     * the show-more rows.
     */
    @NonNull
    private final TextView titleText2;
    // listeners
    @Nullable
    private final View.OnClickListener firstClickListener;
    /**
     * Source id 2 routes to resetFilter; attached to the reset button. The first listener uses
     * source id 1 and goes on titleText.
     */
    @Nullable
    private final View.OnClickListener secondClickListener;
    // one bit per observed live data, plus the variable and invalidate-all bits
    private long mDirtyFlags = -1L;

    /**
     * Walks the inflated tree under root and collects views into a 26-slot array using sIncludes
     * and sViewsWithIds, then hands that array to the private constructor.
     */
    public FragmentUserFilterBottomSheetBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The result of mapBindings indexes views by slot, so every cast in the private
        // constructor depends on the slot numbering above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped slot array; each cast below must match the real view type at that slot
     * or construction fails with ClassCastException.
     */
    private FragmentUserFilterBottomSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 23 is the number of local observable slots, matching cases 0 to 22 in onFieldChange and
        // the ids passed to updateLiveDataRegistration. The argument order must follow the
        // superclass constructor's parameter order.
        super(bindingComponent, root, 23
            , (ConstraintLayout) bindings[12]
            , (View) bindings[15]
            , (ProfileEntryView) bindings[5]
            , (ProfileEntryView) bindings[8]
            , (Chip) bindings[23]
            , (Chip) bindings[24]
            , (Chip) bindings[25]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[0]
            , (NestedScrollView) bindings[20]
            , (ChipGroup) bindings[22]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[21]
            , (ProfileEntryView) bindings[9]
            , (ProfileEntryView) bindings[6]
            , (Button) bindings[13]
            , (ProfileEntryView) bindings[4]
            , (TextView) bindings[11]
            , (Button) bindings[14]
            , (ProfileEntryView) bindings[10]
            , (LinearLayout) bindings[18]
            , (ProfileEntryView) bindings[3]
            );
        // Clearing the tag on each view that carries expressions removes the layout marker tag
        // that mapBindings used to find it, so the view's tag is free for other uses.
        this.rootLayout.setTag(null);
        this.firstEntry.setTag(null);
        this.secondEntry.setTag(null);
        this.optionsContainer.setTag(null);
        this.footerLayout.setTag(null);
        this.thirdEntry.setTag(null);
        // Slot 1 is kept here because the superclass has no field for it; it is the parent that
        // holds both divider inclusions.
        this.containerLayout = (LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        this.dividerTop = (VisibilityBinding) bindings[16];
        // Links the included binding to this one so its rebind requests and pending state are
        // handled through this binding.
        setContainedBinding(dividerTop);
        this.dividerBottom = (VisibilityBinding) bindings[17];
        setContainedBinding(dividerBottom);
        this.titleText2 = (TextView) bindings[7];
        this.titleText2.setTag(null);
        this.fourthEntry.setTag(null);
        this.resetButton.setTag(null);
        this.fifthEntry.setTag(null);
        this.titleText.setTag(null);
        this.applyButton.setTag(null);
        this.sixthEntry.setTag(null);
        this.seventhEntry.setTag(null);
        // Associates this binding with the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        firstClickListener = new ItemClickListener(this, 1);
        secondClickListener = new ItemClickListener(this, 2);
        // Replaces the initial all-ones mask with the refresh-all bit and schedules the first full
        // binding pass.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the refresh bit 0x1000000. Every section mask in executeBindings
     * includes that bit, so the next pass re-reads all slots and reapplies the one-time setup,
     * which makes any pending slot bits redundant.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000000L;
        }
        // The included dividers keep their own dirty state and must be invalidated separately
        // before the rebind is requested.
        dividerTop.invalidateAll();
        dividerBottom.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or either included divider still has work queued; the own mask
     * is checked under the same lock that writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (dividerTop.hasPendingBindings()) {
            return true;
        }
        if (dividerBottom.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * localFieldId is the slot number a LiveData was registered under in executeBindings. Each
     * slot has its own handler that sets the matching bit; an unknown slot returns false and marks
     * nothing dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches the LiveData type registered under slot 0 (languages text); a
                // different type registered there would fail here.
                return onChangeObservable0((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeObservable1((MutableLiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeObservable2((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeObservable3((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeObservable4((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeObservable5((LiveData<String>) object, fieldId);
            case 6 :
                return onChangeObservable6((LiveData<Integer>) object, fieldId);
            case 7 :
                return onChangeObservable7((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeObservable8((LiveData<Boolean>) object, fieldId);
            case 9 :
                return onChangeObservable9((LiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeObservable10((LiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeObservable11((MutableLiveData<Integer>) object, fieldId);
            case 12 :
                return onChangeObservable12((LiveData<String>) object, fieldId);
            case 13 :
                return onChangeObservable13((LiveData<Drawable>) object, fieldId);
            case 14 :
                return onChangeObservable14((LiveData<String>) object, fieldId);
            case 15 :
                return onChangeObservable15((LiveData<Boolean>) object, fieldId);
            case 16 :
                return onChangeObservable16((LiveData<Boolean>) object, fieldId);
            case 17 :
                return onChangeObservable17((MutableLiveData<String>) object, fieldId);
            case 18 :
                return onChangeObservable18((LiveData<Integer>) object, fieldId);
            case 19 :
                return onChangeObservable19((LiveData<Boolean>) object, fieldId);
            case 20 :
                return onChangeObservable20((LiveData<String>) object, fieldId);
            case 21 :
                return onChangeObservable21((LiveData<Boolean>) object, fieldId);
            case 22 :
                return onChangeObservable22((LiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Pattern shared by all 23 handlers: only fieldId 0, the whole-value change, marks dirty, by
     * setting bit 1 << slot. Returning true tells the base binding to schedule a rebind. For
     * example, slot 13 (arrow icon) sets 0x2000.
     */
    private boolean onChangeObservable0(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 (skills title resource) sets bit 0x2; any other fieldId is ignored.
     */
    private boolean onChangeObservable1(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 (isShowMoreLive) sets bit 0x4, which on the next pass toggles five views at once.
     */
    private boolean onChangeObservable2(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable3(LiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable4(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable5(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable6(LiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable7(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable8(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable9(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable10(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable11(MutableLiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable12(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 13 holds a Drawable rather than text or a number; its bit 0x2000 drives the end
     * drawable of titleText.
     */
    private boolean onChangeObservable13(LiveData<Drawable> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable14(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable15(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable16(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable17(MutableLiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable18(LiveData<Integer> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable19(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable20(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservable21(LiveData<Boolean> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 22 is the highest slot; its bit 0x400000 sits just below the variable bit 0x800000, so
     * the two never overlap.
     */
    private boolean onChangeObservable22(LiveData<String> Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Forwards the owner to both included bindings so their LiveData observation follows the same
     * lifecycle as this binding's.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        dividerTop.setLifecycleOwner(lifecycleOwner);
        dividerBottom.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Runs on the binding's rebind pass. It works out values from the view model and pushes them
     * into views, touching only what the dirty bits call for.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mFilter is read once so that every read in this pass uses the same view model even if
        // setFilter runs concurrently.
        UserFilterViewModel filter = mFilter;
        // Defaults stand in when the filter or a LiveData is null: texts stay null, resource ids
        // and colors become 0, and flags become false.
        LiveData<String> filterLanguagesLabel = null;
        String filterLanguagesLabelGetValue = null;
        LiveData<Integer> filterSkillsTitleRes = null;
        int filterSkillsTitleResGetValue = 0;
        LiveData<Boolean> filterIsShowMoreLive = null;
        boolean filterIsShowMoreLiveGetValue = false;
        LiveData<Integer> filterMoreLessTitle = null;
        int filterMoreLessTitleGetValue = 0;
        LiveData<Boolean> filterShowLanguagesFlag = null;
        boolean filterShowLanguagesFlagGetValue = false;
        LiveData<String> filterSpecialtiesLabel = null;
        String filterSpecialtiesLabelGetValue = null;
        LiveData<Integer> filterSecondaryColor = null;
        int filterSecondaryColorGetValue = 0;
        LiveData<String> filterSkillsLabel = null;
        String filterSkillsLabelGetValue = null;
        LiveData<Boolean> filterResultsCountLive = null;
        boolean filterResultsCountLiveGetValue = false;
        LiveData<Boolean> filterShowSpecialties = null;
        boolean filterShowSpecialtiesGetValue = false;
        boolean discoverMode = false;
        LiveData<Boolean> filterIsFilterChangedLive = null;
        boolean filterIsFilterChangedLiveGetValue = false;
        LiveData<Integer> filterRolesTitleRes = null;
        int filterRolesTitleResGetValue = 0;
        LiveData<String> filterBandsLabel = null;
        String filterBandsLabelGetValue = null;
        LiveData<Drawable> filterArrowIcon = null;
        Drawable filterArrowIconGetValue = null;
        LiveData<String> filterMembershipsLabel = null;
        String filterMembershipsLabelGetValue = null;
        LiveData<Boolean> filterIsScrolledLive = null;
        boolean filterIsScrolledLiveGetValue = false;
        LiveData<Boolean> filterSkillsVisible = null;
        boolean filterSkillsVisibleGetValue = false;
        LiveData<String> filterResultsText = null;
        String filterResultsTextGetValue = null;
        LiveData<Integer> filterBandsTitleRes = null;
        int filterBandsTitleResGetValue = 0;
        LiveData<Boolean> filterShowSkillsFlag = null;
        boolean filterShowSkillsFlagGetValue = false;
        LiveData<String> filterTitleText = null;
        String filterTitleTextGetValue = null;
        LiveData<Boolean> filterBandsVisible = null;
        boolean filterBandsVisibleGetValue = false;
        LiveData<String> filterUserTypeLabel = null;
        String filterUserTypeLabelGetValue = null;

        // 0x1ffffff covers bits 0 to 24. When no bit is set, every read is skipped, though the
        // view updates below are still guarded individually and the includes still run.
        if ((dirtyFlags & 0x1ffffffL) != 0) {


            // Each section mask is its slot bit OR'd with 0x1800000, the variable and refresh
            // bits. Example: 0x1800001 is slot 0 (0x1) + 0x800000 + 0x1000000, so languages text
            // is re-read when it changes, when a new filter is set, or on refresh-all.
            if ((dirtyFlags & 0x1800001L) != 0) {
                if (filter != null) {
                    // read filter.languagesLabel
                    filterLanguagesLabel = filter.getLanguagesText();
                }
                // Re-points slot 0's observer at the current filter's LiveData; with null it drops
                // the observer, so an old filter's LiveData stops triggering rebinds after the
                // filter is cleared or swapped.
                updateLiveDataRegistration(0, filterLanguagesLabel);

                if (filterLanguagesLabel != null) {
                    // read filter.languagesLabel.getValue()
                    filterLanguagesLabelGetValue = filterLanguagesLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1800002L) != 0) {
                if (filter != null) {
                    // read filter.skillsTitleRes
                    filterSkillsTitleRes = filter.getSkillsTitleRes();
                }
                updateLiveDataRegistration(1, filterSkillsTitleRes);

                // read ViewDataBinding.safeUnbox(filter.skillsTitleRes.getValue())
                filterSkillsTitleResGetValue = ViewDataBinding.safeUnbox(filterSkillsTitleRes != null ? filterSkillsTitleRes.getValue() : null);
            }
            if ((dirtyFlags & 0x1800004L) != 0) {
                if (filter != null) {
                    // read filter.isShowMoreLive
                    filterIsShowMoreLive = filter.getIsShowMoreLive();
                }
                updateLiveDataRegistration(2, filterIsShowMoreLive);

                // read ViewDataBinding.safeUnbox(filter.isShowMoreLive.getValue())
                filterIsShowMoreLiveGetValue = ViewDataBinding.safeUnbox(filterIsShowMoreLive != null ? filterIsShowMoreLive.getValue() : null);
            }
            if ((dirtyFlags & 0x1800008L) != 0) {
                if (filter != null) {
                    // read filter.moreLessTitle
                    filterMoreLessTitle = filter.getMoreLessTitle();
                }
                updateLiveDataRegistration(3, filterMoreLessTitle);

                // read ViewDataBinding.safeUnbox(filter.moreLessTitle.getValue())
                filterMoreLessTitleGetValue = ViewDataBinding.safeUnbox(filterMoreLessTitle != null ? filterMoreLessTitle.getValue() : null);
            }
            if ((dirtyFlags & 0x1800010L) != 0) {
                if (filter != null) {
                    // read filter.showLanguagesFlag
                    filterShowLanguagesFlag = filter.getShowLanguagesFlag();
                }
                updateLiveDataRegistration(4, filterShowLanguagesFlag);

                // read ViewDataBinding.safeUnbox(filter.showLanguagesFlag.getValue())
                filterShowLanguagesFlagGetValue = ViewDataBinding.safeUnbox(filterShowLanguagesFlag != null ? filterShowLanguagesFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x1800020L) != 0) {
                if (filter != null) {
                    // read filter.specialtiesLabel
                    filterSpecialtiesLabel = filter.getSpecialtiesText();
                }
                updateLiveDataRegistration(5, filterSpecialtiesLabel);

                if (filterSpecialtiesLabel != null) {
                    // read filter.specialtiesLabel.getValue()
                    filterSpecialtiesLabelGetValue = filterSpecialtiesLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1800040L) != 0) {
                if (filter != null) {
                    // read filter.secondaryColor
                    filterSecondaryColor = filter.getSecondaryColor();
                }
                updateLiveDataRegistration(6, filterSecondaryColor);

                // read ViewDataBinding.safeUnbox(filter.secondaryColor.getValue())
                filterSecondaryColorGetValue = ViewDataBinding.safeUnbox(filterSecondaryColor != null ? filterSecondaryColor.getValue() : null);
            }
            if ((dirtyFlags & 0x1800080L) != 0) {
                if (filter != null) {
                    // read filter.skillsLabel
                    filterSkillsLabel = filter.getSkillsText();
                }
                updateLiveDataRegistration(7, filterSkillsLabel);

                if (filterSkillsLabel != null) {
                    // read filter.skillsLabel.getValue()
                    filterSkillsLabelGetValue = filterSkillsLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1800100L) != 0) {
                if (filter != null) {
                    // read filter.resultsCount
                    filterResultsCountLive = filter.getResultsCountLive();
                }
                updateLiveDataRegistration(8, filterResultsCountLive);

                // read ViewDataBinding.safeUnbox(filter.resultsCount.getValue())
                filterResultsCountLiveGetValue = ViewDataBinding.safeUnbox(filterResultsCountLive != null ? filterResultsCountLive.getValue() : null);
            }
            if ((dirtyFlags & 0x1800200L) != 0) {
                if (filter != null) {
                    // read filter.showSpecialties
                    filterShowSpecialties = filter.getShowSpecialties();
                }
                updateLiveDataRegistration(9, filterShowSpecialties);

                // read ViewDataBinding.safeUnbox(filter.showSpecialties.getValue())
                filterShowSpecialtiesGetValue = ViewDataBinding.safeUnbox(filterShowSpecialties != null ? filterShowSpecialties.getValue() : null);
            }
            // discoverMode comes from a plain getter with no observable slot. It is refreshed only
            // when bit 23 or 24 is set, so a change inside the view model reaches the footer only
            // after setFilter or invalidateAll.
            if ((dirtyFlags & 0x1800000L) != 0) {
                if (filter != null) {
                    // read filter.discoverMode
                    discoverMode = filter.isDiscoverMode();
                }
            }
            if ((dirtyFlags & 0x1800400L) != 0) {
                if (filter != null) {
                    // read filter.isFilterChangedLive
                    filterIsFilterChangedLive = filter.getIsFilterChangedLive();
                }
                // Slot 10 drives the apply button's enabled state; with no filter it unboxes to
                // false and the button is disabled.
                updateLiveDataRegistration(10, filterIsFilterChangedLive);

                // read ViewDataBinding.safeUnbox(filter.isFilterChangedLive.getValue())
                filterIsFilterChangedLiveGetValue = ViewDataBinding.safeUnbox(filterIsFilterChangedLive != null ? filterIsFilterChangedLive.getValue() : null);
            }
            if ((dirtyFlags & 0x1800800L) != 0) {
                if (filter != null) {
                    // read filter.rolesTitleRes
                    filterRolesTitleRes = filter.getRolesTitleRes();
                }
                updateLiveDataRegistration(11, filterRolesTitleRes);

                // read ViewDataBinding.safeUnbox(filter.rolesTitleRes.getValue())
                filterRolesTitleResGetValue = ViewDataBinding.safeUnbox(filterRolesTitleRes != null ? filterRolesTitleRes.getValue() : null);
            }
            if ((dirtyFlags & 0x1801000L) != 0) {
                if (filter != null) {
                    // read filter.bandsLabel
                    filterBandsLabel = filter.getBandsText();
                }
                updateLiveDataRegistration(12, filterBandsLabel);

                if (filterBandsLabel != null) {
                    // read filter.bandsLabel.getValue()
                    filterBandsLabelGetValue = filterBandsLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1802000L) != 0) {
                if (filter != null) {
                    // read filter.arrowIcon
                    filterArrowIcon = filter.getArrowIcon();
                }
                updateLiveDataRegistration(13, filterArrowIcon);

                if (filterArrowIcon != null) {
                    // read filter.arrowIcon.getValue()
                    filterArrowIconGetValue = filterArrowIcon.getValue();
                }
            }
            if ((dirtyFlags & 0x1804000L) != 0) {
                if (filter != null) {
                    // read filter.membershipsLabel
                    filterMembershipsLabel = filter.getMembershipsText();
                }
                updateLiveDataRegistration(14, filterMembershipsLabel);

                if (filterMembershipsLabel != null) {
                    // read filter.membershipsLabel.getValue()
                    filterMembershipsLabelGetValue = filterMembershipsLabel.getValue();
                }
            }
            if ((dirtyFlags & 0x1808000L) != 0) {
                if (filter != null) {
                    // read filter.isScrolledLive
                    filterIsScrolledLive = filter.getIsScrolledLive();
                }
                updateLiveDataRegistration(15, filterIsScrolledLive);

                // read ViewDataBinding.safeUnbox(filter.isScrolledLive.getValue())
                filterIsScrolledLiveGetValue = ViewDataBinding.safeUnbox(filterIsScrolledLive != null ? filterIsScrolledLive.getValue() : null);
            }
            if ((dirtyFlags & 0x1810000L) != 0) {
                if (filter != null) {
                    // read filter.skillsVisible
                    filterSkillsVisible = filter.getShowSkills();
                }
                updateLiveDataRegistration(16, filterSkillsVisible);

                // read ViewDataBinding.safeUnbox(filter.skillsVisible.getValue())
                filterSkillsVisibleGetValue = ViewDataBinding.safeUnbox(filterSkillsVisible != null ? filterSkillsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1820000L) != 0) {
                if (filter != null) {
                    // read filter.resultsText
                    filterResultsText = filter.getResultsText();
                }
                updateLiveDataRegistration(17, filterResultsText);

                if (filterResultsText != null) {
                    // read filter.resultsText.getValue()
                    filterResultsTextGetValue = filterResultsText.getValue();
                }
            }
            if ((dirtyFlags & 0x1840000L) != 0) {
                if (filter != null) {
                    // read filter.bandsTitleRes
                    filterBandsTitleRes = filter.getBandsTitleRes();
                }
                updateLiveDataRegistration(18, filterBandsTitleRes);

                // read ViewDataBinding.safeUnbox(filter.bandsTitleRes.getValue())
                filterBandsTitleResGetValue = ViewDataBinding.safeUnbox(filterBandsTitleRes != null ? filterBandsTitleRes.getValue() : null);
            }
            if ((dirtyFlags & 0x1880000L) != 0) {
                if (filter != null) {
                    // read filter.showSkillsFlag
                    filterShowSkillsFlag = filter.getShowSkillsFlag();
                }
                updateLiveDataRegistration(19, filterShowSkillsFlag);

                // read ViewDataBinding.safeUnbox(filter.showSkillsFlag.getValue())
                filterShowSkillsFlagGetValue = ViewDataBinding.safeUnbox(filterShowSkillsFlag != null ? filterShowSkillsFlag.getValue() : null);
            }
            if ((dirtyFlags & 0x1900000L) != 0) {
                if (filter != null) {
                    // read filter.titleText
                    filterTitleText = filter.getTitleText();
                }
                updateLiveDataRegistration(20, filterTitleText);

                if (filterTitleText != null) {
                    // read filter.titleText.getValue()
                    filterTitleTextGetValue = filterTitleText.getValue();
                }
            }
            if ((dirtyFlags & 0x1a00000L) != 0) {
                if (filter != null) {
                    // read filter.bandsVisible
                    filterBandsVisible = filter.getShowBands();
                }
                updateLiveDataRegistration(21, filterBandsVisible);

                // read ViewDataBinding.safeUnbox(filter.bandsVisible.getValue())
                filterBandsVisibleGetValue = ViewDataBinding.safeUnbox(filterBandsVisible != null ? filterBandsVisible.getValue() : null);
            }
            if ((dirtyFlags & 0x1c00000L) != 0) {
                if (filter != null) {
                    // read filter.userTypeLabel
                    filterUserTypeLabel = filter.getUserTypeLabel();
                }
                // Slot 22 is the last registration; by this point every slot whose bit was set has
                // been re-registered against the current filter.
                updateLiveDataRegistration(22, filterUserTypeLabel);

                if (filterUserTypeLabel != null) {
                    // read filter.userTypeLabel.getValue()
                    filterUserTypeLabelGetValue = filterUserTypeLabel.getValue();
                }
            }
        }
        // View updates reuse the same masks as the reads, so a view is only written when its
        // source value was recomputed in this pass. Here firstEntry takes the bands text from slot
        // 12 (0x1000).
        if ((dirtyFlags & 0x1801000L) != 0) {
            this.firstEntry.setContentText(filterBandsLabelGetValue);
        }
        // secondEntry takes its caption from slot 18 (bands title resource), its text from slot 5
        // and its enabled state from slot 21, so three different bits can update it independently.
        if ((dirtyFlags & 0x1840000L) != 0) {
            this.secondEntry.setCaption(filterBandsTitleResGetValue);
        }
        if ((dirtyFlags & 0x1800020L) != 0) {
            this.secondEntry.setContentText(filterSpecialtiesLabelGetValue);
        }
        if ((dirtyFlags & 0x1a00000L) != 0) {
            this.secondEntry.setEnabled(filterBandsVisibleGetValue);
        }
        // One flag from slot 2 drives five views: two rows, the bottom divider, the second title
        // and sixthEntry. For example, a change to isShowMoreLive leaves dirtyFlags at 0x4, so
        // only this block and slot 2's read run.
        if ((dirtyFlags & 0x1800004L) != 0) {
            ViewKt.setIsVisible(this.secondEntry, filterIsShowMoreLiveGetValue);
            ViewKt.setIsVisible(this.thirdEntry, filterIsShowMoreLiveGetValue);
            this.dividerBottom.setVisible(filterIsShowMoreLiveGetValue);
            ViewKt.setIsVisible(this.titleText2, filterIsShowMoreLiveGetValue);
            ViewKt.setIsVisible(this.sixthEntry, filterIsShowMoreLiveGetValue);
        }
        // Reached only through the variable or refresh bit, because discoverMode has no slot of
        // its own.
        if ((dirtyFlags & 0x1800000L) != 0) {
            ViewKt.setIsVisible(this.footerLayout, discoverMode);
        }
        if ((dirtyFlags & 0x1800001L) != 0) {
            this.thirdEntry.setContentText(filterLanguagesLabelGetValue);
        }
        if ((dirtyFlags & 0x1810000L) != 0) {
            this.thirdEntry.setEnabled(filterSkillsVisibleGetValue);
        }
        // Tied to the refresh bit alone, so this runs in the first pass and after invalidateAll
        // but not after setFilter. The listeners read mFilter at click time, so they still act on
        // a newly set filter.
        if ((dirtyFlags & 0x1000000L) != 0) {
            this.dividerTop.setVisible(true);
            this.resetButton.setOnClickListener(this.secondClickListener);
            this.titleText.setOnClickListener(this.firstClickListener);
        }
        if ((dirtyFlags & 0x1804000L) != 0) {
            this.fourthEntry.setContentText(filterMembershipsLabelGetValue);
        }
        if ((dirtyFlags & 0x1800100L) != 0) {
            // fourthEntry's enabled state comes from slot 8 (getResultsCountLive), while its text
            // comes from slot 14.
            this.fourthEntry.setEnabled(filterResultsCountLiveGetValue);
        }
        if ((dirtyFlags & 0x1808000L) != 0) {
            // The reset button's enabled state comes from slot 15 (getIsScrolledLive).
            this.resetButton.setEnabled(filterIsScrolledLiveGetValue);
        }
        if ((dirtyFlags & 0x1800800L) != 0) {
            this.fifthEntry.setCaption(filterRolesTitleResGetValue);
        }
        if ((dirtyFlags & 0x1900000L) != 0) {
            this.fifthEntry.setContentText(filterTitleTextGetValue);
        }
        if ((dirtyFlags & 0x1800200L) != 0) {
            this.fifthEntry.setEnabled(filterShowSpecialtiesGetValue);
        }
        if ((dirtyFlags & 0x1802000L) != 0) {
            // Slot 13's drawable goes to the end of titleText; slot 3's resource id sets its text
            // just below.
            TextViewBindingAdapter.setDrawableEnd(this.titleText, filterArrowIconGetValue);
        }
        if ((dirtyFlags & 0x1800008L) != 0) {
            TextViewKt.setTextResource(this.titleText, filterMoreLessTitleGetValue);
        }
        if ((dirtyFlags & 0x1800400L) != 0) {
            // Apply is enabled by slot 10, labelled by slot 17's text and colored by slot 6's
            // color resource; each part updates on its own bit.
            this.applyButton.setEnabled(filterIsFilterChangedLiveGetValue);
        }
        if ((dirtyFlags & 0x1820000L) != 0) {
            TextViewBindingAdapter.setText(this.applyButton, filterResultsTextGetValue);
        }
        if ((dirtyFlags & 0x1800040L) != 0) {
            TextViewKt.setTextColorResource(this.applyButton, filterSecondaryColorGetValue);
        }
        if ((dirtyFlags & 0x1800002L) != 0) {
            this.sixthEntry.setCaption(filterSkillsTitleResGetValue);
        }
        if ((dirtyFlags & 0x1800080L) != 0) {
            this.sixthEntry.setContentText(filterSkillsLabelGetValue);
        }
        if ((dirtyFlags & 0x1880000L) != 0) {
            this.sixthEntry.setEnabled(filterShowSkillsFlagGetValue);
        }
        // seventhEntry's text comes from slot 22 and its enabled state from slot 4
        // (getShowLanguagesFlag).
        if ((dirtyFlags & 0x1c00000L) != 0) {
            this.seventhEntry.setContentText(filterUserTypeLabelGetValue);
        }
        if ((dirtyFlags & 0x1800010L) != 0) {
            this.seventhEntry.setEnabled(filterShowLanguagesFlagGetValue);
        }
        // Included bindings run last so the setVisible values written to them above take effect in
        // this same pass.
        executeBindingsOn(dividerTop);
        executeBindingsOn(dividerBottom);
    }

    /**
     * Dispatches by the source id given to each ItemClickListener: 1 comes from titleText, 2 from
     * the reset button. Any other id does nothing.
     */
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        if (sourceId == 1) {
        // filter != null
        boolean filterJavaLangObjectNull = false;
        // filter
        UserFilterViewModel filter = mFilter;



        // mFilter is read at click time; with no filter set, the click is ignored rather than
        // throwing.
        filterJavaLangObjectNull = (filter) != (null);
        if (filterJavaLangObjectNull) {



            // Toggling show-more in the view model is expected to update isShowMoreLive, which
            // comes back through slot 2 and shows or hides the extra rows.
            filter.toggleShowMore();
        }
        }
        else if(sourceId == 2) {
        // callback Impl for Button
        // filter != null
        boolean filterJavaLangObjectNull = false;
        // filter
        UserFilterViewModel filter = mFilter;



        filterJavaLangObjectNull = (filter) != (null);
        if (filterJavaLangObjectNull) {



            // Reset is delegated entirely to the view model; any resulting LiveData changes come
            // back through their slots and rebind the affected views.
            filter.resetFilter();
        }
        }
    }

    /**
     * Generic setter used by layout tooling: id 15 is the filter variable and routes to setFilter.
     * Any other id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (15 == variableId) {
            setFilter((UserFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the filter in the superclass field read by executeBindings and onItemClick, then
     * marks the variable bit and schedules a rebind.
     */
    @Override
    public void setFilter(@Nullable UserFilterViewModel Filter) {
        this.mFilter = Filter;
        synchronized(this) {
            // Bit 0x800000 is part of every section mask, so the next pass re-reads and
            // re-registers all 23 slots against the new filter and re-reads discoverMode. Passing
            // null unregisters every slot and resets views to the defaults.
            mDirtyFlags |= 0x800000L;
        }
        // Notifies property listeners of this binding that variable 15 changed.
        notifyPropertyChanged(15);
        super.requestRebind();
    }


}
