package com.misalia.app.common.edition;

import java.io.Serializable;

/**
 * The edition chosen, with its state, as a request for a process instance carries it.
 */
public interface EditionStatus extends Serializable {
}
