package com.misalia.basis.server;

import com.misalia.basis.label.TimestampValue;

import java.util.Comparator;

/**
 * What the list of the server's requests (the Manager's task list) shows of one request: the
 * request's text as its name, the signed-in user, its start, and its status (the response's text)
 * and end, both null while the request runs. The client gets the list serialized.
 */
public final class RequestRecord implements ServerEntry {

    private static final long serialVersionUID = 1L;

    /** Orders records by start time, then by ID. */
    public static final Comparator<RequestRecord> COMPARATOR = (a, b) -> {
        final int byStart = a.startTime.compareTo(b.startTime);
        return byStart != 0 ? byStart : a.id.compareTo(b.id);
    };

    public final String id;
    public final String name;
    public final String user;
    public final TimestampValue startTime;
    public final long waitedTime;
    public final String status;
    public final TimestampValue endTime;

    public RequestRecord(final String id, final String name, final String user, final TimestampValue startTime,
            final long waitedTime, final String status, final TimestampValue endTime) {
        this.id = id;
        this.name = name;
        this.user = user;
        this.startTime = startTime;
        this.waitedTime = waitedTime;
        this.status = status;
        this.endTime = endTime;
    }
}
