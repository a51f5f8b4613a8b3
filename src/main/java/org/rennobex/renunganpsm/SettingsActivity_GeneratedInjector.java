package org.rennobex.renunganpsm;

/**
 * Generated entry point for injection into SettingsActivity.
 */
public interface SettingsActivity_GeneratedInjector {
  /**
   * Receives the SettingsActivity instance whose injected members are to be filled in.
   */
  void injectSettingsActivity(SettingsActivity settingsActivity);
}
