package com.misalia.app.data.model.core;

import java.io.Serializable;

/**
 * A tree tab of a window as the editor opens it.
 */
public interface TreeTab extends Serializable {
}
