/*
 * One-shot result holder. A producer completes it once with a value or an error, and consumers
 * block in get on the object's monitor until it is done, then receive the value or have the error
 * rethrown.
 */
package com.misalia.basis.util.concurrent;

import com.misalia.basis.util.codec.Supplier;

public final class FutureResult<T> implements Supplier<T> {
	private T value;
	private Throwable error;
	private boolean done;

	public synchronized void setValue(T value) {
		if (this.done) {
			throw new IllegalStateException("Real result is already set.");
		}
		this.value = value;
		this.done = true;
		this.notifyAll();
	}

	/**
	 * Unlike setValue, a second completion is silently ignored here, so whichever outcome came
	 * first wins.
	 */
	public synchronized void setError(Throwable e) {
		if (this.done) {
			return;
		}
		this.error = e;
		this.done = true;
		this.notifyAll();
	}

	public synchronized boolean isDone() {
		return done;
	}

	@Override
	public synchronized T get() {
		// The loop guards against spurious wakeups. An interrupt ends the wait with a
		// RuntimeException after restoring the interrupt flag.
		while (!done) {
			try {
				this.wait();
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				throw new RuntimeException(e);
			}
		}
		if (error != null) {
			if (error instanceof RuntimeException) {
				throw (RuntimeException) error;
			}
			if (error instanceof Error) {
				throw (Error) error;
			}
			throw new RuntimeException(error);
		}
		return value;
	}
}
