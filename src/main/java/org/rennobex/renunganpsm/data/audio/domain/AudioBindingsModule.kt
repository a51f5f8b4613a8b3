/*
 * Binds the audio controller and player interfaces to their implementations. The bindings are
 * unscoped and DefaultAudioController has no scope either, so each AudioController injection
 * creates a separate controller with its own state.
 */
package org.rennobex.renunganpsm.data.audio.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.rennobex.renunganpsm.data.audio.player.AudioPlayer
import org.rennobex.renunganpsm.data.audio.player.Media3AudioPlayer

@Module
@InstallIn(SingletonComponent::class)
abstract class AudioBindingsModule {

    @Binds
    abstract fun bindAudioController(impl: DefaultAudioController): AudioController

    @Binds
    abstract fun bindAudioPlayer(impl: Media3AudioPlayer): AudioPlayer
}
