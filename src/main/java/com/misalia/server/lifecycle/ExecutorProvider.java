/*
 * Gives the injector a new cached thread pool on each get(). Its threads come from
 * ServerThreadFactory and so join its thread group, and Guava's ThreadFactoryBuilder renames them
 * fp-server-thread-0, -1 and so on, with a counter that restarts for each new pool.
 */
package com.misalia.server.lifecycle;

import com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;
import javax.inject.Provider;

public class ExecutorProvider implements Provider<ExecutorService> {
	private static final String THREAD_NAME_FORMAT = "fp-server-thread-%d";

	private final ServerThreadFactory threadFactory;

	@Inject
	public ExecutorProvider(ServerThreadFactory threadFactory) {
		this.threadFactory = threadFactory;
	}

	public ExecutorService createExecutorService() {
		ThreadFactoryBuilder threadFactoryBuilder =
				new ThreadFactoryBuilder()
				.setThreadFactory(threadFactory)
				.setNameFormat(THREAD_NAME_FORMAT);
		// A cached pool creates threads without an upper bound and reuses idle ones, retiring them
		// after sixty seconds of idleness.
		return Executors.newCachedThreadPool(threadFactoryBuilder.build());
	}

	@Override
	public ExecutorService get() {
		return createExecutorService();
	}
}
