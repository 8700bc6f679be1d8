package com.misalia.basis.util.lang;

/**
 * Marks an exception whose message is written for the user, so it is shown as it is rather than
 * as an unexpected error.
 */
public interface UserMessage {
}
