package com.misalia.app.requests.process.model;

import com.misalia.app.command.model.general.LicenseStateQuery;
import com.misalia.app.domain.model.process.ProcessModel;
import com.misalia.basis.error.Issue;

/**
 * Whether a section may open on a process, and why not (the Browser's {@link LicenseStateQuery}).
 */
public class ValidateProcessRequest extends LicenseStateQuery {

    private static final long serialVersionUID = 1L;

    public ValidateProcessRequest(final ProcessModel process) {
        super(process);
    }

    public boolean isValid() {
        return Boolean.TRUE.equals(getState());
    }

    /** What keeps the section from opening; null where nothing does. */
    public Issue getIssue() {
        return getResult() instanceof Issue ? (Issue) getResult() : null;
    }
}
