package com.misalia.basis.util.concurrent;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A lock shared by the objects of one class.
 */
public final class ClassLock extends ReentrantLock {

    private final Class<?> owner;

    public ClassLock(Class<?> owner) {
        this.owner = owner;
    }
}
