/*
 * Serves as the application's root for dependency injection. The component manager is created with
 * the application and is given a supplier that builds the singleton component around this
 * application as its ApplicationContextModule. generatedComponent() reaches that component through
 * componentManager(). hiltInternalInject() uses it to fill RenunganApp's fields.
 */
package org.rennobex.renunganpsm.di;

import android.app.Application;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base of RenunganApp that Hilt's processor would write: it creates the singleton component on
 * first use and injects the application before its onCreate runs.
 */
public abstract class Hilt_RenunganApp extends Application implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
    @Override
    public Object get() {
      // The application context module wraps this instance, so @ApplicationContext bindings
      // resolve to the application itself.
      return DaggerRenunganApp_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_RenunganApp.this))
          .build();
    }
  });

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @CallSuper
  @Override
  public void onCreate() {
    // Injection comes before super.onCreate, so RenunganApp's own onCreate can use injected fields
    // after its super call.
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    // The flag keeps a second call from injecting the fields again.
    if (!injected) {
      injected = true;
      ((RenunganApp_GeneratedInjector) generatedComponent()).injectRenunganApp(UnsafeCasts.<RenunganApp>unsafeCast(this));
    }
  }
}
