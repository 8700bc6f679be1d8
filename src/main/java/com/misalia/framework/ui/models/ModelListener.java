package com.misalia.framework.ui.models;

/**
 * A view that follows an {@link ObservableModel}: told whenever the model changed.
 */
public interface ModelListener {

    void modelChanged(ObservableModel source);
}
