/*
 * Supplies PsmAudioUrlResolver objects, which need no dependencies. create returns one shared
 * factory held in InstanceHolder, while get still builds a new resolver on each call.
 */
package org.rennobex.renunganpsm.data.audio.domain;

import dagger.internal.Factory;

public final class PsmAudioUrlResolver_Factory implements Factory<PsmAudioUrlResolver> {
  @Override
  public PsmAudioUrlResolver get() {
    return newInstance();
  }

  public static PsmAudioUrlResolver_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PsmAudioUrlResolver newInstance() {
    return new PsmAudioUrlResolver();
  }

  /**
   * The JVM initializes this holder class, and with it INSTANCE, only on its first access, which
   * happens in create.
   */
  private static final class InstanceHolder {
    static final PsmAudioUrlResolver_Factory INSTANCE = new PsmAudioUrlResolver_Factory();
  }
}
