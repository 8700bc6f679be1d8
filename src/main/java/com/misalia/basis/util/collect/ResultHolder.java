package com.misalia.basis.util.collect;

/**
 * Holds the state of the most recent request of a model, and whether a task has taken it up: a
 * task acquires the held state once, and only a task that acquired it releases it. Clearing drops
 * the state with its hold.
 *
 * @param <T> the type of the held state
 */
public class ResultHolder<T> {
	private T value;
	private boolean acquired;

	public ResultHolder() {
	}

	public ResultHolder(T value) {
		this.value = value;
	}

	public T get() {
		return value;
	}

	public void set(T value) {
		this.value = value;
		this.acquired = false;
	}

	public boolean isSet() {
		return value != null;
	}

	public boolean isEmpty() {
		return value == null;
	}

	public void clear() {
		value = null;
		acquired = false;
	}

	/** True while a state is held that no task has acquired yet. */
	public boolean canAcquire() {
		return value != null && !acquired;
	}

	public void acquire() {
		if (!canAcquire()) {
			throw new IllegalStateException("Nothing to acquire.");
		}
		acquired = true;
	}

	/** True while the held state is acquired. */
	public boolean canRelease() {
		return acquired;
	}

	public void release() {
		if (!canRelease()) {
			throw new IllegalStateException("Nothing acquired.");
		}
		acquired = false;
	}
}
