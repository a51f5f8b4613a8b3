/*
 * Launches a chat popup activity in another app, identified by GPT_PACKAGE, and passes the current
 * reading context as intent extras. open first asks the package manager whether that package
 * exists. If it does not, open sends the user to its store listing and returns. Otherwise it
 * builds an explicit action intent and starts it, logging success or a caught failure instead of
 * throwing.
 */
package org.rennobex.renunganpsm.utility

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

object AlkitabGPTUtil {

    private const val TAG = "AlkitabGPTLauncher"

    private const val GPT_PACKAGE =
        "org.rennobex.gpt"

    private const val GPT_ACTION =
        "org.rennobex.gpt.action.SHOW_CHAT_POPUP"

    /**
     * All arguments but context are optional; null strings and the -1 chapter default are still
     * put into the intent rather than left out.
     */
    fun open(
        context: Context,
        topic: String? = null,
        word: String? = null,
        bookName: String? = null,
        chapter: Int = -1
    ) {

        if (!isAlkitabGPTInstalled(context)) {

            Log.w(
                TAG,
                "Alkitab GPT not installed, redirecting to Play Store"
            )

            openAlkitabGPTInPlayStore(context)

            return
        }

        val intent = Intent(GPT_ACTION).apply {

            // Naming the package makes the intent explicit, so only that app can receive it even
            // if others declare the same action.
            setPackage(GPT_PACKAGE)

            putExtra("topic", topic)

            putExtra("word", word)

            putExtra("bookName", bookName)

            putExtra("chapter", chapter)

            putExtra(
                "source",
                "Apps PSM"
            )

            // NEW_DOCUMENT opens the popup as its own entry in recents instead of inside the
            // caller's task.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT
            )
        }

        try {

            context.startActivity(intent)

            Log.d(
                TAG,
                "Launched GPT popup | book=$bookName chapter=$chapter topic=$topic word=$word"
            )

        } catch (e: Exception) {

            Log.e(
                TAG,
                "Failed to launch GPT popup",
                e
            )
        }
    }

    private fun isAlkitabGPTInstalled(
        context: Context
    ): Boolean {

        // Any exception from getPackageInfo counts as not installed; flag 0 asks for no extra
        // package details.
        return try {

            context.packageManager.getPackageInfo(
                GPT_PACKAGE,
                0
            )

            true

        } catch (e: Exception) {

            false
        }
    }

    private fun openAlkitabGPTInPlayStore(
        context: Context
    ) {

        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                "market://details?id=$GPT_PACKAGE"
            )
        ).apply {

            // NEW_TASK lets the store link start from a context that is not an Activity.
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
            )
        }

        // With no app able to open the store link either, the failure is logged and the caller
        // goes on.
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.e(TAG, "No app can open the Play Store link", e)
        }
    }
}
