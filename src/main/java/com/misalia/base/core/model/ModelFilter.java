package com.misalia.base.core.model;

/**
 * The part of a model (the members that select its cells) that a change touches.
 */
public interface ModelFilter {
}
