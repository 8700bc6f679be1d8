package com.misalia.basis.messages;

/**
 * Preferences of how messages are shown.
 */
public interface MessagePreferences {
}
