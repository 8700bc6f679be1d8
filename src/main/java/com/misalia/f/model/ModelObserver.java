package com.misalia.f.model;

/**
 * Allows components of the application framework to access/set values of model objects.
 *
 */
public interface ModelObserver {

    /**
     * Attaches a listener. Some listener might have references to the model.
     * With this method those references might be updated.
     *
     * @param listener the listener to attach
     */
    void attach(ModelObserver listener);

    /**
     * Does nothing by default, so implementations override it only when they need the root they
     * were attached to.
     */
    default void onAttached(ModelObserver root) {
    }

    /**
     * Notifies the listeners that a load operation is commit.
     */
    void onLoad();

    /**
     * Notifies the listeners that a save operation is commit.
     */
    void onSave();

    /**
     * Adds a listener for model events.
     *
     * @param listener lister to notify on changes
     */
    void addListener(ModelChangeListener listener);
}
