package org.rennobex.renunganpsm;

/**
 * Generated entry point for injection into MainActivity.
 */
public interface MainActivity_GeneratedInjector {
  /**
   * Receives the MainActivity instance whose injected members are to be filled in.
   */
  void injectMainActivity(MainActivity mainActivity);
}
