package org.rennobex.renunganpsm.data.userpreferences

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import org.rennobex.renunganpsm.di.RenunganApp

/**
 * The application's one DataStore; a second DataStore on the same file fails at runtime.
 */
val Context.dataStore: DataStore<Preferences>
    get() = (applicationContext as RenunganApp).dataStore
