/*
 * Keeps a change event for the submission until finish, which clears it, so the field is null
 * afterwards.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;

/**
 * Superclass of submit implementation
 */
abstract class SubmissionHolderBase extends AbstractSubmission {

    protected ChangeEvent session;

    SubmissionHolderBase(ChangeEvent session) {
        this.session = session;
    }

    @Override
    public void finish() {
        session = null;
    }

}
