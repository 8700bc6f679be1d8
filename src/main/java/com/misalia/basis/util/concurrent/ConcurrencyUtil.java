/*
 * Static helpers that bound blocking-queue operations and waits on futures by a shared timeout. A
 * timeout becomes an IllegalStateException rather than a false or null result. The timeout is a
 * volatile static field that TimeoutConfig overwrites at injection time, and it is 300 seconds
 * until then.
 */
package com.misalia.basis.util.concurrent;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class ConcurrencyUtil {
	/**
	 * Volatile, so a value that TimeoutConfig sets on one thread is seen by callers on other
	 * threads.
	 */
	static volatile long timeoutSeconds = 300;

	public static <T> void put(BlockingQueue<T> queue, T t)
			throws InterruptedException {
		putWithTimeout(queue, t, timeoutSeconds, TimeUnit.SECONDS);
	}

	public static <T> void putWithTimeout(BlockingQueue<T> queue, T t, long timeout,
			TimeUnit unit) throws InterruptedException {
		if (!queue.offer(t, timeout, unit)) {
			throw new IllegalStateException(
					"Time out in putting object to a blocking queue!");
		}
	}

	public static <T> T take(BlockingQueue<T> queue) throws InterruptedException {
		return pollWithTimeout(queue, timeoutSeconds, TimeUnit.SECONDS);
	}

	public static <T> T pollWithTimeout(BlockingQueue<T> queue, long timeout,
			TimeUnit unit) throws InterruptedException {
		// poll returns null on timeout, so null is the only signal here; BlockingQueue
		// implementations reject null elements.
		T t = queue.poll(timeout, unit);
		if (t == null) {
			throw new IllegalStateException(
					"Time out in polling object in a blocking queue!");
		}
		return t;
	}

	/**
	 * Waits on each future in list order, and each get gets the full timeout, so the total wait
	 * can reach the timeout times the list size. Only the first failure is rethrown; later
	 * failures are printed and skipped. An interrupt ends the loop at once and restores the
	 * thread's interrupt flag.
	 */
	public static void awaitAll(List<Future<?>> futures) {
		Throwable exception = null;
		for (Future<?> future : futures) {
			try {
				future.get(timeoutSeconds, TimeUnit.SECONDS);
			} catch (ExecutionException e) {
				e.printStackTrace();
				if (exception != null) {
					continue;
				}
				exception = unwrapCause(e);
			} catch (Throwable e) { // InterruptedException,
															// TimeoutException
				e.printStackTrace();
				if (e instanceof InterruptedException) {
					Thread.currentThread().interrupt();
					if (exception == null) {
						exception = e;
					}
					break;
				}
				if (exception != null) {
					continue;
				}
				exception = e;
			}
		}
		if (exception != null) {
			if (exception instanceof RuntimeException) {
				throw (RuntimeException) exception;
			}
			if (exception instanceof Error) {
				throw (Error) exception;
			}
			// Checked failures, such as TimeoutException or InterruptedException, are wrapped in a
			// RuntimeException.
			throw new RuntimeException(exception);
		}
	}

	/**
	 * Returns an unchecked cause as it is and wraps a checked one, so awaitAll can rethrow the
	 * result without further conversion.
	 */
	private static Throwable unwrapCause(final ExecutionException e) {
		Throwable cause = e.getCause();
		if (cause instanceof RuntimeException) {
			return (RuntimeException) cause;
		}
		if (cause instanceof Error) {
			return (Error) cause;
		}
		return new RuntimeException(cause);
	}

	public static long getTimeoutSeconds() {
		return timeoutSeconds;
	}
}
