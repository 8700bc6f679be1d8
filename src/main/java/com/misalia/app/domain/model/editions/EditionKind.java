package com.misalia.app.domain.model.editions;

/**
 * A kind of edition that a browser's document offers its forms in.
 */
public enum EditionKind {
    /** The edition that the forms are entered in. */
    DEFAULT
}
