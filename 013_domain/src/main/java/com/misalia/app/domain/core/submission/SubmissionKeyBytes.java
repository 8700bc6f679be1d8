package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.store.value.EditionKeyBytes;

import java.io.InputStream;
import java.util.UUID;

/**
 * submission key
 */
public final class SubmissionKeyBytes extends EditionKeyBytes implements Source {

    public SubmissionKeyBytes(UUID unfoldArg) {
        super(unfoldArg);
    }

    public SubmissionKeyBytes(InputStream input) {
        super(input);
    }

}
