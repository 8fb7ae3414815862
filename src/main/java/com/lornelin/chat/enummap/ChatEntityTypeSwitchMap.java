package com.lornelin.chat.enummap;

import com.lornelin.chat.ChatEntityType;

/**
 * Maps {@link ChatEntityType} ordinals to switch case indices.
 */
public final class ChatEntityTypeSwitchMap {
  /**
   * Sized from ChatEntityType.values(), so every ordinal has a slot; constants not listed below
   * map to 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ChatEntityType = new int[ChatEntityType.values().length];

  static {
    // The order differs from PnEntityTypeSwitchMap: SYSTEM_GROUP_CREATED is 1 here and 6 there, so
    // the two arrays are not interchangeable.
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.SYSTEM_GROUP_CREATED.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.SYSTEM_LEFT_GROUP.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.SYSTEM_PARTICIPANTS_ADDED.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.SYSTEM_PARTICIPANTS_REMOVED.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.MESSAGE.ordinal()] = 5;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.IMAGE.ordinal()] = 6;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.VIDEO.ordinal()] = 7;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.ANNOUNCEMENT.ordinal()] = 8;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.ARTICLE.ordinal()] = 9;
    $SwitchMap$com$lornelin$chat$ChatEntityType[ChatEntityType.UNKNOWN.ordinal()] = 10;
  }
}
