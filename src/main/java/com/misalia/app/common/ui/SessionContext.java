package com.misalia.app.common.ui;

/**
 * The settings of the server session that the client has signed in to (the system settings that a
 * sign-in loads), kept for the client's models to read.
 */
public final class SessionContext {

	private static volatile Object settings;

	private SessionContext() {
	}

	/** Keeps the settings that the latest sign-in loaded. */
	public static void update(Object sessionSettings) {
		settings = sessionSettings;
	}

	/** The settings of the latest sign-in; null before one. */
	@SuppressWarnings("unchecked")
	public static <T> T get() {
		return (T) settings;
	}
}
