package com.misalia.basis.entity.core;

import java.io.Serializable;

/**
 * A persistent entity of the shared models.
 */
public interface Entity extends Serializable {
}
