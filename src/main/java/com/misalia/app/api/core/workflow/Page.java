package com.misalia.app.api.core.workflow;

/**
 * The kind of a submission action. Each kind is stored by its code, so the codes stay stable
 * whatever the order of the constants. A submission's actions are stored, and asked for, under
 * Submission's names (FORWARD, RETURN, REVISE, DELEGATE, WITHDRAW, RECORD); SubmissionState reads
 * them under its own (RESUBMIT, FORWARD, APPROVE, DELEGATE, REVIEW, CONTRIBUTE: its kindOf).
 */
public enum Page implements com.misalia.app.domain.model.history.ActionView, com.misalia.app.domain.model.contrib.FormSubmission,
        com.misalia.app.domain.model.workflow.ActionType,
        com.misalia.app.domain.model.workspace.SubmitOption {

    /** No action chosen; code 0, which a SQL NULL reads as. */
    DEFAULT(0),
    SUBMIT(1),
    RESUBMIT(2),
    FORWARD(3),
    DELEGATE(4),
    REVIEW(5),
    CONTRIBUTE(6),
    APPROVE(7),
    RETURN(8),
    REVISE(9),
    WITHDRAW(10),
    CONFIRM(11),
    RECORD(12);

    /** The stored code. */
    public final int code;

    Page(final int code) {
        this.code = code;
    }

    /**
     * Whether this kind is recorded by the system rather than taken by a participant: RECORD
     * stores values without saving a submission action.
     */
    public boolean isInternal() {
        return this == RECORD;
    }

    /**
     * Whether an action of this kind completes the acting participant's step and hands the
     * submission on, so that the automatic actions of the participants after it may follow.
     */
    public boolean isCompleting() {
        switch (this) {
        case SUBMIT:
        case RESUBMIT:
        case FORWARD:
        case DELEGATE:
        case APPROVE:
        case RETURN:
        case REVISE:
            return true;
        default:
            return false;
        }
    }

    /**
     * Whether the participant gives a comment with the action: every kind but RECORD, which
     * stores no submission action to keep it with.
     */
    @Override
    public boolean getContent() {
        return !isInternal();
    }

    /** Whether the action submits the workspace's package as a whole rather than acting on a submission. */
    @Override
    public boolean getKind() {
        return this == SUBMIT || this == RESUBMIT;
    }

    /** The kind's name, as the contributor's comment dialog titles the action with it. */
    @Override
    public String getText(final java.util.Locale locale) {
        return name();
    }

    /**
     * Returns the kind stored under the code; an unknown code throws IllegalArgumentException.
     */
    public static Page fromCode(final int code) {
        for (final Page page : values()) {
            if (page.code == code) {
                return page;
            }
        }
        throw new IllegalArgumentException("Unknown submission action code: " + code);
    }
}
