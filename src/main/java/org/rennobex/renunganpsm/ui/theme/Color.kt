/*
 * Defines the app's fixed palette as Compose Color values, grouped into light, dark, card,
 * universal and date picker colors. Theme.kt builds its light and dark schemes from these. Each
 * literal is ARGB, where the leading FF means fully opaque.
 */
package org.rennobex.renunganpsm.ui.theme

import androidx.compose.ui.graphics.Color

// Light Colors
val top_bar_light = Color(0xFF0F5B9F)         // #0F5B9F
val bg_light = Color(0xFFFFFFFF)              // #FFFFFF
val line_and_text_light = Color(0xFF000000)   // #000000
val linked_text_light = Color(0xFF0F5B9F)     // #0F5B9F

// Dark Colors
val top_bar_dark = Color(0xFF121212)          // #121212
val bg_dark = Color(0xFF1E1E1E)               // #1E1E1E
val line_and_text_dark = Color(0xFFF9F6EE)    // #F9F6EE
val linked_text_dark = Color(0xFFDEE218)      // #DEE218

// Card Colors
val card_bg = Color(0xFFD9D9D9)               // #D9D9D9

// Universal Colors
val black_universal = Color(0xFF000000)       // #000000
val unselected_accordion = Color(0xFF9BA2BA)  // #9BA2BA

// Datepicker Colors
val datepicker_white = Color(0xFFFFFFFF)                      // #FFFFFF
val datepicker_selected_container_dark = Color(0xFFFFFFFF)    // #FFFFFF
val datepicker_selected_text_dark = Color(0xFF000000)         // #000000
/**
 * Dark date picker today text reuses linked_text_dark, and day text reuses this in turn, so
 * changing linked_text_dark recolors both.
 */
val datepicker_today_text_dark = linked_text_dark
val datepicker_day_text_dark = datepicker_today_text_dark
