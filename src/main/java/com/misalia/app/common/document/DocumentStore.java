package com.misalia.app.common.document;

/**
 * The documents that a client keeps: where it finds the edition of a form to show.
 */
public interface DocumentStore extends EditionLocator {
}
