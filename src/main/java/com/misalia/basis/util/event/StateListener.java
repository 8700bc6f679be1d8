package com.misalia.basis.util.event;

/**
 * A listener to the selection state that a holder keeps: told when the holder starts, when its
 * state was updated and when it stops. Registered on a property as its {@link ChangeListener}, a
 * change that is made is an update.
 */
public interface StateListener extends ChangeListener {

    /** Whether the listener claims the given key: a change to a key that it claims is stopped. */
    boolean accepts(Object key);

    void onStart();

    void onUpdate();

    void onStop();

    @Override
    default boolean isFor(Object target) {
        return accepts(target);
    }

    @Override
    default void changeApplied() {
        onUpdate();
    }
}
