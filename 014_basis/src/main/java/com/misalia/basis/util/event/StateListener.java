package com.misalia.basis.util.event;

/**
 * A listener to the selection state that a holder keeps: told when the holder starts, when its
 * state was updated and when it stops, for the keys that it accepts.
 */
public interface StateListener {

    /** Whether the listener wants the updates of the given key. */
    boolean accepts(Object key);

    void onStart();

    void onUpdate();

    void onStop();
}
