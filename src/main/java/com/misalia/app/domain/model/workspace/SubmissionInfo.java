package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * What the contributor's screens show of a submission.
 */
public interface SubmissionInfo extends Serializable {
}
