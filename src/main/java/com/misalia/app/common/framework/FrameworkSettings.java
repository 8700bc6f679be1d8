package com.misalia.app.common.framework;

/**
 * Settings of the client framework that hold for the whole program.
 */
public final class FrameworkSettings {

	private static volatile boolean enabled = true;

	private FrameworkSettings() {
	}

	/**
	 * Switches the framework's busy indication for the actions that run after this call: a
	 * program whose actions start work that goes on after they return (the contributor
	 * simulator's agents) turns it off.
	 */
	public static void setEnabled(boolean value) {
		enabled = value;
	}
}
