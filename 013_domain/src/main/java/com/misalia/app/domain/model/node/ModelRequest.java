package com.misalia.app.domain.model.node;

import java.io.Serializable;

/**
 * What a document form asks the server for a model node.
 */
public interface ModelRequest extends Serializable {
}
