/*
 * Supplies the BindsModule map entry's key as the fully qualified class name string, with
 * keepFieldType referencing SettingsViewModel beside it.
 */
package org.rennobex.renunganpsm.ui.screens.settings;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "org.rennobex.renunganpsm.ui.screens.settings.SettingsViewModel";

  @SuppressWarnings("unused")
  static SettingsViewModel keepFieldType;
}
