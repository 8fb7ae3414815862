package com.lornelin.chat.enummap;

import com.lornelin.chat.ChatConversationType;

/**
 * Maps {@link ChatConversationType} ordinals to switch case indices.
 */
public final class ChatConversationTypeSwitchMap {
  /**
   * One slot per ChatConversationType ordinal; unlisted constants read 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ChatConversationType = new int[ChatConversationType.values().length];

  static {
    // Indices run 1 to 5, with PRIVATE first and UNDEFINED last; renumbering changes which case
    // each type reaches.
    $SwitchMap$com$lornelin$chat$ChatConversationType[ChatConversationType.PRIVATE.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ChatConversationType.ANNOUNCEMENT.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ChatConversationType.GROUP.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ChatConversationType.GROUP_FROM_PRIVATE.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ChatConversationType[ChatConversationType.UNDEFINED.ordinal()] = 5;
  }
}
