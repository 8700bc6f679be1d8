package com.misalia.app.model.data.submission;

/**
 * A target of a ledger document that the contributor's form submits entries for.
 */
public interface SubmissionTarget extends java.io.Serializable {
}
