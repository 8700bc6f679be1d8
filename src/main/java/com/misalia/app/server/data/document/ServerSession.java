package com.misalia.app.server.data.document;

import java.io.Serializable;

/**
 * The server session that a comparison's requests run in.
 */
public interface ServerSession extends Serializable {
}
