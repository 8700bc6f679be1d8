package com.misalia.basis.messages;

/**
 * The context that a session delegates messages to.
 */
public interface MessageContext {
}
