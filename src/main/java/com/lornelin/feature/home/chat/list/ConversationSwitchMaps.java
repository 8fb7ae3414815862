/*
 * Holds two int tables, indexed by enum ordinal, that turn a ConversationType or MessageType
 * constant into a small case number so a switch can branch on a dense int. ConversationType gets
 * cases 1 to 5 and MessageType gets cases 1 to 10. Both tables are filled once, in the static
 * initializer, when the class first loads.
 */
package com.lornelin.feature.home.chat.list;

import com.lornelin.chat.ConversationType;
import com.lornelin.chat.MessageType;

/**
 * Ordinal lookup tables for switches over {@link ConversationType} and {@link MessageType}.
 */
public final class ConversationSwitchMaps {
  /**
   * Sized from values().length, so every ordinal has a slot; a constant not listed below keeps the
   * default 0, which matches no case.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ConversationType = new int[ConversationType.values().length];
  public static final int[] $SwitchMap$com$lornelin$chat$MessageType;

  static {
    // Example: PRIVATE maps to 4, so reading the entry at PRIVATE.ordinal() yields 4 wherever
    // PRIVATE sits in the enum declaration.
    $SwitchMap$com$lornelin$chat$ConversationType[ConversationType.UNDEFINED.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ConversationType[ConversationType.GROUP.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ConversationType[ConversationType.GROUP_FROM_PRIVATE.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ConversationType[ConversationType.PRIVATE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ConversationType[ConversationType.ANNOUNCEMENT.ordinal()] = 5;
    // Being final and declared without a value, this array must be assigned exactly once in this
    // block before it is filled.
    $SwitchMap$com$lornelin$chat$MessageType = new int[MessageType.values().length];
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.MESSAGE.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.IMAGE.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.VIDEO.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.ARTICLE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.ANNOUNCEMENT.ordinal()] = 5;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.SYSTEM_GROUP_CREATED.ordinal()] = 6;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.SYSTEM_LEFT_GROUP.ordinal()] = 7;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.SYSTEM_PARTICIPANTS_ADDED.ordinal()] = 8;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.SYSTEM_PARTICIPANTS_REMOVED.ordinal()] = 9;
    $SwitchMap$com$lornelin$chat$MessageType[MessageType.UNKNOWN.ordinal()] = 10;
  }
}
