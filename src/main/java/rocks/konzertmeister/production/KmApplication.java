/*
 * Application subclass that builds the Dagger component once when the process starts, passing it
 * the application context, and exposes it through a public field that activities use to inject
 * themselves.
 */
package rocks.konzertmeister.production;

import android.app.Application;

import rocks.konzertmeister.production.ioc.ContextModule;
import rocks.konzertmeister.production.ioc.DaggerKmApplicationComponent;
import rocks.konzertmeister.production.ioc.KmApplicationComponent;

public class KmApplication extends Application {
	public KmApplicationComponent appComponent;

	@Override
	public void onCreate() {
		super.onCreate();
		appComponent = DaggerKmApplicationComponent
				.builder()
				.contextModule(new ContextModule(getApplicationContext()))
				.build();
	}
}
