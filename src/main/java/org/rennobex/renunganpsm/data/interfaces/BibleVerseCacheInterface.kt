/*
 * Declares a verse cache keyed by a start and end lid pair, whose lookup may return null.
 */
package org.rennobex.renunganpsm.data.interfaces

import org.rennobex.renunganpsm.data.model.Verse

interface BibleVerseCacheInterface {
    fun get(lidStart: Int, lidEnd: Int): List<Verse>?
    fun put(lidStart: Int, lidEnd: Int, verses: List<Verse>)
    fun clearExpired()
}
