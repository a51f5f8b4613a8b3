/*
 * Plays one audio URL at a time through an ExoPlayer whose media source reads through the injected
 * data source factory. A player listener copies playing/paused changes and errors into a
 * StateFlow, and clear sets it back to Idle directly. Once release has run, every public method
 * does nothing, and the listener ignores any callback that arrives after that point.
 */
package org.rennobex.renunganpsm.data.audio.player

import android.content.Context

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory

import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import org.rennobex.renunganpsm.data.audio.datasource.AudioDataSourceFactory

class Media3AudioPlayer
    @Inject
    constructor(
        @ApplicationContext context: Context,
        dataSourceFactory: AudioDataSourceFactory,
    ) : AudioPlayer {
        // Set only by release; it guards every method and listener callback from touching a
        // released player.
        private var isReleased = false

        private val _playbackState = MutableStateFlow<AudioPlaybackState>(AudioPlaybackState.Idle)
        override val playbackState: StateFlow<AudioPlaybackState> = _playbackState.asStateFlow()

        private val playerListener =
            object : Player.Listener {
                // ExoPlayer also reports false while buffering or stalled, so Paused here does not
                // always mean the user paused.
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isReleased) {
                        return
                    }
                    _playbackState.value =
                        if (isPlaying) {
                            AudioPlaybackState.Playing
                        } else {
                            AudioPlaybackState.Paused
                        }
                }

                override fun onPlayerError(error: PlaybackException) {
                    if (isReleased) {
                        return
                    }
                    // The Error state stays until the next isPlaying change or a clear replaces
                    // it.
                    _playbackState.value = AudioPlaybackState.Error(error)
                }
            }

        private val exoPlayer: ExoPlayer =
            ExoPlayer
                .Builder(context)
                .setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory.create()))
                .build()
                .also { it.addListener(playerListener) }

        override fun play(url: String) {
            if (isReleased) {
                return
            }

            val mediaItem = MediaItem.fromUri(url)
            exoPlayer.apply {
                // Pausing and emptying the queue first stops the old track before the new item is
                // set, so only one item is ever queued.
                pause()
                clearMediaItems()
                setMediaItem(mediaItem)
                prepare()
                play()
            }
        }

        override fun pause() {
            if (!isReleased && exoPlayer.isPlaying) {
                exoPlayer.pause()
            }
        }

        override fun clear() {
            if (isReleased) {
                return
            }

            exoPlayer.apply {
                pause()
                clearMediaItems()
            }

            // Set by hand because pausing an already stopped player may fire no listener callback
            // that would reset the state.
            _playbackState.value = AudioPlaybackState.Idle
        }

        override fun release() {
            if (isReleased) {
                return
            }

            isReleased = true
            // The listener is detached before release so no late callback writes to the state
            // flow.
            exoPlayer.removeListener(playerListener)
            exoPlayer.release()
        }
    }
