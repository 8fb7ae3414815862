/*
 * Builds two int tables indexed by ConversationType ordinal, both filled once when the class
 * loads, and each gives all five constants a case number. The two tables number the constants
 * differently, so each table belongs to its own switch, and their numbers are not interchangeable.
 */
package com.lornelin.feature.home.discover2;

import com.lornelin.chat.ConversationType;

// Ordinal lookup tables for two separate switches over ChatType.
public final class ChatTypeSwitchMap {

  /**
   * Sized to ConversationType.values(), so any constant not listed here reads 0.
   */
  public static final int[] $SwitchMap$com$lornelin$chat$ChatType = new int[ConversationType.values().length];

  public static final int[] $SwitchMap$com$lornelin$chat$ChatType$;

  static {
    ConversationType privateType = ConversationType.PRIVATE;
    $SwitchMap$com$lornelin$chat$ChatType[privateType.ordinal()] = 1;
    ConversationType groupType = ConversationType.GROUP;
    $SwitchMap$com$lornelin$chat$ChatType[groupType.ordinal()] = 2;
    ConversationType groupFromPrivateType = ConversationType.GROUP_FROM_PRIVATE;
    $SwitchMap$com$lornelin$chat$ChatType[groupFromPrivateType.ordinal()] = 3;
    ConversationType announcementType = ConversationType.ANNOUNCEMENT;
    $SwitchMap$com$lornelin$chat$ChatType[announcementType.ordinal()] = 4;
    ConversationType undefinedType = ConversationType.UNDEFINED;
    $SwitchMap$com$lornelin$chat$ChatType[undefinedType.ordinal()] = 5;
    // The second table moves PRIVATE from 1 to 4 and shifts GROUP, GROUP_FROM_PRIVATE and
    // ANNOUNCEMENT down by one. For example, GROUP reads 2 in the first table but 1 here, while
    // UNDEFINED is 5 in both.
    $SwitchMap$com$lornelin$chat$ChatType$ = new int[ConversationType.values().length];
    $SwitchMap$com$lornelin$chat$ChatType$[groupType.ordinal()] = 1;
    $SwitchMap$com$lornelin$chat$ChatType$[groupFromPrivateType.ordinal()] = 2;
    $SwitchMap$com$lornelin$chat$ChatType$[announcementType.ordinal()] = 3;
    $SwitchMap$com$lornelin$chat$ChatType$[privateType.ordinal()] = 4;
    $SwitchMap$com$lornelin$chat$ChatType$[undefinedType.ordinal()] = 5;
  }
}
