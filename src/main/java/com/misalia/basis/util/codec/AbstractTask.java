/*
 * Runs a task's work exactly once through the final run method and records that it finished. It
 * also keeps the listener most recently set and sends log calls to an optional logger.
 */
package com.misalia.basis.util.codec;

import com.misalia.basis.message.ListenerRegistry;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.message.NullGroupListener;

/** Base implementation for {@link Task} implementing some common functionality. */
public abstract class AbstractTask implements ListenerRegistry, Task {

	private boolean done = false;
	private final LockMode mode;
	private final MessageLogger logger;
	private MessageListener target = NullGroupListener.NOOP;

	/**
	 * No logger is set, so info and debug calls do nothing.
	 */
	public AbstractTask(LockMode mode) {
	   this(mode, null);
	}
	
	public AbstractTask(LockMode mode, MessageLogger logger) {
		this.mode = mode;
		this.logger = logger;
	}

	@Override
   public LockMode lockMode() {
		return mode;
	}

	@Override
   public final void run() {
		try {
			execute();
		} finally {
			// The done flag is set in a finally block, so isDone turns true even when execute
			// throws.
			done = true;
		}
	}
	
	/**
	 * Bulk work method to execute when this task is {@link #run()}.
	 */
	public abstract void execute();

	@Override
   public final boolean isDone() {
		return done;
	}

	@Override
   public void addListener(MessageListener listener) {
		// Each call replaces the previous listener instead of adding to it; only one target is
		// kept.
		target = listener;
	}
	
	public MessageListener getTarget() {
		return ByteUtils.nonNullOr(target, NullGroupListener.NOOP);
	}

	protected void info(String text, Object...args) {
		// The logger is null when the one-argument constructor was used, so the message is
		// dropped.
		if (logger == null) {
			return;
		}
		
		logger.log(text, args);
	}

	protected void debug(String text, Object...args) {
		if (logger == null) {
			return;
		}
		
		logger.debugFormat(text, args);
	}
	
}
