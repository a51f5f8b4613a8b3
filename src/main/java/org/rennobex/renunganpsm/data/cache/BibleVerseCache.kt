/*
 * Keeps verse lists in memory, keyed by a verse-id range, and stamps each entry with the time it
 * was put. get evicts a stale entry lazily when it is read, while clearExpired sweeps the whole
 * map; both use the same age test. The concurrent map lets several threads read and write at once.
 */
package org.rennobex.renunganpsm.data.cache

import java.util.concurrent.ConcurrentHashMap

import org.rennobex.renunganpsm.data.interfaces.BibleVerseCacheInterface
import org.rennobex.renunganpsm.data.model.CacheEntry
import org.rennobex.renunganpsm.data.model.Verse

// Cached verses expire after 24 hours.
private const val CACHE_TTL_MS = 86_400_000L

class BibleVerseCache : BibleVerseCacheInterface {
    private val cache = ConcurrentHashMap<String, CacheEntry>()

    override fun get(lidStart: Int, lidEnd: Int): List<Verse>? {
        val key = key(lidStart, lidEnd)
        val entry = cache[key] ?: return null

        // An entry exactly one TTL old still counts as fresh, because the test is strictly greater
        // than.
        if (isExpired(entry.timestamp)) {
            cache.remove(key)
            return null
        }

        return entry.verses
    }

    override fun put(lidStart: Int, lidEnd: Int, verses: List<Verse>) {
        val key = key(lidStart, lidEnd)
        cache[key] = CacheEntry(
            verses = verses,
            timestamp = System.currentTimeMillis()
        )
    }

    override fun clearExpired() {
        val now = System.currentTimeMillis()

        cache.entries.removeIf { (_, value) ->
            now - value.timestamp > CACHE_TTL_MS
        }
    }

    private fun isExpired(timestamp: Long): Boolean {
        return System.currentTimeMillis() - timestamp > CACHE_TTL_MS
    }

    /**
     * Example: lidStart 10 and lidEnd 15 give the key "10-15"; order matters, so the range 15 to
     * 10 is a separate entry.
     */
    private fun key(lidStart: Int, lidEnd: Int): String {
        return "$lidStart-$lidEnd"
    }
}
