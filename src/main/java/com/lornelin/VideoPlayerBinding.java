/*
 * Abstract binding for a video player screen, exposing a loading indicator, an ExoPlayer
 * PlayerView and a state layout. A subclass implements setPlayer, and getPlayer returns the
 * protected player field.
 */
package com.lornelin;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.nortaza.support.progressbar.CircularProgressBar;
import com.lornelin.feature.home.chat.detail.videoplayer.ExoVideoPlayerViewModel;
import com.lornelin.feature.shared.StateLayout;

public abstract class VideoPlayerBinding extends ViewDataBinding {

  public final CircularProgressBar loadingIndicator;

  public final PlayerView playerView;

  public final StateLayout stateLayout;

  /**
   * Model for this screen; it stays null until a subclass assigns it, and getPlayer returns it as
   * is.
   */
  protected ExoVideoPlayerViewModel player;

  protected VideoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBar loadingIndicator, PlayerView playerView, StateLayout stateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingIndicator = loadingIndicator;
    this.playerView = playerView;
    this.stateLayout = stateLayout;
  }

  public abstract void setPlayer(ExoVideoPlayerViewModel player);

  public ExoVideoPlayerViewModel getPlayer() {
    return player;
  }
}
