package com.misalia.app.server.data.document;

import java.io.Serializable;

/**
 * The server's handle of a document whose editions are compared.
 */
public interface DocumentHandle extends Serializable {
}
