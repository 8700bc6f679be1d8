package com.misalia.basis.diagnostics;

import com.misalia.basis.util.logging.Logger;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Marks a timed section of the current thread's work: end() logs, at debug level, how long the
 * section begun last on the thread took. Sections nest.
 */
public final class TraceSection {

	private static final Logger logger = new Logger(TraceSection.class);

	private static final ThreadLocal<Deque<Long>> starts = ThreadLocal.withInitial(ArrayDeque::new);

	private TraceSection() {
	}

	public static void begin() {
		starts.get().push(System.nanoTime());
	}

	public static void end() {
		Deque<Long> open = starts.get();
		if (open.isEmpty()) {
			return;
		}
		long millis = (System.nanoTime() - open.pop()) / 1000000L;
		if (logger.isDebugEnabled()) {
			logger.debug("Section took " + millis + " ms.");
		}
	}
}
