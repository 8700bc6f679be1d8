package com.misalia.app.common.document;

/**
 * A constraint that a rendered document keeps.
 */
public interface DocumentConstraint {
}
