package com.misalia.core.data.model;

/**
 * The state that a new node of the dimension editor's tree is made in (how it labels itself); the
 * node keeps it.
 */
public interface SourceState {
}
