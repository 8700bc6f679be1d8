package com.misalia.platform.core.data;

import java.io.Serializable;

/**
 * The settings of a section of a client (which form, which instance it shows), as a request
 * resolves them on the server.
 */
public interface Settings extends Serializable {
}
