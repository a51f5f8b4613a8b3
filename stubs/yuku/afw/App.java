package yuku.afw;

import android.app.Application;
import android.content.Context;

/**
 * Stand-in for yuku.afw.App, which no registry serves: an Application that keeps the application
 * context in a static field for its subclasses and the older helpers that read App.context.
 */
public class App extends Application {
	public static Context context;

	@Override
	public void onCreate() {
		super.onCreate();
		context = getApplicationContext();
	}
}
