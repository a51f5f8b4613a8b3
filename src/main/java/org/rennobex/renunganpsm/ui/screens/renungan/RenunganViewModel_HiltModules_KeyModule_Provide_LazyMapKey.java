/*
 * Supplies the KeyModule map entry's key as the fully qualified class name string, with
 * keepFieldType referencing RenunganViewModel beside it.
 */
package org.rennobex.renunganpsm.ui.screens.renungan;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RenunganViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "org.rennobex.renunganpsm.ui.screens.renungan.RenunganViewModel";

  @SuppressWarnings("unused")
  static RenunganViewModel keepFieldType;
}
