package com.misalia.basis.server;

import java.io.Serializable;

/**
 * An object that the client sends to the server and gets back, serialized.
 */
public interface ServerObject extends Serializable {

    /**
     * Whether the server keeps status messages of this object's task for the client to show.
     */
    boolean hasDisplay();
}
