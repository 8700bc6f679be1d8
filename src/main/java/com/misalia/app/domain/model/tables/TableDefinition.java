package com.misalia.app.domain.model.tables;

import java.io.Serializable;

/**
 * The definition of a translation table.
 */
public interface TableDefinition extends Serializable {
}
