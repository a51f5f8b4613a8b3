/*
 * Binds RenunganRepository in the application-wide component and builds it from the application
 * context.
 */
package org.rennobex.renunganpsm.di

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import org.rennobex.renunganpsm.data.repository.RenunganRepository

/**
 * The provider carries no scope annotation, so each injection point gets a new RenunganRepository.
 */
@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    /**
     * The repository reads assets, so it is given the application context.
     */
    @Provides
    fun provideRenunganRepository(
        @ApplicationContext context: Context
    ): RenunganRepository = RenunganRepository(context)
}
