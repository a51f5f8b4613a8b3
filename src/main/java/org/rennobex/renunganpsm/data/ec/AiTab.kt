/*
 * Two AI tabs; their ordinals follow declaration order, with Insight first.
 */
package org.rennobex.renunganpsm.data.ec

enum class AiTab {
    Insight,
    TanyaAI,
}
