package com.misalia.core.messages;

/**
 * A message that a form gadget's task reports (a coded message of its bundle, a validation result):
 * a {@link com.misalia.basis.message.FormMessage}; every {@link com.misalia.basis.message.Message}
 * is one.
 */
public interface FormMessage extends com.misalia.basis.message.FormMessage {
}
