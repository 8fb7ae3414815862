/*
 * Maps each of the ten PnEntityType constants, by ordinal, to a case number from 1 to 10, filled
 * once in the static block when the class loads, so a switch over the enum can branch on a small
 * int.
 */
package com.lornelin.feature.home.discover2;

import com.lornelin.chat.entity.PnEntityType;

// Ordinal lookup table for switches over PnEntityType.
public final class PnEntityTypeSwitchMap {

  /**
   * The length equals the enum's constant count, so every ordinal is in bounds; a constant not
   * listed here keeps 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$entity$PnEntityType = new int[PnEntityType.values().length];

  static {
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.MESSAGE.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.IMAGE.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.VIDEO.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.ARTICLE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.ANNOUNCEMENT.ordinal()] = 5;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_GROUP_CREATED.ordinal()] = 6;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_PARTICIPANTS_ADDED.ordinal()] = 7;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_PARTICIPANTS_REMOVED.ordinal()] = 8;
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.SYSTEM_LEFT_GROUP.ordinal()] = 9;
    // UNKNOWN is numbered like the rest, as 10, so it gets its own case rather than reading 0.
    $SwitchMap$com$lornelin$chat$entity$PnEntityType[PnEntityType.UNKNOWN.ordinal()] = 10;
  }
}
