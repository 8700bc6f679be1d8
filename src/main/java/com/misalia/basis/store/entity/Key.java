package com.misalia.basis.store.entity;

import java.io.Serializable;

/**
 * Identifies a stored entity.
 */
public interface Key extends Serializable {
}
