/*
 * Runnable that starts the application on each run: it wraps the stored command-line arguments,
 * creates a Guice injector from the app module with them, takes a Browser from it and initializes
 * it.
 */
package com.misalia.app.swing.browser;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.modules.AppModule;
import com.misalia.app.swing.common.LaunchArguments;

class BrowserLauncher implements Runnable {
	BrowserLauncher(final String[] args) {
		this.args = args;
	}

	final String[] args;
	
    @Override
	public void run() {
		final Injector injector = Guice.createInjector(new AppModule(new LaunchArguments(args)));
		final Browser browser = injector.getInstance(Browser.class);
		browser.initialize();
	}
}
