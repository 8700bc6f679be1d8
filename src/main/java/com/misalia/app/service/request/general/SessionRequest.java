package com.misalia.app.service.request.general;

import com.misalia.app.service.api.command.SessionCommand;

/**
 * The request that a session run sends when it starts or ends (the StartTask): a {@link
 * SessionCommand}, which finds the client's session again on the server, with the run's id and
 * whether it starts.
 */
public class SessionRequest extends SessionCommand {

    private static final long serialVersionUID = 1L;

    private final Object sessionId;

    private final boolean start;

    public SessionRequest(Object sessionId, boolean start) {
        this.sessionId = sessionId;
        this.start = start;
    }

    public Object getSessionId() {
        return sessionId;
    }

    public boolean isStart() {
        return start;
    }
}
