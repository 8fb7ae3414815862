/*
 * Maps SearchCategory ordinals to case numbers: ALL is 1, PEOPLE is 2 and PLACES is 3.
 */
package com.lornelin.feature.shared.filter.user;

import com.lornelin.core.data.model.user.SearchCategory;

/**
 * Ordinal-to-case lookup used by switches over {@link UserType}.
 */
public final class UserTypeMap {
    /**
     * The array is sized and indexed by SearchCategory, so any constant outside these three reads
     * 0 and matches no case.
     */
    public static final int[] $SwitchMap$com$lornelin$core$data$model$user$UserType = new int[SearchCategory.values().length];

    static {
        $SwitchMap$com$lornelin$core$data$model$user$UserType[SearchCategory.ALL.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$user$UserType[SearchCategory.PEOPLE.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$user$UserType[SearchCategory.PLACES.ordinal()] = 3;
    }
}
