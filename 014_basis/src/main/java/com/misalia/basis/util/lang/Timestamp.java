package com.misalia.basis.util.lang;

import java.io.Serializable;

/**
 * A point in time stored with a process definition.
 */
public interface Timestamp extends Serializable {
}
