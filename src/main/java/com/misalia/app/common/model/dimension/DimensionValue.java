package com.misalia.app.common.model.dimension;

import java.io.Serializable;

/**
 * The value that a dimension's design rules describe, as a request takes it to the server.
 */
public interface DimensionValue extends Serializable {
}
