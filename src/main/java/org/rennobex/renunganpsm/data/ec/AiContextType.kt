/*
 * Kinds of content that can be given to the AI as context.
 */
package org.rennobex.renunganpsm.data.ec

enum class AiContextType {
    Verse, NatsVerse, Devo;
}
