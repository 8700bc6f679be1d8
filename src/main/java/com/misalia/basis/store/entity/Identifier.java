package com.misalia.basis.store.entity;

import java.io.Serializable;

/**
 * Identifies a stored entity by name.
 */
public interface Identifier extends Serializable {
}
