/*
 * Thread whose run simply calls shutdown() on the application server it was built with.
 */
package com.misalia.server.lifecycle;

class ShutdownHook extends Thread {
	final ApplicationServer server;

	ShutdownHook(ApplicationServer server) {
		this.server = server;
	}

	@Override
	public void run() {
		server.shutdown();
	}
}
