package com.misalia.core.query;

import java.io.Serializable;

/**
 * A request that a form gadget sends the server about its document (009's browser form).
 */
public interface Query extends Serializable {
}
