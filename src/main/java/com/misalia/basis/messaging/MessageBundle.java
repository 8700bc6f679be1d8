package com.misalia.basis.messaging;

import com.misalia.basis.message.MessageRegistry;

/**
 * The messages of a class, by code ({@link #get} and {@link #format} build the message of a code
 * with its arguments): a {@link MessageRegistry} of the basic administration screens.
 */
public interface MessageBundle extends MessageRegistry {
}
