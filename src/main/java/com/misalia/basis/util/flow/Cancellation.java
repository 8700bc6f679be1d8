package com.misalia.basis.util.flow;

import java.util.concurrent.CancellationException;

/**
 * Lets a long loop stop when its thread has been interrupted, e.g. by a cancelled task.
 */
public final class Cancellation {

	private Cancellation() {
	}

	/**
	 * Throws when the current thread has been interrupted; the interrupt flag stays set.
	 *
	 * @param where name of the work that is cancelled, for the message
	 * @throws CancellationException if the current thread is interrupted
	 */
	public static void check(String where) {
		if (Thread.currentThread().isInterrupted()) {
			throw new CancellationException(where + " cancelled.");
		}
	}
}
