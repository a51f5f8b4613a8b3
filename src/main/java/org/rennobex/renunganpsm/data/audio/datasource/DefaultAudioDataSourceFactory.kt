/*
 * Each create call returns a new DefaultDataSource.Factory over the application context, with
 * Media3's stock handling for local and HTTP URIs and no custom network settings.
 */
package org.rennobex.renunganpsm.data.audio.datasource

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class DefaultAudioDataSourceFactory @Inject constructor(
    @ApplicationContext private val context: Context
) : AudioDataSourceFactory {

    override fun create(): DataSource.Factory {
        return DefaultDataSource.Factory(context)
    }
}
