/*
 * Hilt module that supplies one app-wide RenunganPreference built from the application context, so
 * every injected user shares the same SharedPreferences wrapper.
 */
package org.rennobex.renunganpsm.data.userpreferences

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object RenunganPreferenceModule {

    @Provides
    @Singleton
    fun provideRenunganPreference(
        @ApplicationContext context: Context
    ): RenunganPreference = RenunganPreference(context)
}
