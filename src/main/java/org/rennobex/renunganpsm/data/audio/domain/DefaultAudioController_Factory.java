/*
 * Builds DefaultAudioController objects from two injected dependencies, a Media3AudioPlayer and an
 * AudioResolver. create stores both providers, get reads them, and newInstance passes the values
 * to the constructor in that same order.
 */
package org.rennobex.renunganpsm.data.audio.domain;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.audio.player.Media3AudioPlayer;

public final class DefaultAudioController_Factory implements Factory<DefaultAudioController> {
  private final Provider<Media3AudioPlayer> audioPlayerProvider;

  private final Provider<AudioResolver> urlResolverProvider;

  private DefaultAudioController_Factory(Provider<Media3AudioPlayer> audioPlayerProvider,
      Provider<AudioResolver> urlResolverProvider) {
    this.audioPlayerProvider = audioPlayerProvider;
    this.urlResolverProvider = urlResolverProvider;
  }

  @Override
  public DefaultAudioController get() {
    // Both providers are queried on every call, the player first and then the resolver. The
    // resolver fills the controller's urlResolver parameter, so swapping the two arguments would
    // break the constructor match.
    return newInstance(audioPlayerProvider.get(), urlResolverProvider.get());
  }

  public static DefaultAudioController_Factory create(
      Provider<Media3AudioPlayer> audioPlayerProvider,
      Provider<AudioResolver> urlResolverProvider) {
    return new DefaultAudioController_Factory(audioPlayerProvider, urlResolverProvider);
  }

  public static DefaultAudioController newInstance(Media3AudioPlayer audioPlayer,
      AudioResolver urlResolver) {
    return new DefaultAudioController(audioPlayer, urlResolver);
  }
}
