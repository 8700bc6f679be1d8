package com.misalia.basis.util.listener;

/**
 * Standard listener interface for events with many stages, and the possibility to cancel.
 * Implementations may react to events by performing actions, or record them.
 */
public interface Listener {

    /**
     * Event sent to observer when an item needs to be processed or validated by the observer.
     *
     * @param something - item to be observed.
     * @return whether the item was accepted.
     */
    boolean accept(Object something);

   /**
     * First event sent when opening an event source.
     */
    void begin();

    /**
     * Last event received by observer.
     */
    void end();

    /**
     * Event received by observer on failure or close.
     */
    void abort();
}
