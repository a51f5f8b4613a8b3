package org.rennobex.renunganpsm.ac;

import android.preference.PreferenceActivity;

/**
 * Base of the older preference screens. They use only what PreferenceActivity gives:
 * addPreferencesFromResource and findPreference.
 */
public class BasePreferenceActivity extends PreferenceActivity {
}
