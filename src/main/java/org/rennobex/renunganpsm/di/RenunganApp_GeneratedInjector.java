/*
 * Declares the member-injection method for RenunganApp, which SingletonC implements.
 */
package org.rennobex.renunganpsm.di;

public interface RenunganApp_GeneratedInjector {
  void injectRenunganApp(RenunganApp renunganApp);
}
