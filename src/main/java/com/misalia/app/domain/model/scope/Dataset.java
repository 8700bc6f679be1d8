package com.misalia.app.domain.model.scope;

import java.io.Serializable;

/**
 * A data set of a project that a picker's options are loaded for.
 */
public interface Dataset extends Serializable {
}
