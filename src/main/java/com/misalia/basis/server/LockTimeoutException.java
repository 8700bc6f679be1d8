package com.misalia.basis.server;

import com.misalia.basis.message.MessageFailure;

/**
 * Thrown when a lock is not had within LockUtil's time limit; the work may be tried again.
 */
public class LockTimeoutException extends MessageFailure {

    public LockTimeoutException(long seconds) {
        super("No lock was had within " + seconds + " seconds");
    }
}
