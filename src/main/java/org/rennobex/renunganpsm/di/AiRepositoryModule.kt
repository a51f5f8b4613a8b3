/*
 * Binds AiContentRepsInterface to AiContentRepository in the singleton component, so Hilt supplies
 * that implementation wherever the interface is injected.
 */
package org.rennobex.renunganpsm.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.rennobex.renunganpsm.data.interfaces.AiContentRepsInterface
import org.rennobex.renunganpsm.data.repository.AiContentRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class AiRepositoryModule {

    @Binds
    abstract fun bindAiContentRepository(
        impl: AiContentRepository
    ): AiContentRepsInterface
}
