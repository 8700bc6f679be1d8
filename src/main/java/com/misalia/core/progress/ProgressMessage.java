package com.misalia.core.progress;

import com.misalia.basis.message.Message;

/**
 * A message that a progress monitor shows while a job runs.
 */
public final class ProgressMessage {

    private final Message message;

    public ProgressMessage(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
