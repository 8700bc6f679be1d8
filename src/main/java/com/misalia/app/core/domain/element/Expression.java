package com.misalia.app.core.domain.element;

/**
 * An expression rendered by a document context.
 */
public interface Expression {
}
