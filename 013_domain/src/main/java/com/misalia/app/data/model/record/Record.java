package com.misalia.app.data.model.record;

import java.io.Serializable;

/**
 * A record of the file manager.
 */
public interface Record extends Serializable {
}
