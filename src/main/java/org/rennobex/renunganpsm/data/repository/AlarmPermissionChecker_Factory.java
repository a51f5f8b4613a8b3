/*
 * Supplies AlarmPermissionChecker objects for Dagger. get pulls a Context from the stored provider
 * and forwards it to newInstance, which runs the constructor.
 */
package org.rennobex.renunganpsm.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AlarmPermissionChecker_Factory implements Factory<AlarmPermissionChecker> {
  private final Provider<Context> contextProvider;

  private AlarmPermissionChecker_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AlarmPermissionChecker get() {
    // No result is stored, so every get call builds a fresh AlarmPermissionChecker around the
    // Context the provider gives at that moment.
    return newInstance(contextProvider.get());
  }

  public static AlarmPermissionChecker_Factory create(Provider<Context> contextProvider) {
    return new AlarmPermissionChecker_Factory(contextProvider);
  }

  public static AlarmPermissionChecker newInstance(Context context) {
    return new AlarmPermissionChecker(context);
  }
}
