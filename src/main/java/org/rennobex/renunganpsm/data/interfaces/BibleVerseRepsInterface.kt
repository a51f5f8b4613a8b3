/*
 * Declares a suspending lookup that returns verses for a lid range, also taking a reference title.
 */
package org.rennobex.renunganpsm.data.interfaces

import org.rennobex.renunganpsm.data.model.Verse

interface BibleVerseRepsInterface {
    suspend fun getVersesByLidRange(
        lidStart: Int,
        lidEnd: Int,
        referenceTitle: String
    ): List<Verse>
}
