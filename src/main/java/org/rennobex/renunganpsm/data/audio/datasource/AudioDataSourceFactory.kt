package org.rennobex.renunganpsm.data.audio.datasource

import androidx.media3.datasource.DataSource

/**
 * Simple abstraction that vends a [DataSource.Factory] on demand.
 */
interface AudioDataSourceFactory {
    /**
     * Both implementations here build a new factory on every call.
     */
    fun create(): DataSource.Factory
}
