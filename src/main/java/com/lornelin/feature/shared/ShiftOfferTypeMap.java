/*
 * Maps each ShiftOfferType.ShiftType ordinal to a case number, so a switch over shift types can
 * branch on an int.
 */
package com.lornelin.feature.shared;

import com.lornelin.core.data.model.business.ShiftOfferType;

/**
 * Ordinal-to-case lookup used by switches over {@link ShiftOfferType.ShiftType}.
 */
public final class ShiftOfferTypeMap {
    /**
     * The array is sized to the enum's constant count. EARLY, LATE, NIGHT and LONG get 1 to 4, and
     * any other constant keeps the default 0, which matches no case.
     */
    public static final int[] $SwitchMap$com$lornelin$core$data$model$business$ShiftOfferType$ShiftType = new int[ShiftOfferType.ShiftType.values().length];

    static {
        $SwitchMap$com$lornelin$core$data$model$business$ShiftOfferType$ShiftType[ShiftOfferType.ShiftType.EARLY.ordinal()] = 1;
        $SwitchMap$com$lornelin$core$data$model$business$ShiftOfferType$ShiftType[ShiftOfferType.ShiftType.LATE.ordinal()] = 2;
        $SwitchMap$com$lornelin$core$data$model$business$ShiftOfferType$ShiftType[ShiftOfferType.ShiftType.NIGHT.ordinal()] = 3;
        $SwitchMap$com$lornelin$core$data$model$business$ShiftOfferType$ShiftType[ShiftOfferType.ShiftType.LONG.ordinal()] = 4;
    }
}
