package com.misalia.app.data.model.core;

import java.io.Serializable;

/**
 * A table tab of a window as the editor opens it.
 */
public interface TableTab extends Serializable {
}
