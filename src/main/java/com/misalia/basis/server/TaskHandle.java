package com.misalia.basis.server;

import java.io.Serializable;

/**
 * A view of a command that the client fills in, sends to the server and reads back.
 */
public interface TaskHandle extends Serializable {
}
