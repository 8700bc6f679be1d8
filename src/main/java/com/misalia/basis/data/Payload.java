package com.misalia.basis.data;

import com.misalia.basis.ui.StatusMessage;

/**
 * What a request carries to its task; the task shows the server's status messages on it.
 */
public interface Payload {

    void show(StatusMessage message);
}
