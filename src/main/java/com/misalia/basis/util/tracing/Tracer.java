package com.misalia.basis.util.tracing;

/**
 * Where a document job traces its work.
 */
public interface Tracer {
}
