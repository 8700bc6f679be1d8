package com.misalia.app.api.model.dto;

/**
 * An element of a document's pool. It is new until it is bound to a stored dimension.
 */
public interface Element {

    boolean isNew();

    /** An element that is still new is detached: it has nothing stored to hand over. */
    default boolean isDetached() {
        return isNew();
    }
}
