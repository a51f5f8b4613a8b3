/*
 * Builds RenunganSettingsRepository objects from two preference dependencies, UserPreferences and
 * RenunganPreference. create stores a provider for each, get resolves both, and newInstance passes
 * them to the repository constructor, keeping the same argument order throughout.
 */
package org.rennobex.renunganpsm.data.repository;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.userpreferences.RenunganPreference;
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences;

public final class RenunganSettingsRepository_Factory implements Factory<RenunganSettingsRepository> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<RenunganPreference> renunganPreferenceProvider;

  private RenunganSettingsRepository_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<RenunganPreference> renunganPreferenceProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.renunganPreferenceProvider = renunganPreferenceProvider;
  }

  @Override
  public RenunganSettingsRepository get() {
    // Both providers are read on every call, user preferences first and then the devotional
    // preference. Since no repository is cached, each call returns a distinct object.
    return newInstance(userPreferencesProvider.get(), renunganPreferenceProvider.get());
  }

  public static RenunganSettingsRepository_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<RenunganPreference> renunganPreferenceProvider) {
    return new RenunganSettingsRepository_Factory(userPreferencesProvider, renunganPreferenceProvider);
  }

  /**
   * Lets a caller build a repository straight from already resolved values, without going through
   * providers.
   */
  public static RenunganSettingsRepository newInstance(UserPreferences userPreferences,
      RenunganPreference renunganPreference) {
    return new RenunganSettingsRepository(userPreferences, renunganPreference);
  }
}
