/*
 * Binds PsmAudioUrlResolver as the AudioResolver; the binding is unscoped, so each injection gets
 * its own stateless resolver.
 */
package org.rennobex.renunganpsm.data.audio.domain

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
abstract class AudioResolverModule {

    @Binds
    abstract fun bindAudioUrlResolver(
        impl: PsmAudioUrlResolver
    ): AudioResolver
}
