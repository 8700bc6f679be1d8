/*
 * A Runnable that calls Browser.start with the command line arguments it was given.
 */
package com.misalia.app.swing.browser;

import com.misalia.app.swing.common.CommandLineArgs;

final class OpenBrowserTask implements Runnable {
	final CommandLineArgs browser;

	OpenBrowserTask(CommandLineArgs browser) {
		this.browser = browser;
	}

	@Override
	public void run() {
		Browser.start(browser);
	}
}
