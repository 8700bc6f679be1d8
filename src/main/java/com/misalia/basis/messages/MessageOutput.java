/*
 * Callers pass one message per call to show.
 */
package com.misalia.basis.messages;

import com.misalia.basis.message.Message;

/**
 * Shows formatted messages.
 */
public interface MessageOutput {
    void show(Message message);
}
