package com.misalia.app.common.document;

/**
 * A document produced by a process session.
 */
public interface DocumentOutput {
}
