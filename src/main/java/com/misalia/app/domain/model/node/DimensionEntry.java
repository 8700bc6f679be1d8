package com.misalia.app.domain.model.node;

import java.io.Serializable;

/**
 * A dimension that a model node of a document form is found in.
 */
public interface DimensionEntry extends Serializable {
}
