package com.misalia.basis.audit;

import com.misalia.basis.server.ServerCommand;

/**
 * Is told of each command before it is sent to the server, to record it.
 */
public interface JobAuditor {

    void audit(ServerCommand command);
}
