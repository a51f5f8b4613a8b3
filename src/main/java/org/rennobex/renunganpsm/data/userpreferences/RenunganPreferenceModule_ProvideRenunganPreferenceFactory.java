/*
 * Supplies RenunganPreference to the dependency graph: get() takes a Context from the held
 * provider and passes it to the static provideRenunganPreference. That method delegates to
 * RenunganPreferenceModule.INSTANCE.
 */
package org.rennobex.renunganpsm.data.userpreferences;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class RenunganPreferenceModule_ProvideRenunganPreferenceFactory implements Factory<RenunganPreference> {
  private final Provider<Context> contextProvider;

  /**
   * Private, so instances come only from create.
   */
  private RenunganPreferenceModule_ProvideRenunganPreferenceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RenunganPreference get() {
    return provideRenunganPreference(contextProvider.get());
  }

  public static RenunganPreferenceModule_ProvideRenunganPreferenceFactory create(
      Provider<Context> contextProvider) {
    return new RenunganPreferenceModule_ProvideRenunganPreferenceFactory(contextProvider);
  }

  public static RenunganPreference provideRenunganPreference(Context context) {
    // checkNotNullFromProvides throws on a null module result, so get never yields null.
    return Preconditions.checkNotNullFromProvides(RenunganPreferenceModule.INSTANCE.provideRenunganPreference(context));
  }
}
