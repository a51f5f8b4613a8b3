package org.rennobex.renunganpsm.data.model

import com.google.gson.annotations.SerializedName

// Root JSON shape
data class InsightRoot(
    @SerializedName("verse")       val verse     : InsightSection,
    @SerializedName("nats-verse")  val natsVerse : InsightSection,
    @SerializedName("devo")        val devo      : DevoSection
)
