/*
 * Builds RenunganViewModel instances by holding one Provider per constructor dependency and asking
 * each provider for a value only when get is called. create wraps the five providers in a factory,
 * get pulls one value from every provider and passes them to newInstance, and newInstance calls
 * the view model constructor directly. The providers are read again on every get, so whether two
 * view models share a repository or audio controller depends on how those providers are scoped,
 * not on this class.
 */
package org.rennobex.renunganpsm.ui.screens.renungan;

import dagger.internal.Factory;
import dagger.internal.Provider;

import org.rennobex.renunganpsm.data.audio.domain.AudioController;
import org.rennobex.renunganpsm.data.repository.AiContentRepository;
import org.rennobex.renunganpsm.data.repository.BibleVerseRepository;
import org.rennobex.renunganpsm.data.repository.RenunganRepository;
import org.rennobex.renunganpsm.data.repository.RenunganSettingsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RenunganViewModel_Factory implements Factory<RenunganViewModel> {
  // These five fields are set once in the constructor and never reassigned, and their order
  // matches the constructor parameters that get and newInstance pass along positionally.
  private final Provider<RenunganRepository> repositoryProvider;

  private final Provider<BibleVerseRepository> bibleVerseRepositoryProvider;

  private final Provider<AiContentRepository> aiContentRepositoryProvider;

  private final Provider<RenunganSettingsRepository> settingsRepositoryProvider;

  private final Provider<AudioController> audioControllerProvider;

  private RenunganViewModel_Factory(Provider<RenunganRepository> repositoryProvider,
      Provider<BibleVerseRepository> bibleVerseRepositoryProvider,
      Provider<AiContentRepository> aiContentRepositoryProvider,
      Provider<RenunganSettingsRepository> settingsRepositoryProvider,
      Provider<AudioController> audioControllerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.bibleVerseRepositoryProvider = bibleVerseRepositoryProvider;
    this.aiContentRepositoryProvider = aiContentRepositoryProvider;
    this.settingsRepositoryProvider = settingsRepositoryProvider;
    this.audioControllerProvider = audioControllerProvider;
  }

  @Override
  public RenunganViewModel get() {
    // Every provider is queried once per call and a new view model is constructed each time, so
    // two calls give two distinct RenunganViewModel objects.
    return newInstance(repositoryProvider.get(), bibleVerseRepositoryProvider.get(), aiContentRepositoryProvider.get(), settingsRepositoryProvider.get(), audioControllerProvider.get());
  }

  public static RenunganViewModel_Factory create(
      Provider<RenunganRepository> repositoryProvider,
      Provider<BibleVerseRepository> bibleVerseRepositoryProvider,
      Provider<AiContentRepository> aiContentRepositoryProvider,
      Provider<RenunganSettingsRepository> settingsRepositoryProvider,
      Provider<AudioController> audioControllerProvider) {
    return new RenunganViewModel_Factory(repositoryProvider, bibleVerseRepositoryProvider, aiContentRepositoryProvider, settingsRepositoryProvider, audioControllerProvider);
  }

  // Static so a caller that already holds the five dependencies can build a view model without
  // wrapping them in providers first.
  public static RenunganViewModel newInstance(RenunganRepository repository,
      BibleVerseRepository bibleVerseRepository, AiContentRepository aiContentRepository,
      RenunganSettingsRepository settingsRepository, AudioController audioController) {
    return new RenunganViewModel(repository, bibleVerseRepository, aiContentRepository, settingsRepository, audioController);
  }
}
