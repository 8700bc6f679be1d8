package com.misalia.app.common.command;

/**
 * The model that an {@link AsyncCommand} runs for: it is busy while one of its commands runs, and
 * its commands are not offered then.
 */
public interface CommandOwner {

	boolean isBusy();

	void setBusy(boolean busy);
}
