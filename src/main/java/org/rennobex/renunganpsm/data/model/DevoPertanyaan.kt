/*
 * Groups the diskusi, refleksi and aplikasi question lists into one immutable value.
 */
package org.rennobex.renunganpsm.data.model

data class DevoPertanyaan(
    val diskusi: List<String>,
    val refleksi: List<String>,
    val aplikasi: List<String>
)
