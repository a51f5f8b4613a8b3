/*
 * Possible outcomes of checking whether a Bible app can be used.
 */
package org.rennobex.renunganpsm.data.ec

enum class BibleAppStatus { AVAILABLE, NOT_INSTALLED, PROVIDER_NOT_FOUND }
