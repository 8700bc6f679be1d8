package com.misalia.app.domain.core.submission;

import java.io.InputStream;
import java.util.UUID;

/**
 * Process key held as EditionKeyBytes. It is built from a UUID or read from a binary stream, and
 * the byte layout is handled by the superclass.
 */
public final class ProcessIdentifier extends com.misalia.basis.label.UuidValue implements com.misalia.app.api.model.submission.ManagementProcessId, com.misalia.app.domain.model.process.AccessTarget,
        com.misalia.app.data.model.process.ProcessSession, com.misalia.app.domain.model.contrib.WorkspaceSource {
    /**
     * Creates a new instance for the specified GUID.
     *
     * @param guid the GUID.
     */
    public ProcessIdentifier(UUID guid) {
        super(guid);
    }

    /**
     * Initializes a new instance by reading from the specified binary input stream.
     *
     * @param stream the data stream to read.
     */
    public ProcessIdentifier(InputStream stream) {
        super(stream);
    }
}
