package com.misalia.app.server.data.access;

/**
 * What a user may do with a document.
 */
public enum Permission {
    /** Read the document. */
    VIEW,
    /** Change and save the document. */
    EDIT
}
