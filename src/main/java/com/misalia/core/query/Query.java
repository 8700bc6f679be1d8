package com.misalia.core.query;

import java.io.Serializable;

/**
 * A request that a form gadget sends the server about its document (the browser form).
 */
public interface Query extends Serializable {
}
