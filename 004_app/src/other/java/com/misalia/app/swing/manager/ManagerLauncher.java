package com.misalia.app.swing.manager;

import com.google.inject.Guice;
import com.google.inject.Injector;
import com.misalia.app.config.AppModule;
import com.misalia.app.swing.common.CommandLineArgs;

/**
 * Builds the Guice injector from the command-line arguments and initializes the Manager it
 * provides. args is kept without copying.
 */
class ManagerLauncher implements Runnable {
	
	final String[] args;
	
	ManagerLauncher(final String[] args) {
		this.args = args;
	}
	
	@Override
	public void run() {
		final Injector createInjector = Guice.createInjector(new AppModule(new CommandLineArgs(args)));
		Manager manager = createInjector.getInstance(Manager.class);
		manager.initialize();
	}
}
