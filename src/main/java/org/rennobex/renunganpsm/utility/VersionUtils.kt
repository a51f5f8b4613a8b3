package org.rennobex.renunganpsm.utility

import android.content.Context

object VersionUtils {
    /** The installed package's versionName, or "" when it has none. */
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
