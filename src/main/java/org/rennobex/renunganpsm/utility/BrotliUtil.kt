/*
 * Reads a Brotli-compressed asset and returns its decompressed contents as UTF-8 text, holding the
 * whole result in memory.
 */
package org.rennobex.renunganpsm.utility

import android.content.Context
import java.io.ByteArrayOutputStream
import org.brotli.dec.BrotliInputStream

object BrotliUtil {

    fun decompressAsset(context: Context, assetName: String): String {
        return context.assets.open(assetName).use { inputStream ->
            BrotliInputStream(inputStream).use { brotliStream ->
                val buffer = ByteArray(8192)
                val outputStream = ByteArrayOutputStream()

                var bytesRead: Int
                // Copies 8 KB chunks until read returns -1; the use blocks close both streams even
                // when decoding throws.
                while (brotliStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                }

                // Decoding once over the full byte array keeps multi-byte characters that span two
                // chunks intact.
                outputStream.toString(Charsets.UTF_8.name())
            }
        }
    }
}
