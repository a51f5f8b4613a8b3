/*
 * Hilt module that binds RenunganSettingsInterface to RenunganSettingsRepository in the singleton
 * component, so injecting the interface yields that implementation without a hand-written
 * provider.
 */
package org.rennobex.renunganpsm.di

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.rennobex.renunganpsm.data.interfaces.RenunganSettingsInterface
import org.rennobex.renunganpsm.data.repository.RenunganSettingsRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RenunganSettingsModule {
    @Binds
    abstract fun bindRenunganSettingsRepository(
        impl: RenunganSettingsRepository
    ): RenunganSettingsInterface
}
