/*
 * Final UUID-based key of a submission tray, typed as both TrayKey and SubmissionTrayId;
 * SubmissionTray binds tray ids as this type in its previous-submission query.
 */
package com.misalia.app.domain.core.submission;

import java.io.InputStream;
import java.util.UUID;

/**
 * a submission tray key
 */
public final class SubmissionTrayRef extends com.misalia.basis.label.UuidValue implements com.misalia.app.api.model.tray.TrayKey,
        com.misalia.app.model.key.submission.SubmissionTrayId {

    public SubmissionTrayRef(UUID unfoldArg) {
        super(unfoldArg);
    }

    public SubmissionTrayRef(InputStream input) {
        super(input);
    }

}
