package com.misalia.app.domain.model.node;

import java.io.Serializable;

/**
 * The dimension that a document form asks for.
 */
public interface DimensionDialog extends Serializable {
}
