/*
 * Builds Media3AudioPlayer objects from a Context and an AudioDataSourceFactory. create captures
 * both providers, get resolves them, and newInstance hands the results to the player's constructor
 * in that order.
 */
package org.rennobex.renunganpsm.data.audio.player;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.audio.datasource.AudioDataSourceFactory;

public final class Media3AudioPlayer_Factory implements Factory<Media3AudioPlayer> {
  private final Provider<Context> contextProvider;

  private final Provider<AudioDataSourceFactory> dataSourceFactoryProvider;

  private Media3AudioPlayer_Factory(Provider<Context> contextProvider,
      Provider<AudioDataSourceFactory> dataSourceFactoryProvider) {
    this.contextProvider = contextProvider;
    this.dataSourceFactoryProvider = dataSourceFactoryProvider;
  }

  @Override
  public Media3AudioPlayer get() {
    // Both providers are asked on every call and nothing is cached, so each get returns a new
    // player. The data source factory is typed as the AudioDataSourceFactory interface, so
    // whichever implementation the provider yields reaches the player.
    return newInstance(contextProvider.get(), dataSourceFactoryProvider.get());
  }

  public static Media3AudioPlayer_Factory create(Provider<Context> contextProvider,
      Provider<AudioDataSourceFactory> dataSourceFactoryProvider) {
    return new Media3AudioPlayer_Factory(contextProvider, dataSourceFactoryProvider);
  }

  public static Media3AudioPlayer newInstance(Context context,
      AudioDataSourceFactory dataSourceFactory) {
    return new Media3AudioPlayer(context, dataSourceFactory);
  }
}
