package com.lornelin;

import com.lornelin.rightnurse.R;

/**
 * The styleable arrays that custom views pass to obtainStyledAttributes, handed on from R. The
 * views read them by index, in the order res/values/offers_attrs.xml declares them.
 */
public final class ResourceIds {

    /** 0: showStatus. */
    public static final int[] CollapsingShiftCardView = R.styleable.CollapsingShiftCardView;

    /** 0: headerLabel. */
    public static final int[] UserFilterSummary = R.styleable.UserFilterSummary;

    /** ProfileEntryChipView, 0: chipCaption, 1: chipImage. */
    public static final int[] progressStyleIds = R.styleable.ProfileEntryChipView;

    /** ProfileEntryView, 0: entryCaption, 1: entryContent, 2: entryIcon, 3: entryShowMore. */
    public static final int[] tabStyleIds = R.styleable.ProfileEntryView;

    private ResourceIds() {
    }
}
