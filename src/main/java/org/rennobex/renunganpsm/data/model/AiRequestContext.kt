/*
 * Bundles year, date, section type and context type into one value whose equality compares all
 * four fields.
 */
package org.rennobex.renunganpsm.data.model

import org.rennobex.renunganpsm.data.ec.AiContextType
import org.rennobex.renunganpsm.data.ec.SectionType

data class AiRequestContext(
    val year: String,
    val date: String,
    val sectionType: SectionType,
    val contextType: AiContextType
)
