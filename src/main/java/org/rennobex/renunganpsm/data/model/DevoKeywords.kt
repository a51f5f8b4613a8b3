/*
 * Holds three string lists, and Gson maps topiks to the JSON key of the same name.
 */
package org.rennobex.renunganpsm.data.model

import com.google.gson.annotations.SerializedName

data class DevoKeywords(
    val points: List<String>,
    @SerializedName("topiks")
    val topiks: List<String>,
    val lessons: List<String>
)
