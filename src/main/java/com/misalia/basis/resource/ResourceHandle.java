package com.misalia.basis.resource;

/**
 * A handle on the resource that a model was loaded from.
 */
public interface ResourceHandle {
}
