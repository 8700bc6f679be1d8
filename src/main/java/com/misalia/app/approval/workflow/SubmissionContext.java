package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * The context that a submission row was read in.
 */
public interface SubmissionContext extends Serializable {
}
