package com.misalia.platform.request;

import java.io.Serializable;

/**
 * A request that a client sends to the server, which sends it back filled.
 */
public interface Request extends Serializable {
}
