package com.misalia.basis.store.entity;

import java.io.Serializable;

/**
 * A typed reference to a stored entity.
 */
public interface Reference<T> extends Serializable {
}
