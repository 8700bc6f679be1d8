/*
 * Final UUID-based key for a submission, also typed as a tray Source and a FormType so it fits
 * where either is expected; both constructors only forward to UuidValue.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.model.tray.Source;
import com.misalia.basis.label.UuidValue;

import java.io.InputStream;
import java.util.UUID;

/**
 * submission key
 */
public final class SubmissionKeyBytes extends UuidValue implements Source, com.misalia.app.domain.model.contrib.FormType {

    public SubmissionKeyBytes(UUID unfoldArg) {
        super(unfoldArg);
    }

    public SubmissionKeyBytes(InputStream input) {
        super(input);
    }

}
