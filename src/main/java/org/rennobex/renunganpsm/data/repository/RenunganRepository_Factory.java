/*
 * Supplies RenunganRepository objects for Dagger. get resolves the Context provider and hands the
 * Context to newInstance, which constructs the repository.
 */
package org.rennobex.renunganpsm.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RenunganRepository_Factory implements Factory<RenunganRepository> {
  private final Provider<Context> contextProvider;

  private RenunganRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RenunganRepository get() {
    // Nothing is cached, so each call yields a new RenunganRepository.
    return newInstance(contextProvider.get());
  }

  public static RenunganRepository_Factory create(Provider<Context> contextProvider) {
    return new RenunganRepository_Factory(contextProvider);
  }

  public static RenunganRepository newInstance(Context context) {
    return new RenunganRepository(context);
  }
}
