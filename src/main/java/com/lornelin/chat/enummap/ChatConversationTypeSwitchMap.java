/*
 * Lookup table, filled once when the class initializes, that turns a ConversationType ordinal into
 * a case number from 1 to 5.
 */
package com.lornelin.chat.enummap;

import com.lornelin.chat.ConversationType;

/**
 * Maps {@link ConversationType} ordinals to switch case indices.
 */
public final class ChatConversationTypeSwitchMap {
  /**
   * One slot per ConversationType ordinal; unlisted constants read 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ChatConversationType = new int[ConversationType.values().length];

  static {
    // Slots are found by ordinal(), so reordering the enum moves which slot is written, but
    // PRIVATE still reads 1 and UNDEFINED still reads 5.
    $SwitchMap$com$lornelin$chat$ChatConversationType[ConversationType.PRIVATE.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ConversationType.ANNOUNCEMENT.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ConversationType.GROUP.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ConversationType.GROUP_FROM_PRIVATE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ConversationType.UNDEFINED.ordinal()] = 5;
  }
}
