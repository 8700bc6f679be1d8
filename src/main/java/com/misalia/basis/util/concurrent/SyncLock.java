package com.misalia.basis.util.concurrent;

import java.util.concurrent.locks.ReentrantLock;

/**
 * The lock that the updates of a model's source are made under, so that a deferred update does
 * not run while the source is read.
 */
public class SyncLock extends ReentrantLock {

    private static final long serialVersionUID = 1L;
}
