package com.misalia.basis.server;

import java.io.Serializable;

/**
 * One entry of a list that the server sends, serialized.
 */
public interface ServerEntry extends Serializable {
}
