package com.misalia.app.domain.model.workspace;

import java.io.Serializable;

/**
 * The settings of a submission, by which a submission is found again in a list.
 */
public interface SubmissionSettings extends Serializable, com.misalia.app.model.entity.contribution.ContributionEntry {
}
