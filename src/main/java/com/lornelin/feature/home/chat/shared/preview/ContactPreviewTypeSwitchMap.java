/*
 * One table indexed by ChatContactPreviewFragment.ContactPreviewType ordinal: ANNOUNCEMENT gives
 * case 1 and LIVE_GROUP gives case 2, set once in the static initializer, and any other type reads
 * 0.
 */
package com.lornelin.feature.home.chat.shared.preview;

/**
 * Ordinal lookup table for switches over {@link ChatContactPreviewFragment.ContactPreviewType}.
 */
public final class ContactPreviewTypeSwitchMap {
  /**
   * The length follows values().length, so every ordinal of the enum is a valid index.
   */
  public static final int[] $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType = new int[ChatContactPreviewFragment.ContactPreviewType.values().length];

  static {
    $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType[ChatContactPreviewFragment.ContactPreviewType.ANNOUNCEMENT.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType[ChatContactPreviewFragment.ContactPreviewType.LIVE_GROUP.ordinal()] = 2;
  }
}
