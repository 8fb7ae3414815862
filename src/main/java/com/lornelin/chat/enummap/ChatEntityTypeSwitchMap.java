/*
 * Lookup table, filled once when the class initializes, that turns a MessageType ordinal into one
 * of ten case numbers, 1 through 10.
 */
package com.lornelin.chat.enummap;

import com.lornelin.chat.MessageType;

/**
 * Maps {@link MessageType} ordinals to switch case indices.
 */
public final class ChatEntityTypeSwitchMap {
  /**
   * Sized from MessageType.values(), so every ordinal has a slot; constants not listed below
   * map to 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ChatEntityType = new int[MessageType.values().length];

  static {
    // Case numbers follow this listing, not the enum's declaration order: the four system types
    // take 1 to 4 and MESSAGE takes 5, whatever ordinals they hold. For example, a lookup with
    // MessageType.UNKNOWN.ordinal() returns 10, and one with IMAGE.ordinal() returns 6.
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.SYSTEM_GROUP_CREATED.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.SYSTEM_LEFT_GROUP.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.SYSTEM_PARTICIPANTS_ADDED.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.SYSTEM_PARTICIPANTS_REMOVED.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.MESSAGE.ordinal()] = 5;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.IMAGE.ordinal()] = 6;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.VIDEO.ordinal()] = 7;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.ANNOUNCEMENT.ordinal()] = 8;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.ARTICLE.ordinal()] = 9;
    $SwitchMap$com$lornelin$chat$ChatEntityType[MessageType.UNKNOWN.ordinal()] = 10;
  }
}
