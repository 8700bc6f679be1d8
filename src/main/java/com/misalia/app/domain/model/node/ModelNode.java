package com.misalia.app.domain.model.node;

import java.io.Serializable;

/**
 * A node of a document form's model.
 */
public interface ModelNode extends Serializable {
}
