package com.misalia.basis.util.concurrent;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Shared locks.
 */
public final class Locks {

    /** One lock shared by every caller that does not need its own. */
    public static final Lock DEFAULT_LOCK = new ReentrantLock();

    private Locks() {
    }
}
