package com.misalia.app.request.command.write;

import com.misalia.app.service.api.command.SessionCommand;

/**
 * A request that changes nothing (a {@link SessionCommand}): the server runs the requests of a
 * session in turn, so once it has answered this one, every request that the client sent before it
 * has been written.
 */
public class SyncRequest extends SessionCommand {

    private static final long serialVersionUID = 1L;
}
