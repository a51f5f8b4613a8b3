/*
 * Contract for a single-track URL player that exposes its state as a StateFlow.
 */
package org.rennobex.renunganpsm.data.audio.player

import kotlinx.coroutines.flow.StateFlow

interface AudioPlayer {
    val playbackState: StateFlow<AudioPlaybackState>

    fun play(url: String)

    fun pause()

    fun clear()

    fun release()
}
