package com.misalia.app.swing.manager;

import com.misalia.app.swing.common.CommandLineArgs;

/**
 * Launches the Manager from the command-line arguments (see Manager#launch). args is kept
 * without copying.
 */
class ManagerLauncher implements Runnable {
	
	final String[] args;
	
	ManagerLauncher(final String[] args) {
		this.args = args;
	}
	
	@Override
	public void run() {
		Manager.launch(new CommandLineArgs(args));
	}
}
