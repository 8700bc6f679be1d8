package com.misalia.server.lifecycle;

import com.misalia.app.api.core.service.ServiceRegistrar;
import com.misalia.basis.blob.SessionRunner;
import com.misalia.basis.data.CacheManager;
import com.misalia.basis.storage.StorageManager;
import com.misalia.basis.util.concurrent.ThreadPool;
import com.misalia.server.monitor.ThreadMonitor;

import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * fusion_place サーバです。
 */
@Singleton
public final class ApplicationServer {
	private static final Log LOG = LogFactory.getLog(ApplicationServer.class);

	private final StorageManager storageManager;
	private final CacheManager cacheManager;
	private final ThreadPool threadPool;
	private final ThreadMonitor threadMonitor;
	private final int terminationTimeoutSeconds;
	private final Set<ServiceRegistrar> startupTasks;
	private final SessionRunner sessionRunner;

	private ServerState state = ServerState.CREATED;

	@Inject
	public ApplicationServer(
			StorageManager baseDir,
			CacheManager cacheManager,
			ThreadPool threadPool,
			ThreadMonitor threadMonitor,
			@Named("server.thread_pool_termination_timeout") int terminationTimeoutSeconds,
			Set<ServiceRegistrar> startupTasks,
			SessionRunner sessionRunner) {
		this.storageManager = baseDir;
		this.cacheManager = cacheManager;
		this.threadPool = threadPool;
		this.threadMonitor = threadMonitor;
		this.terminationTimeoutSeconds = terminationTimeoutSeconds;
		this.startupTasks = startupTasks;
		this.sessionRunner = sessionRunner;
	}

	/**
	 * サーバを起動します。
	 */
	public void start() {
		// Storage is initialized before the cache starts. Startup tasks run only after storage,
		// cache and thread monitor are up.
		storageManager.initialize();
		// The first session brings the database to the schema that the program expects.
		sessionRunner.runWork(session -> { });
		cacheManager.start();
		threadMonitor.start();
		for (ServiceRegistrar st : startupTasks)
			st.registerServices();

		// The hook is added only after every startup task succeeds. If one throws, the state stays
		// CREATED and shutdown() does nothing.
		Runtime.getRuntime().addShutdownHook(new ShutdownHook(this));
		state = ServerState.RUNNING;
		LOG.info("The server is " + state + ".");
	}

	/**
	 * サーバをシャットダウンします。
	 */
	public synchronized void shutdown() {
		// Only a RUNNING server shuts down, so a second call is a no-op. For example, the hook
		// running after an explicit shutdown does nothing.
		if (state == ServerState.RUNNING) {
			LOG.info("Shutting down the fusion_place server...");
			threadMonitor.stop();
			threadPool.shutdown(terminationTimeoutSeconds);
			// The cache is stopped only after threadPool.shutdown returns, so pooled tasks still
			// find it running until then.
			cacheManager.stop();
			state = ServerState.ENDED;
			LOG.info("The shutdown of the fusion_place server is successfully completed.");
		}
	}
}
