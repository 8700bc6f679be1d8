package com.misalia.framework.ui.event;

/**
 * Told when a model that it listens to changed.
 */
public interface ModelListener {

    void modelChanged(ModelEvent event);
}
