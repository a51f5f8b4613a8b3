package org.rennobex.renunganpsm;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
}
