/*
 * Supplies RenunganRepository to the dependency graph: get() takes a Context from the held
 * provider and passes it to the static provideRenunganRepository. That method delegates to
 * AppModule.INSTANCE.
 */
package org.rennobex.renunganpsm.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.repository.RenunganRepository;

public final class AppModule_ProvideRenunganRepositoryFactory implements Factory<RenunganRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private AppModule_ProvideRenunganRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RenunganRepository get() {
    return provideRenunganRepository(contextProvider.get());
  }

  public static AppModule_ProvideRenunganRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_ProvideRenunganRepositoryFactory(contextProvider);
  }

  public static RenunganRepository provideRenunganRepository(Context context) {
    // checkNotNullFromProvides throws on a null module result, so get never yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideRenunganRepository(context));
  }
}
