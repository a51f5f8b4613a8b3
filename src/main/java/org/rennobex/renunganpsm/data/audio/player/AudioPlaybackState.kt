/*
 * Closed set of playback states; Error may carry the failure that caused it, or null.
 */
package org.rennobex.renunganpsm.data.audio.player

sealed class AudioPlaybackState {
    data object Idle : AudioPlaybackState()
    data object Playing : AudioPlaybackState()
    data object Paused : AudioPlaybackState()
    data class Error(val throwable: Throwable? = null) : AudioPlaybackState()
}
