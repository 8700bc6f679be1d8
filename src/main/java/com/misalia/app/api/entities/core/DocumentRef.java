package com.misalia.app.api.entities.core;

/**
 * A reference to the document store (an application) that a request reads forms from.
 */
public interface DocumentRef {
}
