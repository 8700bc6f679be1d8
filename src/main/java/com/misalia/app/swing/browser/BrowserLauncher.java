/*
 * Starts the browser: builds a Guice injector from AppModule over the wrapped launch arguments,
 * takes the Browser instance from it and initializes it.
 */
package com.misalia.app.swing.browser;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.config.AppModule;
import com.misalia.app.swing.common.LaunchArguments;

class BrowserLauncher implements Runnable {
	final String[] args;

	BrowserLauncher(String[] args) {
		this.args = args;
	}

	@Override
    public void run() {
		Injector runtime =
			Guice.createInjector(new AppModule(new LaunchArguments(args)));
		Browser application =
			runtime.getInstance(Browser.class);
		application.initialize();
	}

}
