/*
 * Supplies DefaultAudioDataSourceFactory objects through Dagger's Factory contract. get asks the
 * stored Context provider for a Context and passes it to newInstance, which calls the constructor.
 */
package org.rennobex.renunganpsm.data.audio.datasource;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DefaultAudioDataSourceFactory_Factory implements Factory<DefaultAudioDataSourceFactory> {
  private final Provider<Context> contextProvider;

  private DefaultAudioDataSourceFactory_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DefaultAudioDataSourceFactory get() {
    // Nothing is cached here, so each get call asks the provider again and builds a new
    // DefaultAudioDataSourceFactory.
    return newInstance(contextProvider.get());
  }

  public static DefaultAudioDataSourceFactory_Factory create(Provider<Context> contextProvider) {
    return new DefaultAudioDataSourceFactory_Factory(contextProvider);
  }

  public static DefaultAudioDataSourceFactory newInstance(Context context) {
    return new DefaultAudioDataSourceFactory(context);
  }
}
