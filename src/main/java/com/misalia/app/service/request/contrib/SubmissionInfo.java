package com.misalia.app.service.request.contrib;

import java.io.Serializable;

import com.misalia.app.domain.core.submission.Submission;
import com.misalia.basis.server.ServerJob;

/**
 * A submission as the spreadsheet link shows it: the key of its ledger file, its title, when it was
 * submitted and when it was finally approved (null while it is not). All are null where there is no
 * such submission. The requests that fetch one fill it on the server and come back as it.
 */
public abstract class SubmissionInfo extends ServerJob {
    private static final long serialVersionUID = 1L;

    private Serializable labelKey;

    private Serializable description;

    private Serializable submitDate;

    private Serializable approveDate;

    /**
     * Keeps what the spreadsheet link names of the submission; nothing where it is null.
     *
     * @param approved whether the submission's last action date is its approval date
     */
    protected void show(final Submission submission, final boolean approved) {
        if (submission != null) {
            this.labelKey = submission.getFileDescriptor();
            this.description = submission.getTitle();
            this.submitDate = submission.getSubmitDate();
            this.approveDate = approved ? submission.getLastActionDate() : null;
        }
    }

    public Object getLabelKey() {
        return this.labelKey;
    }

    /** The title, in the languages that texts are written in. */
    public Object getDescription() {
        return this.description;
    }

    public Object getSubmitDate() {
        return this.submitDate;
    }

    public Object getApproveDate() {
        return this.approveDate;
    }
}
