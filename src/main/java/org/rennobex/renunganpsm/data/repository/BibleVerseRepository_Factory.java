/*
 * Supplies BibleVerseRepository objects for Dagger. get takes a Context from the held provider and
 * passes it on to newInstance, where the repository is constructed.
 */
package org.rennobex.renunganpsm.data.repository;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class BibleVerseRepository_Factory implements Factory<BibleVerseRepository> {
  private final Provider<Context> contextProvider;

  private BibleVerseRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BibleVerseRepository get() {
    // Each call builds a separate BibleVerseRepository, because nothing here caches the result.
    return newInstance(contextProvider.get());
  }

  public static BibleVerseRepository_Factory create(Provider<Context> contextProvider) {
    return new BibleVerseRepository_Factory(contextProvider);
  }

  public static BibleVerseRepository newInstance(Context context) {
    return new BibleVerseRepository(context);
  }
}
