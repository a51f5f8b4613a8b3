/*
 * Immutable record of which string-keyed sections are expanded; any key missing from the set
 * counts as collapsed. Every change returns a new copy, so callers must keep the returned value.
 */
package org.rennobex.renunganpsm.utility

data class CollapsibleSectionState(
    val expandedSections: Set<String> = emptySet()
) {

    fun isExpanded(key: String): Boolean = expandedSections.contains(key)

    fun toggle(key: String): CollapsibleSectionState {
        // A present key is removed and an absent one added.
        val updated = if (isExpanded(key)) expandedSections - key
        else expandedSections + key

        return copy(expandedSections = updated)
    }

    /**
     * Set semantics make repeated expand or collapse calls on one key change nothing further.
     */
    fun expand(key: String): CollapsibleSectionState =
        copy(expandedSections = expandedSections + key)

    fun collapse(key: String): CollapsibleSectionState =
        copy(expandedSections = expandedSections - key)

    fun collapseAll(): CollapsibleSectionState =
        copy(expandedSections = emptySet())

    companion object {
        // Duplicate keys end up as a single entry.
        fun expandedAll(keys: List<String>): CollapsibleSectionState =
            CollapsibleSectionState(expandedSections = keys.toSet())
    }
}
