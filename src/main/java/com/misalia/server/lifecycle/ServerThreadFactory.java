/*
 * Singleton factory that creates every server thread inside one shared ThreadGroup, leaving other
 * attributes to the Thread constructor's defaults.
 */
package com.misalia.server.lifecycle;

import java.util.concurrent.ThreadFactory;

import javax.inject.Singleton;

@Singleton
public class ServerThreadFactory implements ThreadFactory {
	private final ThreadGroup group = new ThreadGroup("fp-server-thread");

	@Override
	public Thread newThread(Runnable r) {
		return new Thread(group, r);
	}
}
