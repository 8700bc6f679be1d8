/*
 * Runnable that main posts to the Swing event thread. It builds a Guice injector over AppModule
 * with settings from the raw arguments, takes the Contributor from it and initializes that window.
 */
package com.misalia.app.swing.contributor;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.config.AppModule;
import com.misalia.app.swing.common.AppSettings;

class ContributorLauncher implements Runnable {

	ContributorLauncher(final String[] args) {
		super();
		this.args = args;
	}

	final String[] args;

	@Override
	public void run() {
		// Guice injector
		final Injector injector = Guice.createInjector(new AppModule(
				new AppSettings(args)));
		// create the main window with injection
		final Contributor contributor = injector
				.getInstance(Contributor.class);
		// execute initializer
		contributor.initialize();
	}

}
