package com.misalia.basis.ui;

import java.io.Serializable;

/**
 * A status message of a server task, read from the server's stream.
 */
public interface StatusMessage extends Serializable {
}
