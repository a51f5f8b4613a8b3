package org.rennobex.renunganpsm.utility

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import org.rennobex.renunganpsm.R

object NetworkUtil {

    /** Opens the address in whichever app views it. */
    fun openUrl(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** True while the connectivity service reports a connected network. */
    @Suppress("DEPRECATION")
    fun isConnected(context: Context): Boolean =
        context.getSystemService(ConnectivityManager::class.java)?.activeNetworkInfo?.isConnected == true
}

/**
 * Opens a WhatsApp chat with the app's contact, with [text] as the message.
 */
fun openWhatsApp(context: Context, text: String) {
    val number = context.getString(R.string.contact_whatsapp)
    NetworkUtil.openUrl(context, AppConstants.Network.WHATSAPP_BASE_URL + number + "?text=" + Uri.encode(text))
}

/**
 * Offers the mail apps, through a chooser, a message to the app's contact with [text] as its body.
 */
fun openEmail(context: Context, text: String) {
    val address = context.getString(R.string.kotaksaran_link)
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(AppConstants.Network.MAILTO_SCHEME + address))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(address))
        .putExtra(Intent.EXTRA_TEXT, text)
    context.startActivity(
        Intent.createChooser(intent, AppConstants.Network.EMAIL_CHOOSER_TITLE).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    )
}
