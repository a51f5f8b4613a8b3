/*
 * Builds SettingsViewModel instances from three providers: user preferences, the alarm scheduler
 * and the alarm permission checker. create stores the providers, get reads one value from each and
 * passes them to newInstance, which calls the constructor. Providers are read on every get, so
 * sharing of these dependencies between view models is decided by their scoping elsewhere.
 */
package org.rennobex.renunganpsm.ui.screens.settings;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.repository.AlarmPermissionChecker;
import org.rennobex.renunganpsm.data.userpreferences.UserPreferences;
import org.rennobex.renunganpsm.utility.notification.AlarmScheduler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<UserPreferences> userPreferencesProvider;

  private final Provider<AlarmScheduler> alarmSchedulerProvider;

  private final Provider<AlarmPermissionChecker> alarmPermissionCheckerProvider;

  private SettingsViewModel_Factory(Provider<UserPreferences> userPreferencesProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<AlarmPermissionChecker> alarmPermissionCheckerProvider) {
    this.userPreferencesProvider = userPreferencesProvider;
    this.alarmSchedulerProvider = alarmSchedulerProvider;
    this.alarmPermissionCheckerProvider = alarmPermissionCheckerProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each call reads all three providers in constructor order and returns a new
    // SettingsViewModel, never a cached one.
    return newInstance(userPreferencesProvider.get(), alarmSchedulerProvider.get(), alarmPermissionCheckerProvider.get());
  }

  public static SettingsViewModel_Factory create(
      Provider<UserPreferences> userPreferencesProvider,
      Provider<AlarmScheduler> alarmSchedulerProvider,
      Provider<AlarmPermissionChecker> alarmPermissionCheckerProvider) {
    return new SettingsViewModel_Factory(userPreferencesProvider, alarmSchedulerProvider, alarmPermissionCheckerProvider);
  }

  // Static so code that already holds the three dependencies can build the view model without
  // providers.
  public static SettingsViewModel newInstance(UserPreferences userPreferences,
      AlarmScheduler alarmScheduler, AlarmPermissionChecker alarmPermissionChecker) {
    return new SettingsViewModel(userPreferences, alarmScheduler, alarmPermissionChecker);
  }
}
