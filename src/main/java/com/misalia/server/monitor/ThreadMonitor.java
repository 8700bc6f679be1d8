package com.misalia.server.monitor;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Watches the server's threads and logs those that have waited or been blocked longer than a
 * threshold, with their stack traces. A thread whose stack holds every class of one of the
 * excluded lists is not reported.
 */
@Singleton
public final class ThreadMonitor {
	private static final Log LOG = LogFactory.getLog(ThreadMonitor.class);

	private final int intervalSeconds;
	private final int thresholdSeconds;
	private final List<List<String>> excludedClasses;

	/** Since when each watched thread has been waiting in the same place, by thread id. */
	private final Map<Long, Waiting> waitings = new HashMap<>();

	private ScheduledExecutorService scheduler;

	@Inject
	public ThreadMonitor(
			@Named("server.thread_monitor_interval_seconds") int intervalSeconds,
			@Named("server.thread_monitor_long_waiting_thread_threshold_seconds") int thresholdSeconds,
			@Named("server.thread_monitor_excluded_long_waiting_thread_classes") List<List<String>> excludedClasses) {
		this.intervalSeconds = intervalSeconds;
		this.thresholdSeconds = thresholdSeconds;
		this.excludedClasses = excludedClasses;
	}

	public synchronized void start() {
		if (scheduler != null || intervalSeconds <= 0)
			return;
		scheduler = Executors.newSingleThreadScheduledExecutor(r -> {
			Thread t = new Thread(r, "fp-thread-monitor");
			t.setDaemon(true);
			return t;
		});
		scheduler.scheduleWithFixedDelay(this::check, intervalSeconds, intervalSeconds, TimeUnit.SECONDS);
	}

	public synchronized void stop() {
		if (scheduler == null)
			return;
		scheduler.shutdownNow();
		scheduler = null;
	}

	/**
	 * Looks at every live thread once and logs the ones that have waited in the same place since
	 * at least the threshold.
	 */
	synchronized void check() {
		long now = System.currentTimeMillis();
		ThreadMXBean bean = ManagementFactory.getThreadMXBean();
		Set<Long> seen = new HashSet<>();
		for (ThreadInfo info : bean.dumpAllThreads(false, false)) {
			if (info == null)
				continue;
			Thread.State state = info.getThreadState();
			if (state != Thread.State.BLOCKED && state != Thread.State.WAITING
					&& state != Thread.State.TIMED_WAITING)
				continue;
			long id = info.getThreadId();
			seen.add(id);
			String place = describe(info.getStackTrace());
			Waiting waiting = waitings.get(id);
			if (waiting == null || !waiting.place.equals(place)) {
				waitings.put(id, new Waiting(place, now));
				continue;
			}
			if (!waiting.reported && now - waiting.since >= thresholdSeconds * 1000L
					&& !isExcluded(info.getStackTrace())) {
				waiting.reported = true;
				LOG.warn("The thread \"" + info.getThreadName() + "\" has been " + state
						+ " for " + (now - waiting.since) / 1000 + " seconds:\n" + place);
			}
		}
		waitings.keySet().retainAll(seen);
	}

	private boolean isExcluded(StackTraceElement[] stack) {
		Set<String> classes = new HashSet<>();
		for (StackTraceElement e : stack)
			classes.add(e.getClassName());
		for (List<String> excluded : excludedClasses)
			if (!excluded.isEmpty() && classes.containsAll(excluded))
				return true;
		return false;
	}

	private static String describe(StackTraceElement[] stack) {
		StringBuilder sb = new StringBuilder();
		for (StackTraceElement e : stack)
			sb.append("\tat ").append(e).append('\n');
		return sb.toString();
	}

	private static final class Waiting {
		final String place;
		final long since;
		boolean reported;

		Waiting(String place, long since) {
			this.place = place;
			this.since = since;
		}
	}
}
