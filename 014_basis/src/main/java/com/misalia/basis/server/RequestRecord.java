package com.misalia.basis.server;

import com.misalia.basis.label.TimestampValue;

import java.util.Comparator;

/**
 * What the list of the server's requests shows of one request; finishedAt and response are null
 * while the request runs. The client gets the list serialized.
 */
public final class RequestRecord implements ServerEntry {

    private static final long serialVersionUID = 1L;

    /** Orders records by start time, then by ID. */
    public static final Comparator<RequestRecord> COMPARATOR = (a, b) -> {
        final int byStart = a.startedAt.compareTo(b.startedAt);
        return byStart != 0 ? byStart : a.id.compareTo(b.id);
    };

    public final String id;
    public final String text;
    public final String label;
    public final TimestampValue startedAt;
    public final long waitedTime;
    public final String response;
    public final TimestampValue finishedAt;

    public RequestRecord(final String id, final String text, final String label, final TimestampValue startedAt,
            final long waitedTime, final String response, final TimestampValue finishedAt) {
        this.id = id;
        this.text = text;
        this.label = label;
        this.startedAt = startedAt;
        this.waitedTime = waitedTime;
        this.response = response;
        this.finishedAt = finishedAt;
    }
}
