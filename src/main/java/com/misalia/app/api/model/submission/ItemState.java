package com.misalia.app.api.model.submission;

/**
 * The role of an item (a participant) in a submission.
 */
public enum ItemState {

    NONE,
    OWNER,
    EDITOR,
    NEXT_EDITOR,
    REVIEWER,
    APPROVER,
    DELEGATE,
    SUBMITTER,
    SUBMITTED
}
