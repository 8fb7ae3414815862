/*
 * Lookup table, filled once when the class initializes, that turns a PnEntityType ordinal into a
 * case number from 1 to 10.
 */
package com.lornelin.chat.pubnub;

import com.lornelin.chat.entity.PnEntityType;

/**
 * Maps {@link PnEntityType} ordinals to switch case indices.
 */
public final class PnEntityTypeSwitchMap {
  /**
   * Has one int slot for every PnEntityType constant, because its length is values().length.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$entity$PnEntityType = new int[PnEntityType.values().length];

  static {
    // The numbering differs from ChatEntityTypeSwitchMap: MESSAGE reads 1 here but 5 there, so a
    // case number from one table does not carry over to the other.
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.MESSAGE.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.IMAGE.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.VIDEO.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.ARTICLE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.ANNOUNCEMENT.ordinal()] = 5;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_GROUP_CREATED.ordinal()] = 6;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_PARTICIPANTS_ADDED.ordinal()] = 7;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_PARTICIPANTS_REMOVED.ordinal()] = 8;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_LEFT_GROUP.ordinal()] = 9;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.UNKNOWN.ordinal()] = 10;
  }
}
