package com.misalia.f.model;

/**
 * Receives the observer that changed, so one listener can serve several models.
 */
public interface ModelChangeListener {

    /**
     * Notifies that the model has changed.
     *
     * @param sender the sender notifying this event
     */
    void modelChanged(ModelObserver sender);
}
