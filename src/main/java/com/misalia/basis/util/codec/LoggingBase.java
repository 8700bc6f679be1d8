/*
 * Holds the most recently set message listener and sends info and debug text to the logger given
 * at construction. The Task methods lockMode, run and isDone are left to subclasses.
 */
package com.misalia.basis.util.codec;

import com.misalia.basis.message.ListenerRegistry;
import com.misalia.basis.message.MessageListener;
import com.misalia.basis.message.MessageLogger;
import com.misalia.basis.message.NullGroupListener;

public abstract class LoggingBase implements ListenerRegistry, Task {
	
	private final MessageLogger logger;
	private MessageListener target = NullGroupListener.NOOP;

	public LoggingBase(MessageLogger logger) {
		this.logger = logger;
	}

	@Override
   public void addListener(MessageListener listener) {
		// The new listener replaces any earlier one.
		target = listener;
	}

	public MessageListener getTarget() {
		return ByteUtils.nonNullOr(target, NullGroupListener.NOOP);
	}

	protected void info(String text, Object...args) {
		// The logger is used without a null check, so a logger must be supplied to the constructor
		// before info or debug is called.
		logger.log(text, args);
	}

	protected void debug(String text, Object...args) {
		logger.debugFormat(text, args);
	}
	
}
