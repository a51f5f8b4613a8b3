/*
 * Playback status shown to screens; Error holds a user-facing message, not the underlying cause.
 */
package org.rennobex.renunganpsm.data.audio.domain

sealed interface AudioState {
    data object Idle : AudioState
    data object Playing : AudioState
    data object Paused : AudioState
    data class Error(val message: String) : AudioState
}
