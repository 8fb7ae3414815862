/*
 * Keeps three ordinal-indexed int tables, all filled in the static initializer. LoadingState
 * SHOW_LOADING and HIDE_LOADING get 1 and 2. StateLayout.State NETWORK_ERROR gets 1.
 * ContactPreviewType ANNOUNCEMENT and LIVE_GROUP get 1 and 2. Any constant without an entry reads
 * 0.
 */
package com.lornelin.feature.home.chat.shared.preview;

import com.lornelin.feature.shared.LoadingState;
import com.lornelin.feature.shared.StateLayout;

/**
 * Ordinal lookup tables for switches over {@link LoadingEvent}, {@link StateLayout.State} and
 * {@link ChatContactPreviewFragment.ContactPreviewType}.
 */
public final class ChatPreviewSwitchMaps {
  public static final int[] $SwitchMap$com$lornelin$feature$shared$LoadingEvent = new int[LoadingState.values().length];
  /**
   * Declared without a value; being final, it is assigned once in the block below before it is
   * filled.
   */
  public static final int[] $SwitchMap$com$lornelin$feature$shared$StateLayout$State;
  public static final int[] $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType;

  static {
    $SwitchMap$com$lornelin$feature$shared$LoadingEvent[LoadingState.SHOW_LOADING.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$shared$LoadingEvent[LoadingState.HIDE_LOADING.ordinal()] = 2;
    // Only NETWORK_ERROR gets a case here, so EMPTY and every other state read 0, unlike the
    // StateLayout table in the chat list package.
    $SwitchMap$com$lornelin$feature$shared$StateLayout$State = new int[StateLayout.State.values().length];
    $SwitchMap$com$lornelin$feature$shared$StateLayout$State[StateLayout.State.NETWORK_ERROR.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType = new int[ChatContactPreviewFragment.ContactPreviewType.values().length];
    $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType[ChatContactPreviewFragment.ContactPreviewType.ANNOUNCEMENT.ordinal()] = 1;
    $SwitchMap$com$lornelin$feature$home$chat$shared$preview$ChatContactPreviewFragment$ContactPreviewType[ChatContactPreviewFragment.ContactPreviewType.LIVE_GROUP.ordinal()] = 2;
  }
}
