/*
 * Holds the incoming ringtone and the disconnect tone generator, and drives the AudioManager for a
 * call. Starting the ringtone or the tone first stops the previous one, so at most one of each is
 * held at a time. startCallAudio moves from ringing into the call by stopping the ringtone, taking
 * transient focus on the voice call stream and switching to communication mode. releaseAudioFocus
 * undoes both.
 */
package com.lornelin.feature.home.voice

import android.content.Context
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.media.ToneGenerator

/**
 * The sounds and audio routing of a voice call: the ringtone of an incoming call, the tone played
 * when a call ends, and the earpiece or speaker for the call itself.
 */
class CallAudioController(private val context: Context, private val audioManager: AudioManager) {

    private var ringtone: Ringtone? = null
    private var toneGenerator: ToneGenerator? = null

    fun startRingtone() {
        stopRingtone()
        // getRingtone can return null, in which case nothing plays and the field stays null.
        ringtone = RingtoneManager.getRingtone(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE))
            ?.also { it.play() }
    }

    fun stopRingtone() {
        ringtone?.stop()
        ringtone = null
    }

    fun startCallAudio() {
        stopRingtone()
        @Suppress("DEPRECATION")
        audioManager.requestAudioFocus(null, AudioManager.STREAM_VOICE_CALL, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        // Focus is requested before the mode changes; releaseAudioFocus resets the mode before
        // giving focus back.
        audioManager.mode = AudioManager.MODE_IN_COMMUNICATION
    }

    fun releaseAudioFocus() {
        stopRingtone()
        audioManager.mode = AudioManager.MODE_NORMAL
        @Suppress("DEPRECATION")
        audioManager.abandonAudioFocus(null)
    }

    fun playDisconnectSound() {
        stopDisconnectSound()
        // Plays the prompt tone at full volume for 1000 ms. The generator is held after the tone
        // ends, until stopDisconnectSound or the next call here releases it.
        toneGenerator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, ToneGenerator.MAX_VOLUME)
            .also { it.startTone(ToneGenerator.TONE_PROP_PROMPT, 1000) }
    }

    fun stopDisconnectSound() {
        toneGenerator?.release()
        toneGenerator = null
    }

    fun useEarpiece() {
        audioManager.isSpeakerphoneOn = false
    }

    fun useSpeaker() {
        audioManager.isSpeakerphoneOn = true
    }
}
