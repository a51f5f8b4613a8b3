/*
 * Registers RenunganViewModel in Hilt's view model maps under a lazy class key. KeyModule puts a
 * true marker into the key set, and BindsModule adds the instance, typed as ViewModel, under the
 * same key.
 */
package org.rennobex.renunganpsm.ui.screens.renungan;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RenunganViewModel_HiltModules {
  private RenunganViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @HiltViewModelMap.KeySet
    @LazyClassKey(RenunganViewModel.class)
    public static boolean provide() {
      // Only the presence of the key matters here, so the value is a constant marker.
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @LazyClassKey(RenunganViewModel.class)
    public abstract ViewModel binds(RenunganViewModel viewModel);
  }
}
