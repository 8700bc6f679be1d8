package com.misalia.app.model.entity.contribution;

import com.misalia.app.api.model.submission.WorkspaceId;

/**
 * The workspace that the contributor's panel shows the forms of (the record chosen in the
 * acceptance list).
 */
public interface ContributionForm extends WorkspaceId {
}
