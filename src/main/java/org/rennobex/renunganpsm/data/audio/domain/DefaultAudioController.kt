/*
 * Forwards commands to Media3AudioPlayer after resolving a URL, while a main-thread coroutine
 * copies the player's playbackState into audioState. The last requested AudioContext is
 * remembered, and a request for a different one clears the player and sets Idle first. release
 * ends the copying for good.
 */
package org.rennobex.renunganpsm.data.audio.domain

import android.util.Log
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.rennobex.renunganpsm.data.audio.player.AudioPlaybackState
import org.rennobex.renunganpsm.data.audio.player.Media3AudioPlayer
import org.rennobex.renunganpsm.data.ec.SectionType

class DefaultAudioController @Inject constructor(
    private val audioPlayer: Media3AudioPlayer,
    private val urlResolver: AudioResolver
) : AudioController {

    private val controllerScope = CoroutineScope(Dispatchers.Main.immediate)

    private val _audioState = MutableStateFlow<AudioState>(AudioState.Idle)
    override val audioState: StateFlow<AudioState> = _audioState

    /**
     * Null until the first play or onSectionChanged call, so that first call always resets.
     */
    private var currentContext: AudioContext? = null

    init {
        observePlayerState()
    }

    private fun observePlayerState() {
        controllerScope.launch {
            // Any player error becomes one fixed message, and the error's details are dropped.
            audioPlayer.playbackState.collect { playerState ->
                _audioState.value = when (playerState) {
                    AudioPlaybackState.Idle -> AudioState.Idle
                    AudioPlaybackState.Playing -> AudioState.Playing
                    AudioPlaybackState.Paused -> AudioState.Paused
                    is AudioPlaybackState.Error -> AudioState.Error(
                        "Sedang terjadi kendala terkait audio"
                    )
                }
            }
        }
    }


    /**
     * Repeating the same year, date and section resumes without clearing the player; the URL is
     * still resolved again on each call.
     */
    override fun play(yearCode: String, date: LocalDate, section: SectionType) {
        val requestedContext = AudioContext(yearCode, date, section)

        // Reset playback when the requested context differs from the current one
        if (currentContext != requestedContext) {
            resetPlayback()
            currentContext = requestedContext
        }

        // Only resolve is guarded here; an exception thrown by audioPlayer.play inside onSuccess
        // still propagates.
        runCatching {
            urlResolver.resolve(yearCode, date, section)
        }.onSuccess { url ->
            Log.d("renungan viewmodel", "play: url - $url")
            audioPlayer.play(url)
        }.onFailure {
            _audioState.value = AudioState.Error("Sedang terjadi kendala terkait audio")
        }
    }

    override fun pause() {
        audioPlayer.pause()
    }

    override fun onSectionChanged(
        yearCode: String,
        date: LocalDate,
        section: SectionType
    ) {
        val newContext = AudioContext(yearCode, date, section)
        // Unlike play, this only resets and never starts playback.
        if (currentContext != newContext) {
            resetPlayback()
            currentContext = newContext
        }
    }

    override fun onAppBackgrounded() {
        // Reads the mirrored state, so Paused, Idle or Error leave the player alone.
        if (_audioState.value is AudioState.Playing) {
            audioPlayer.pause()
        }
    }

    override fun release() {
        // Cancelling first stops the collector, so the Idle written below stays the final value.
        controllerScope.cancel()
        audioPlayer.release()
        _audioState.value = AudioState.Idle
    }

    private fun resetPlayback() {
        audioPlayer.clear()
        // Set directly rather than waiting for the collector to report the cleared player.
        _audioState.value = AudioState.Idle
    }
}
