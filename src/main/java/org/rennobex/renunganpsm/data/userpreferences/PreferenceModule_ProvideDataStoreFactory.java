/*
 * Adapts PreferenceModule.provideDataStore to Dagger's Factory interface. get() takes a Context
 * from the provider on each call and passes it to provideDataStore. provideDataStore throws
 * through checkNotNullFromProvides if the module returns null. Instances come only from create(),
 * because the constructor is private.
 */
package org.rennobex.renunganpsm.data.userpreferences;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the DataStore from PreferenceModule. This factory keeps no instance; the component's
 * singleton scope does.
 */
public final class PreferenceModule_ProvideDataStoreFactory implements Factory<DataStore<Preferences>> {
  private final Provider<Context> contextProvider;

  private PreferenceModule_ProvideDataStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStore<Preferences> get() {
    return provideDataStore(contextProvider.get());
  }

  public static PreferenceModule_ProvideDataStoreFactory create(Provider<Context> contextProvider) {
    return new PreferenceModule_ProvideDataStoreFactory(contextProvider);
  }

  public static DataStore<Preferences> provideDataStore(Context context) {
    // A null from the module fails here, so it never reaches an injected field.
    return Preconditions.checkNotNullFromProvides(PreferenceModule.INSTANCE.provideDataStore(context));
  }
}
