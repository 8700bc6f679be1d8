package com.misalia.basis.util.lang;

/**
 * A failure raised for an operational issue (a refused request, a user's error), whose message is
 * written for the user; {@link com.misalia.basis.exception.ApplicationException} is one. It is a
 * {@link UserMessage}, so the clients' message dialogs show that message as it is.
 */
public interface OperationalException extends UserMessage {
}
