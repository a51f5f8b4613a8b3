/*
 * Supplies Media3AudioDataSourceFactory objects through Dagger's Factory contract. get takes a
 * Context from the held provider and passes it to newInstance, which does the construction.
 */
package org.rennobex.renunganpsm.data.audio.datasource;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class Media3AudioDataSourceFactory_Factory implements Factory<Media3AudioDataSourceFactory> {
  private final Provider<Context> contextProvider;

  private Media3AudioDataSourceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Media3AudioDataSourceFactory get() {
    // No instance is kept between calls, so every get call returns a freshly constructed
    // Media3AudioDataSourceFactory.
    return newInstance(contextProvider.get());
  }

  public static Media3AudioDataSourceFactory_Factory create(Provider<Context> contextProvider) {
    return new Media3AudioDataSourceFactory_Factory(contextProvider);
  }

  public static Media3AudioDataSourceFactory newInstance(Context context) {
    return new Media3AudioDataSourceFactory(context);
  }
}
