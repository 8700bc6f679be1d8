package com.misalia.basis.util.codec;

/** A unit of work that accesses data as given by its {@link LockMode}. */
public interface Task extends Runnable {

	LockMode lockMode();

	@Override
	void run();

	/**
	 * TaskQueue drops a task from its head once this returns true.
	 */
	boolean isDone();
}
