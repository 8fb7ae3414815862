/*
 * Plays one video, named by a URL in the launching intent, full screen with ExoPlayer.
 * initializePlayer builds the player and releasePlayer tears it down, paired by lifecycle: onStart
 * and onStop above API 23, onResume and onPause at 23 and below. releasePlayer saves the window,
 * position and play-when-ready flag, so the next initializePlayer resumes from there. Player state
 * callbacks drive the view model's state and the loading indicator. On a network error, the
 * try-again action rebuilds the player.
 */
package com.lornelin.feature.home.chat.detail.videoplayer

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.lornelin.VideoPlayerBinding
import com.lornelin.feature.InjectableRyaltoActivity
import com.lornelin.feature.shared.StateLayout
import com.lornelin.rightnurse.R
import com.lornelin.util.IntentExtraProperty
import com.lornelin.util.extensions.intentFor

class ExoVideoPlayerActivity : InjectableRyaltoActivity() {

    /**
     * Null before the first initializePlayer and after each releasePlayer.
     */
    private var exoPlayer: SimpleExoPlayer? = null
    private lateinit var mediaDataSourceFactory: DataSource.Factory
    private lateinit var binding: VideoPlayerBinding
    private lateinit var viewModel: ExoVideoPlayerViewModel

    /**
     * These three start a first launch at window 0, position 0, playing once ready.
     */
    private var currentWindow: Int = 0
    private var playbackPosition: Long = 0
    private var playWhenReady = true

    override fun getSnackbarAnchor(): View = binding.root

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_exo_video_player)
        viewModel = ViewModelProvider(this).get(ExoVideoPlayerViewModel::class.java)
        binding.player = viewModel

        // Built once and reused by every player that initializePlayer creates.
        mediaDataSourceFactory = DefaultDataSourceFactory(this, Util.getUserAgent(this, "mediaclient"))
        binding.playerView.requestFocus()

        // The try-again action is registered only after the layout reports NETWORK_ERROR. It
        // releases first so that the failed player's position is saved and reused.
        binding.stateLayout.setOnStateChangeListener { state ->
            if (state == StateLayout.State.NETWORK_ERROR) {
                binding.stateLayout.setOnNetworkErrorTryAgainListener {
                    releasePlayer()
                    initializePlayer()
                }
            }
        }
    }

    private fun initializePlayer() {
        // The state stays LOADING until the player's first state callback.
        viewModel.state.set(StateLayout.State.LOADING)
        val renderersFactory = DefaultRenderersFactory(this)
        val videoTrackSelectionFactory = AdaptiveTrackSelection.Factory()
        val trackSelector = DefaultTrackSelector(videoTrackSelectionFactory)
        val loadControl = DefaultLoadControl()
        exoPlayer = ExoPlayerFactory.newSimpleInstance(this, renderersFactory, trackSelector, loadControl)
        binding.playerView.player = exoPlayer

        exoPlayer?.apply {
            this.setPlayWhenReady(playWhenReady)

            addListener(object : Player.EventListener {
                // Playback state 1 is idle, 2 is buffering.
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Only idle maps to NETWORK_ERROR; any other state, buffering included, sets
                    // NORMAL.
                    viewModel.state.set(if (playbackState == 1) {
                        StateLayout.State.NETWORK_ERROR
                    } else StateLayout.State.NORMAL)

                    binding.loadingIndicator.visibility = if (playbackState == 2) View.VISIBLE else View.GONE
                }
            })
            // The seek comes before prepare, and prepare keeps it because resetPosition is false.
            // On a first launch this seeks to window 0, position 0.
            seekTo(currentWindow, playbackPosition)
            val mediaSource =
                ProgressiveMediaSource.Factory(mediaDataSourceFactory)
                    .createMediaSource(Uri.parse(intent.videoUrl))
            prepare(mediaSource, false, false)
        }
    }

    override fun onStart() {
        super.onStart()
        // Exactly one of the two start and stop pairs is active for any API level, so a player is
        // never built twice without a release between.
        if (Build.VERSION.SDK_INT > 23) {
            initializePlayer()
        }
    }

    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT <= 23) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT <= 23) {
            releasePlayer()
        }
    }

    override fun onStop() {
        super.onStop()

        if (Build.VERSION.SDK_INT > 23) {
            releasePlayer()
        }
    }

    private fun releasePlayer() {
        exoPlayer?.let {
            // Saved before release, because the released player can no longer report them.
            playbackPosition = it.currentPosition
            currentWindow = it.currentWindowIndex
            playWhenReady = it.playWhenReady
            it.release()
        }

        exoPlayer = null
    }

    /**
     * Private extension property backed by the "videoUrl" extra, so only createIntent writes it
     * and this activity reads it.
     */
    companion object IntentLauncher {
        private val VIDEO_URL_KEY = IntentExtraProperty.StringExtraProperty("videoUrl")

        private var Intent.videoUrl by VIDEO_URL_KEY

        fun createIntent(context: Context, videoUrl: String) =
            context.intentFor(ExoVideoPlayerActivity::class).also {
                it.videoUrl = videoUrl
            }
    }
}
