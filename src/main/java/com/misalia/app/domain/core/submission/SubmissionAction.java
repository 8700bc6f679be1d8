/*
 * Loads the actions of one submission by query, and resolves an action's executor participant to a
 * criteria through the owner resolver of its submission's process context.
 */
package com.misalia.app.domain.core.submission;

import com.misalia.app.api.core.model.ChangeEvent;
import com.misalia.app.api.core.model.Criteria;
import com.misalia.app.api.model.tray.Source;

import java.util.List;

public final class SubmissionAction extends SubmissionAction2 implements FormMetadata {

    /**
     * The WHERE fixes the submission, so rows effectively come back in ascending action sequence.
     */
    private static final String submissionQuery = "FROM x IN CLASS " + SubmissionAction.class.getName() + " WHERE x.submissionId = ? ORDER BY x.submissionId, x.actionSeq";

    static List<SubmissionAction> listBySubmission(Source source) {
        return session().findWithParam(
                        submissionQuery
                        , source
                        , SubmissionKeyBytes.class
        );
    }

    Criteria resolveSubmission() {
        // Null when no executor participant is set.
        return getExecutorParticipantId() == null ? null : getRepository().getOwnerResolver().resolve(getExecutorParticipantId());
    }

    private ChangeEvent getRepository() {
        return getSubmissionRef().getProcessContext();
    }
}
