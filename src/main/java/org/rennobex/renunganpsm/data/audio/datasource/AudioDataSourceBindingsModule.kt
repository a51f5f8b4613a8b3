/*
 * Hilt module that makes DefaultAudioDataSourceFactory the single app-wide AudioDataSourceFactory,
 * so injectors get the plain default data source setup.
 */
package org.rennobex.renunganpsm.data.audio.datasource

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
abstract class AudioDataSourceBindingsModule {

    @Binds
    @Singleton
    abstract fun bindAudioDataSourceFactory(
        impl: DefaultAudioDataSourceFactory
    ): AudioDataSourceFactory
}
