package com.misalia.framework.ui.model;

/**
 * A view told that a model it follows changed (the remembered column widths it lays itself out
 * by, for one): it shows the model again.
 */
public interface ModelListener {

    void modelChanged(Object source);
}
