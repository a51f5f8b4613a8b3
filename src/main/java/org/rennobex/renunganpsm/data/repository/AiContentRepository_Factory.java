/*
 * Supplies AiContentRepository objects for Dagger. get asks the held Context provider for a
 * Context and passes it to newInstance, which calls the repository constructor.
 */
package org.rennobex.renunganpsm.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class AiContentRepository_Factory implements Factory<AiContentRepository> {
  private final Provider<Context> contextProvider;

  private AiContentRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AiContentRepository get() {
    // This factory keeps no instance, so each call constructs a new AiContentRepository from
    // whatever Context the provider returns.
    return newInstance(contextProvider.get());
  }

  public static AiContentRepository_Factory create(Provider<Context> contextProvider) {
    return new AiContentRepository_Factory(contextProvider);
  }

  public static AiContentRepository newInstance(Context context) {
    return new AiContentRepository(context);
  }
}
