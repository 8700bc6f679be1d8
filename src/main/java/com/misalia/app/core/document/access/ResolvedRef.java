package com.misalia.app.core.document.access;

/**
 * A reference resolved from a cell.
 */
public interface ResolvedRef {
}
