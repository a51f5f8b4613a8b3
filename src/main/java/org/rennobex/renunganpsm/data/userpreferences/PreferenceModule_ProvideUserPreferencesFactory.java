/*
 * Supplies UserPreferences to the dependency graph: get() pulls a DataStore of Preferences from
 * the held provider and passes it to the static provideUserPreferences. That method delegates to
 * PreferenceModule.INSTANCE and checks the result.
 */
package org.rennobex.renunganpsm.data.userpreferences;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PreferenceModule_ProvideUserPreferencesFactory implements Factory<UserPreferences> {
  private final Provider<DataStore<Preferences>> dataStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private PreferenceModule_ProvideUserPreferencesFactory(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    this.dataStoreProvider = dataStoreProvider;
  }

  @Override
  public UserPreferences get() {
    return provideUserPreferences(dataStoreProvider.get());
  }

  public static PreferenceModule_ProvideUserPreferencesFactory create(
      Provider<DataStore<Preferences>> dataStoreProvider) {
    return new PreferenceModule_ProvideUserPreferencesFactory(dataStoreProvider);
  }

  public static UserPreferences provideUserPreferences(DataStore<Preferences> dataStore) {
    // checkNotNullFromProvides throws if the module method returns null, so get never yields null.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideUserPreferences(dataStore));
  }
}
