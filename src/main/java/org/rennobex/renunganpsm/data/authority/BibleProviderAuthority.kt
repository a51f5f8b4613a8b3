/*
 * Hard-coded provider authority names; getAll returns this same list instance on every call.
 */
package org.rennobex.renunganpsm.data.authority

import org.rennobex.renunganpsm.data.model.BibleProvider

object BibleProviderAuthority {
    private val knownProviders = listOf(
        BibleProvider("yuku.alkitab.provider"),
        BibleProvider("org.rennobex.alkitab.provider"),
        BibleProvider("yuku.alkitab.debug.provider")
    )

    fun getAll(): List<BibleProvider> = knownProviders
}
