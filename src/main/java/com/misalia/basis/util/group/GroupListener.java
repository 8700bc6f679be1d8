package com.misalia.basis.util.group;

import com.misalia.basis.presentation.sync.TabListener;

/**
 * A member of a guarded group (the clients' action groups and selection buses): asked whether it
 * blocks a change before the change is made, started when the change goes ahead, cancelled when
 * the group refuses it and disposed when it leaves the group. It is a {@link TabListener}:
 * {@link #isBlocked} vetoes, {@link #start} proceeds.
 */
public interface GroupListener extends TabListener {

    /** True stops the change that source asks for. */
    default boolean isBlocked(Object source) {
        return handles(source);
    }

    /** The change goes ahead. */
    default void start() {
        update();
    }

    /** Whether the member stops the change that source asks for ({@link #isBlocked}). */
    default boolean handles(Object source) {
        return false;
    }

    /** What the member does when the change goes ahead ({@link #start}). */
    default void update() {
    }

    /** Lets go of what the member holds when it leaves the group ({@link #dispose}). */
    default void release() {
        deactivate();
    }

    @Override
    default void dispose() {
        release();
    }

    @Override
    default boolean vetoes(Object target) {
        return isBlocked(target);
    }

    @Override
    default void proceed() {
        start();
    }
}
