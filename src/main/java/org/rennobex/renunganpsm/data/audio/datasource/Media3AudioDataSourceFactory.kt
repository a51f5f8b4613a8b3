/*
 * Builds a Media3 data source factory whose HTTP traffic uses a fixed user agent, 15-second
 * connect and read timeouts, and redirects that may switch between http and https. Non-network
 * URIs still go through the default handling, because the HTTP factory is wrapped in
 * DefaultDataSource.Factory.
 */
package org.rennobex.renunganpsm.data.audio.datasource

import android.content.Context
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/** Provides an HTTP-capable data source factory for streaming remote audio. */
class Media3AudioDataSourceFactory @Inject constructor(
    @ApplicationContext private val context: Context
) : AudioDataSourceFactory {

    override fun create(): DataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setUserAgent("PSM-Audio")
            .setConnectTimeoutMs(CONNECTION_TIMEOUT_MS)
            .setReadTimeoutMs(READ_TIMEOUT_MS)
            .setAllowCrossProtocolRedirects(true)

        return DefaultDataSource.Factory(context, httpFactory)
    }

    companion object {
        /**
         * These values are milliseconds, so 15_000 gives 15 seconds before the attempt fails.
         */
        private const val CONNECTION_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 15_000
    }
}
