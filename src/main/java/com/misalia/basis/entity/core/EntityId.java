package com.misalia.basis.entity.core;

import java.io.Serializable;

/**
 * Identifies an entity.
 */
public interface EntityId extends Serializable {
}
