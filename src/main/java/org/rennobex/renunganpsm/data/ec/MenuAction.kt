/*
 * Actions offered by the app's menu, one per entry.
 */
package org.rennobex.renunganpsm.data.ec

enum class MenuAction { BahanRenungan, PertanyaanUmum, CatatanRilis, Tentang, Pengaturan, Bagikan }
